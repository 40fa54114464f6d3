#!/usr/bin/env bash
# Stages the source roots as a symlink tree under target/src, minus the files named in
# build-support/exclude-sources.txt, so that javac and kotlinc see only the built files.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/src
# compile every build against the staged sources only: classes of files left out since the last
# build must not linger (android-resources.sh puts the AARs' classes back)
rm -rf target/classes
mkdir -p target/src
for root in "$@"; do
  [ -d "$root" ] || continue
  mkdir -p "target/src/$(dirname "$root")"
  cp -rs "$PWD/$root" "target/src/$root"
done
missing=0
while IFS= read -r line; do
  path="${line%%#*}"
  path="${path%"${path##*[![:space:]]}"}"
  [ -n "$path" ] || continue
  if [ -L "target/src/$path" ]; then
    rm "target/src/$path"
  else
    echo "exclude-sources.txt names a file that is not there: $path" >&2
    missing=1
  fi
done < build-support/exclude-sources.txt
exit $missing
