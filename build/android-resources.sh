#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path, and makes R and the resource apk
# with Debian's aapt (R for the app, for com.video.enlienli and for every library package).
set -euo pipefail
APP_PACKAGE="$1"; T="$2"
for s in main test; do for aar in "$T"/aars/$s/*.aar; do [ -f "$aar" ] || continue
  d="${aar%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; done; done
for f in "$T"/aars/main/*/res/values*/*.xml; do [ -f "$f" ] &&
  sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$f"; done
mkdir -p "$T/classes" "$T/test-classes"
for j in "$T"/aars/main/*/classes.jar "$T"/aars/main/*/libs/*.jar; do [ -f "$j" ] &&
  unzip -qq -o "$j" -d "$T/classes" -x "META-INF/*" 2>/dev/null; done
for j in "$T"/aars/test/*/classes.jar "$T"/aars/test/*/libs/*.jar; do [ -f "$j" ] &&
  unzip -qq -o "$j" -d "$T/test-classes" -x "META-INF/*" 2>/dev/null; done
res=(-S src/main/res); extra=(com.video.enlienli)
for aar in "$T"/aars/main/*.aar; do d="${aar%.aar}"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && extra+=("$pkg")
  [ -d "$d/res" ] && res+=(-S "$d/res"); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/android"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package "$APP_PACKAGE" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -J "$T/generated-sources/r" -F "$T/android/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/android/resources.ap_" "$APP_PACKAGE" \
  > "$T/test-classes/com/android/tools/test_config.properties"
