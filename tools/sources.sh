#!/usr/bin/env bash
# Copies src/main/java to BUILD_DIR/src-main, less the files that build-excludes.txt lists (paths
# under src/main/java, one a line, # for comments): first-commit files left out of the build.
#   sources.sh BASEDIR BUILD_DIR
set -euo pipefail
BASE=$1; OUT=$2/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
if [ -f "$BASE/build-excludes.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build-excludes.txt" | while read -r f; do
    if [ -n "$f" ]; then rm -f "$OUT/$f"; fi
  done
fi
