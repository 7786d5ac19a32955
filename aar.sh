#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml), after dependency:list has written target/aars.txt:
# every AAR in the dependency tree, as group:artifact:aar:version:scope:/path/in/local/repo.aar.
# 1. unzips each AAR; its classes.jar and libs/*.jar go into target/classes (test scope:
#    target/test-classes), which is how they reach javac's and surefire's class path;
# 2. aapt compiles src/main/res plus every AAR's res/ into one resource APK, and writes R.java
#    for the app package and (--extra-packages) for each AAR's package;
# 3. writes com/android/tools/test_config.properties, which tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
T=target FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res unzip
fi
pkgof() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP=com.melvomex.tpshop   # R's package; the manifest names the application id com.melvomex.tpshopfront
list=$(sed -n 's/^ *\([^ ]*:aar:[^ ]*\).*/\1/p' $T/aars.txt | sort)
# another set of AARs than last time: drop the classes unzipped then
[ "$list" = "$(cat $T/aar/list 2>/dev/null)" ] || rm -rf $T/aar $T/classes $T/test-classes
mkdir -p $T/aar $T/classes $T/test-classes
res=() pkgs=()
while IFS=: read -r -a f; do
  [ ${#f[@]} -ge 6 ] || continue     # group:artifact:aar[:classifier]:version:scope:path
  path=${f[-1]} scope=${f[-2]}
  d=$T/aar/$(basename "$path" .aar) out=$T/classes
  [ "$scope" = test ] && out=$T/test-classes
  if [ ! -d "$d" ]; then
    rm -rf "$d.tmp"; unzip -q "$path" -d "$d.tmp"
    for j in "$d.tmp"/classes.jar "$d.tmp"/libs/*.jar; do [ ! -f "$j" ] || unzip -q -o "$j" -d $out; done
    rm -f $out/META-INF/MANIFEST.MF
    # aapt (1) does not know aapt2's <id name="x"/> shorthand
    [ ! -d "$d.tmp/res" ] || find "$d.tmp/res" -path '*/values*/*.xml' \
      -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    # nor the attribute android:lStar, which Debian's framework-res (API 29) lacks (androidx.core 1.9)
    [ ! -d "$d.tmp/res" ] || find "$d.tmp/res" -path '*/values*/*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
    mv "$d.tmp" "$d"
  fi
  [ "$scope" != test ] || continue
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  pkgs+=("$(pkgof "$d/AndroidManifest.xml")")
done <<< "$list"
echo "$list" > $T/aar/list
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP" | sort -u | paste -sd: - || true)
gen=$T/generated-sources/aapt; rm -rf $gen; mkdir -p $gen
assets=(); [ ! -d src/main/assets ] || assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I $FW -S src/main/res "${res[@]}" "${assets[@]}" --custom-package $APP ${extra:+--extra-packages "$extra"} \
  -J $gen -F $T/aar/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/aar/resources.ap_
android_custom_package=$APP
PROPS
