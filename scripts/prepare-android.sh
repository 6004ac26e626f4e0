#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path,
# runs Debian's aapt over the app's and the AARs' resources (R classes with final ids and the
# resource APK Robolectric reads), derives ButterKnife's R2 from R and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aars/x" "$T/generated-sources/r"
mkdir -p "$T/aars/x" "$T/classes" "$T/aar-test-classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

unpack() { # aar, class output dir
  local aar=$1 out=$2 dir="$T/aars/x/$(basename "$1" .aar)"
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
}
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do unpack "$aar" "$T/aar-test-classes"; done

res_args=(-S src/main/res)
packages=com.zenlevik.pluginlib
for dir in "$T"/aars/x/*; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  packages="$packages:$pkg"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/resources.ap_"

for pkg in com/zenlevik/fm com/zenlevik/pluginlib; do
  sed -e 's/public final class R {/public final class R2 {/' "$T/generated-sources/r/$pkg/R.java" \
    > "$T/generated-sources/r/$pkg/R2.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zenlevik.fm
PROPS
