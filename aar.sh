#!/bin/sh
# Called by the pom (exec-maven-plugin, generate-sources) after maven-dependency-plugin has
# copied every AAR to target/aar/. Unpacks them, puts the AARs' classes into target/classes,
# runs Debian's aapt over the app's and the AARs' res/ (R.java for every package + resources apk),
# and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S="-S src/main/res"; PKGS=""
for a in $T/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null
  done
  if [ -d "$d/res" ]; then
    # framework-res from Debian is API 29: drop resource folders for API 30 and newer
    rm -rf "$d"/res/*-v3[0-9]* "$d"/res/*-v[4-9][0-9]*
    # aapt (v1) knows no <id name=".."/> and takes a format on an android: attr as a redefinition
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    # nor forward references to ids that a layout declares further down
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S="$S -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${PKGS#:}" \
  -M src/main/AndroidManifest.xml $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lin.deshengpingtai
P
