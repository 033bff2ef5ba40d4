#!/usr/bin/env python3
"""Flattens the dependency graph of the Android libraries (Google POMs name AARs without their
type and pin exact ranges, which Maven can't resolve), highest version winning, as Gradle would.
  tools/depclosure.py G:A:V ... [-- TEST_G:A:V ...]   prints the <dependency> lines for pom.xml
POMs missing from ~/.m2 are fetched with one mvn run per level of the graph."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP = {"org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-stdlib-jdk7",
        "org.jetbrains.kotlin:kotlin-stdlib-jdk8", "org.jetbrains.kotlin:kotlin-stdlib",
        "org.jetbrains.kotlin:kotlin-android-extensions-runtime", "org.jetbrains.kotlin:kotlin-parcelize-runtime"}


def path(g, a, v, ext="pom"):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(path(*x))]
    if not gavs:
        return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>" for g, a, v in gavs)
    d = tempfile.mkdtemp()
    with open(f"{d}/pom.xml", "w") as f:
        f.write(f"<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
                f"<groupId>t</groupId><artifactId>t</artifactId><version>1</version>"
                f"<dependencies>{deps}</dependencies></project>")
    subprocess.run(["mvn", "-q", "-f", f"{d}/pom.xml", "dependency:resolve"], stdout=sys.stderr)


def t(e, name):
    x = e.find(NS + name)
    return x.text.strip() if x is not None and x.text else None


cache = {}


def model(g, a, v):
    """(packaging, props, managed, deps) of a POM with its parents folded in."""
    if (g, a, v) in cache:
        return cache[(g, a, v)]
    if not os.path.exists(path(g, a, v)):
        fetch([(g, a, v)])
    if not os.path.exists(path(g, a, v)):
        sys.exit(f"not served: {g}:{a}:{v}")
    root = ET.parse(path(g, a, v)).getroot()
    props, managed = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pg, pa, pv = t(par, "groupId"), t(par, "artifactId"), t(par, "version")
        _, pp, pm, _ = model(pg, pa, pv)
        props.update(pp); managed.update(pm)
    props.update({"project.version": v, "project.groupId": g, "version": v, "pom.version": v})
    pe = root.find(NS + "properties")
    for p in (pe if pe is not None else []):
        props[p.tag.replace(NS, "")] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        return s
    dm = root.find(f"{NS}dependencyManagement/{NS}dependencies")
    for d in (dm if dm is not None else []):
        dg, da, dv = sub(t(d, "groupId")), sub(t(d, "artifactId")), sub(t(d, "version"))
        if t(d, "scope") == "import":
            managed.update(model(dg, da, dv)[2])
        else:
            managed[(dg, da)] = dv
    deps = []
    de = root.find(f"{NS}dependencies")
    for d in (de if de is not None else []):
        if t(d, "scope") in ("test", "provided", "system") or t(d, "optional") == "true":
            continue
        dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
        dv = sub(t(d, "version")) or managed.get((dg, da))
        deps.append((dg, da, re.sub(r"[\[\]()]", "", dv).split(",")[0]))
    res = (sub(t(root, "packaging")) or "jar", props, managed, deps)
    cache[(g, a, v)] = res
    return res


def vkey(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r"[.\-]", v)]


def closure(roots, have=None):
    best = dict(have or {})
    todo = [tuple(r.split(":")) for r in roots]
    for g, a, v in todo:
        if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
            best[(g, a)] = v
    frontier = list(todo)
    while frontier:
        fetch(frontier)
        nxt = []
        for g, a, v in frontier:
            if best.get((g, a)) != v:
                continue
            for dg, da, dv in model(g, a, v)[3]:
                if f"{dg}:{da}" in SKIP or dg == "com.android.support":  # androidx has them
                    continue
                if (dg, da) not in best or vkey(dv) > vkey(best[(dg, da)]):
                    best[(dg, da)] = dv
                    nxt.append((dg, da, dv))
        frontier = nxt
    return best


args = sys.argv[1:]
main_roots = args[:args.index("--")] if "--" in args else args
test_roots = args[args.index("--") + 1:] if "--" in args else []
main = closure(main_roots)
test = {k: v for k, v in closure(test_roots, main).items() if k not in main}
EX = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
for deps, scope in ((main, ""), (test, "<scope>test</scope>")):
    for (g, a), v in sorted(deps.items()):
        pk = model(g, a, v)[0]
        typ = "<type>aar</type>" if pk == "aar" else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              f"{typ}{scope}{EX}</dependency>")
