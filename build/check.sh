#!/usr/bin/env bash
# A quick check while the app does not compile whole: links the resources with aapt into OUT/r and
# compiles the named Java files (and what they use from source) into OUT/classes, with the class
# path of the last `mvn generate-sources` (target/classpath.txt, target/aapt-args.txt).
# usage: bash build/check.sh OUT [File.java ...]
set -u
cd "$(dirname "$0")/.." || exit 1
out=$1; shift
mkdir -p "$out/r" "$out/classes"
mapfile -t args < target/aapt-args.txt
if ! aapt package -m "${args[@]}" -J "$out/r"; then
  echo "check.sh: aapt failed (errors above); compiling against the build's last R" >&2
  rm -rf "$out/r"; cp -r target/generated-sources/r "$out/r"
fi
[ $# -eq 0 ] && exit 0
javac -nowarn -proc:none -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -implicit:class \
  -d "$out/classes" -cp "$(cat target/classpath.txt)" \
  -sourcepath "src/main/java:stubs/libs:stubs/backend:$out/r" "$@" 2>&1 | grep -v "^warning: \[options\]\|^Note: \|^1 warning"
exit "${PIPESTATUS[0]}"
