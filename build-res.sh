#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go into
# target/classes, their res/ folders to aapt. aapt makes R for the app and for every package whose R
# the code or the libraries import, and the resources apk that Robolectric loads.
set -e
FRAMEWORK_RES=${FRAMEWORK_RES:-$(dpkg -L android-framework-res | grep 'framework-res.apk$' | head -1)}
mkdir -p target/classes
cd target/aar
S=""
PKGS="com.ixtero.common:com.ixtero.iot:com.ixtero.res"
for a in *.aar; do
  d=${a%.aar}
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d ../classes -x 'META-INF/*' || [ $? = 11 ]; }
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S="$S -S target/aar/$d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done
cd ../..
mkdir -p target/generated-sources/r target/test-config/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I "$FRAMEWORK_RES" -J target/generated-sources/r -F target/app.ap_ --extra-packages "$PKGS"
cat > target/test-config/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixtero.gplus
android_merged_assets=$PWD/src/main/assets
P
