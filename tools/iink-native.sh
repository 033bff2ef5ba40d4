#!/usr/bin/env bash
# Builds the handwriting engine's native stand-in (stubs/native/iink.c) for this machine into
# BUILD_DIR/native: libiink.so (the licence check, which refuses) and an empty
# libMyScriptEngine.so (com.evtatec.iink.NativeLibrary loads both). Surefire puts BUILD_DIR/native
# on java.library.path. Without a C compiler or the JDK's JNI headers nothing is built, and
# loading the engine fails with UnsatisfiedLinkError instead.
#   iink-native.sh BASEDIR BUILD_DIR JAVA_HOME
set -euo pipefail
BASE=$1; OUT=$2/native; JH=$3
CC=${CC:-cc}
SRC=$BASE/stubs/native/iink.c
if ! command -v "$CC" >/dev/null 2>&1 || [ ! -f "$JH/include/jni.h" ]; then
  echo "iink-native: no C compiler or no $JH/include/jni.h; the engine's native stand-in is not built"
  exit 0
fi
mkdir -p "$OUT"
if [ "$OUT/libiink.so" -nt "$SRC" ] && [ -f "$OUT/libMyScriptEngine.so" ]; then exit 0; fi
"$CC" -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/libiink.so" "$SRC"
"$CC" -shared -fPIC -o "$OUT/libMyScriptEngine.so" -x c /dev/null
