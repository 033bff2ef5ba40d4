#!/usr/bin/env bash
# Prepare the Android library (AAR) dependencies and compile the resources with aapt (v1).
#   android-res.sh BASEDIR BUILD_DIR FRAMEWORK
# Run by exec-maven-plugin in generate-sources.  BUILD_DIR/aar-files/*.aar and
# BUILD_DIR/aar-files-test/*.aar are put there by maven-dependency-plugin:copy-dependencies.
# FRAMEWORK is aapt's -I: an .apk, or a directory holding a framework resources.arsc
# (+ AndroidManifest.xml).  $AAPT overrides the aapt binary (default: aapt from PATH).
# Does:  1. explode every AAR into BUILD_DIR/aar/<name>/
#        2. unzip its classes.jar (+ libs/*.jar) into BUILD_DIR/classes (test AARs: BUILD_DIR/test-classes),
#           which puts them on the compile and test class paths with no further configuration
#        3. copy its res/ to BUILD_DIR/aar-res/<name>/ and rewrite what only aapt2 understands
#        4. aapt package: app res + all library res (+ assets) -> the app's R.java
#           (BUILD_DIR/generated-sources/r) and BUILD_DIR/resources.ap_ for Robolectric
#        5. an R.java for every library package, from the library's R.txt and the app's ids
set -euo pipefail
BASE=$1; OUT=$2; FW=$3; AAPT=${AAPT:-aapt}
X=$OUT/aar; XRES=$OUT/aar-res; GEN=$OUT/generated-sources/r; APK=$OUT/resources.ap_
mkdir -p "$X" "$XRES" "$OUT/classes" "$OUT/test-classes"

# $1 = .aar, $2 = class output dir; sets $d to the exploded AAR.  Work is skipped when done before.
explode() {
  local f=$1 classes=$2 n
  n=$(basename "$f" .aar); d=$X/$n
  if [ ! -f "$d/.exploded" ] || [ "$f" -nt "$d/.exploded" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; touch "$d/.exploded"
  fi
  if [ ! -f "$classes/.aar-stamps/$n" ] || [ "$d/.exploded" -nt "$classes/.aar-stamps/$n" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
    mkdir -p "$classes/.aar-stamps"; touch "$classes/.aar-stamps/$n"
  fi
}

# test-scoped AARs (androidx.test:core, monitor, ...): classes only, onto the test class path
for f in "$OUT"/aar-files-test/*.aar; do
  [ -f "$f" ] || continue
  explode "$f" "$OUT/test-classes"
done

RES_ARGS=(); ASSET_ARGS=(); PKGS=(); RTXT=()
if [ -d "$BASE/src/main/assets" ]; then ASSET_ARGS+=(-A "$BASE/src/main/assets"); fi
for f in "$OUT"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  explode "$f" "$OUT/classes"
  n=$(basename "$f" .aar); r=$XRES/$n
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ] \
     && { [ ! -f "$r.done" ] || [ "$d/.exploded" -nt "$r.done" ]; }; then
    rm -rf "$r"; cp -r "$d/res" "$r"
    # aapt v1 knows no <macro> (aapt2; material >= 1.6): inline every @macro/x, drop the definitions
    mfiles=$(grep -rl '@macro/' "$r" || true)
    if [ -n "$mfiles" ]; then
      grep -rh '<macro name=' "$r" \
        | sed -n 's#.*<macro name="\([A-Za-z0-9_]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([^A-Za-z0-9_]\\)|\2\\1|g#p' > "$d/macros.sed"
      echo "$mfiles" | xargs sed -i -f "$d/macros.sed" -e '/<macro name=/d'
      echo "$mfiles" | xargs sed -i -f "$d/macros.sed"        # a macro may name another macro
    fi
    # aapt v1 knows no <id name="x"/> shorthand, rejects a format on an android: attr,
    # and takes a fraction (30%) only as <item type="dimen">, not as <dimen>
    find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/s# format="[^"]*"##' \
      -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\?\)</dimen>#<item name="\1" type="dimen">\2</item>#g'
    # aapt v1 wants every @id/x that a file names before (or without) its @+id/x declared up front
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$r" | sed 's#.*/##' | sort -u > "$d/ids.used" || true
    grep -rhoE '<item [^>]*type="id"[^>]*>' "$r" | sed -E 's#.*name="([^"]+)".*#\1#' | sort -u > "$d/ids.declared" || true
    ids=$(comm -23 "$d/ids.used" "$d/ids.declared")
    if [ -n "$ids" ]; then
      mkdir -p "$r/values"
      { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
        for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done
        echo '</resources>'; } > "$r/values/aapt1-ids.xml"
    fi
    touch "$r.done"
  fi
  if [ -d "$r" ]; then RES_ARGS+=(-S "$r"); fi
  if [ -d "$d/assets" ]; then ASSET_ARGS+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    RTXT+=("$d/R.txt")
  fi
done

rm -rf "$GEN" "$OUT/r-txt"; mkdir -p "$GEN" "$OUT/r-txt"
# aapt v1 knows no navigation type: the graphs go in as xml, and R.navigation names their xml ids
APPRES=$OUT/app-res; rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
if [ -d "$APPRES/navigation" ]; then mkdir -p "$APPRES/xml"; mv "$APPRES"/navigation/*.xml "$APPRES/xml/"; rmdir "$APPRES/navigation"; fi
# -S order = priority: the app first, then the libraries (here: by name; no resource of this
# set of libraries is defined twice, so the order does not matter for it)
CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml"
  -S "$APPRES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
  -I "$FW"
  -J "$GEN" --output-text-symbols "$OUT/r-txt" -F "$APK")
printf '%q ' "${CMD[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${CMD[@]}"
if [ -d "$BASE/src/main/res/navigation" ]; then
  rj=$GEN/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1 | tr . /)/R.java
  nav=$(for f in "$BASE"/src/main/res/navigation/*.xml; do n=$(basename "$f" .xml)
    awk -v n="$n" '$2 == "xml" && $3 == n { printf "        public static final int %s = %s;\\n", n, $4 }' "$OUT/r-txt/R.txt"; done)
  sed -i '$d' "$rj"; printf '    public static final class navigation {\n%b    }\n}\n' "$nav" >> "$rj"
fi

# R classes for the libraries, as the Android Gradle plugin makes them: each library's own
# symbols (its R.txt, values 0x0) with the app's final ids.  (aapt's --extra-packages would do
# too, but writes the whole table into every package: 26 x 2.4 MB of R.java, +10 s of javac.)
for i in "${!PKGS[@]}"; do
  pkg=${PKGS[$i]}; dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { line[$2 " " $3] = $0; next }
    { k = $2 " " $3; if (!(k in line)) next          # gone in the newer version of a dependency
      n = split(line[k], f, " "); v = ""; for (j = 4; j <= n; j++) v = v (j > 4 ? " " : "") f[j]
      if (f[1] == "int[]") decl = "public static final int[] " f[3] " = " v ";"
      else decl = "public static final int " f[3] " = " v ";"
      if (!(f[2] in body)) order[++nt] = f[2]
      body[f[2]] = body[f[2]] "    " decl "\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t = 1; t <= nt; t++) printf "  public static final class %s {\n%s  }\n", order[t], body[order[t]]
          print "}" }' "$OUT/r-txt/R.txt" "${RTXT[$i]}" > "$dir/R.java"
done

# R classes for the other packages whose resources the code names and the app's res holds
# (the handwriting module's colours, the image cropper's ids)
for spec in com.evtatec.iink:color,id,layout com.yalantis.ucrop:id; do
  pkg=${spec%%:*}; typ=${spec#*:}; dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  awk -v pkg="$pkg" -v typ="$typ" 'BEGIN { n = split(typ, ts, ",") }
    { b[$2] = b[$2] "    public static final int " $3 " = " $4 ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", ts[i], b[ts[i]]
          print "}" }' "$OUT/r-txt/R.txt" > "$dir/R.java"
done
