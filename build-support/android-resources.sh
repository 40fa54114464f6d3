#!/usr/bin/env bash
# generate-sources: puts the classes of every AAR on the class path, runs aapt over the app's and the
# AARs' resources (R for the app package, the AAR packages and build-support/r-packages.txt), and
# writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

fresh=()
unpack() {  # $1 = aar path, $2 = classes dir
  local aar=$1 dir
  dir=$T/aar/$(echo "$aar" | awk -F/ '{print $(NF-3)"."$(NF-2)"-"$(NF-1)}')
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$dir" || [ $? -eq 11 ]
    fresh+=("$dir")
  fi
  if [ ! -f "$2/.aar-classes" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 1 ] || [ $? -eq 11 ]; fi
    done
  fi
}
IFS=: read -r -a aars < $T/aars.txt || true
for aar in "${aars[@]}"; do [ -n "$aar" ] && unpack "$aar" $T/classes; done
if [ -s $T/test-aars.txt ]; then
  IFS=: read -r -a taars < $T/test-aars.txt || true
  for aar in "${taars[@]}"; do [ -n "$aar" ] && unpack "$aar" $T/test-classes; done
fi
touch $T/classes/.aar-classes $T/test-classes/.aar-classes
if [ ${#fresh[@]} -gt 0 ]; then
  java build-support/AarResFix.java "${fresh[@]}"
  for d in "${fresh[@]}"; do touch "$d/.done"; done
fi

# framework extension: API 35 public resources that API 29's framework-res lacks
if [ ! -f $T/framework-ext/ext.apk ]; then
  mkdir -p $T/framework-ext
  aapt dump resources $FRAMEWORK_RES | grep 'spec resource' > $T/framework-ext/api29.txt
  java build-support/FrameworkExt.java "$(cat $T/android-all.txt)" $T/framework-ext/api29.txt $T/framework-ext
  aapt package -f -x -M $T/framework-ext/AndroidManifest.xml -S $T/framework-ext/res -F $T/framework-ext/ext.apk
fi

# the library resource dirs (main AARs only) and every id named anywhere
res_args=(-S src/main/res)
packages=()
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$T/aar/$(echo "$aar" | awk -F/ '{print $(NF-3)"."$(NF-2)"-"$(NF-1)}')
  # the old support library's resources clash with AndroidX's (same attributes, other formats):
  # its classes are on the class path and its packages get R, from AndroidX's resources
  case "$aar" in */com/android/support/*|*/android/arch/*) ;; *) [ -d "$d/res" ] && res_args+=(-S "$d/res") ;; esac
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && packages+=("$p")
  fi
done
while IFS= read -r p; do
  p="${p%%#*}"; p="${p// /}"; [ -n "$p" ] && packages+=("$p")
done < build-support/r-packages.txt
mkdir -p $T/aapt-ids/res/values
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res $T/aar/*/res 2>/dev/null | sed -E 's/@\+?id\///' | sort -u |
    sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > $T/aapt-ids/ids.new
cmp -s $T/aapt-ids/ids.new $T/aapt-ids/res/values/ids.xml || mv $T/aapt-ids/ids.new $T/aapt-ids/res/values/ids.xml
res_args+=(-S $T/aapt-ids/res)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

# aapt again only when the resources, the manifest or the package list changed
if [ -f $T/resources.ap_ ] && [ -d $T/generated-sources/r/com ] &&
   [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml build-support/r-packages.txt $T/aars.txt $T/aapt-ids -newer $T/resources.ap_ 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I $FRAMEWORK_RES -I $T/framework-ext/ext.apk "${res_args[@]}" \
  -J $T/generated-sources/r --extra-packages "$extra" -A src/main/assets \
  -F $T/resources.ap_ > $T/aapt.log 2>&1 || { grep -v '^ResourceType W' $T/aapt.log >&2; exit 1; }

app_package=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$app_package
PROPS
