#!/bin/bash
# Links src/main/res, every AAR's res and src/main/assets with Debian's aapt into R classes for the
# app's three packages and each library package, plus the resource apk that Robolectric loads.
set -euo pipefail
ROOT="$1"; T="$2"; AARRES="$3"
GEN="$T/generated-sources/r"; mkdir -p "$GEN" "$T/test-classes/com/android/tools"
S=(); PKGS="com.dravetix.code:com.dravetix.screencapturecore"
for d in "$AARRES"/*/; do
  S+=(-S "$d/res")
  PKGS="$PKGS:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${S[@]}" -A "$ROOT/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" \
  --custom-package com.dravetix.screenrecording --extra-packages "$PKGS" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dravetix.screenrecording
P
