#!/bin/bash
# Unpacks every AAR copied by maven-dependency-plugin: classes.jar and libs/*.jar into target/classes
# (packed into this module's jar), res/ and AndroidManifest.xml into target/aar-res/<name> for aapt.
set -euo pipefail
T="$1"
rm -rf "$T/aar-res" "$T/aar-tmp"; mkdir -p "$T/classes" "$T/aar-res" "$T/aar-tmp"
for aar in "$T"/aar-files/*.aar; do
  n=$(basename "$aar" .aar); w="$T/aar-tmp/$n"; mkdir -p "$w"
  unzip -qo "$aar" -d "$w"
  for j in "$w"/classes.jar "$w"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$T/classes"
  done
  if [ -d "$w/res" ] && [ -n "$(ls -A "$w/res")" ]; then
    mkdir -p "$T/aar-res/$n"; cp -r "$w/res" "$T/aar-res/$n/res"; cp "$w/AndroidManifest.xml" "$T/aar-res/$n/"
  fi
done
rm -rf "$T/aar-tmp"
# aapt v1 rejects <id name=.../> in values and format= on android: attrs inside declare-styleable.
find "$T/aar-res" -path '*/values*/*.xml' -print0 | xargs -0 sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g'
