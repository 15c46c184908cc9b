#!/bin/bash
# Does what the Android Gradle plugin would: AAR classes -> target/classes, resources -> target/resources.ap_ + R classes,
# and Robolectric's test_config.properties. Run by Maven (antrun, generate-sources) as: bash tools/prepare.sh <jetifier classpath>
set -euo pipefail
JETIFIER_CP=$1
T=$PWD/target; A=$T/aar; MANIFEST=$PWD/src/main/AndroidManifest.xml
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A" "$T/r-gen" && mkdir -p "$A" "$T/r-gen" "$T/classes" "$T/test-classes/com/android/tools"
# target/aars.txt (dependency:build-classpath): the project's AARs in Maven's resolution order (the pom's declaration
# order, depth first). aapt lets the first -S win a clash: app res first, then the AARs in that order.
tr ':' '\n' < "$T/aars.txt" > "$A/list"
# AAR i is unpacked to target/aar/<i>; one whose POM names the old support library is first jetified to AndroidX
jetify=(); n=0
while read -r aar; do
  n=$((n + 1)); if grep -q '<groupId>com.android.support</groupId>' "${aar%.aar}.pom"; then jetify+=("$aar" "$A/$n.aar"); fi
done < "$A/list"
[ ${#jetify[@]} -eq 0 ] || java -cp "$JETIFIER_CP" "$(dirname "$0")/Jetify.java" "${jetify[@]}"
# the ads library (com.example.lib_ads) shares the app's res/ folder and gets its own R
res=(-S "$PWD/src/main/res"); pkgs=(com.example.lib_ads); n=0
while read -r aar; do
  n=$((n + 1)); d=$A/$n; [ -f "$d.aar" ] && aar=$d.aar
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  # aapt v1 does not know aapt2's <id name="x"/> shorthand
  [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|g' -e 's|</id>|</item>|g' {} +
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done < "$A/list"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${res[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J "$T/r-gen" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r-gen" -name R.java)
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
