#!/bin/bash
# Builds R.java (the app's, each AAR's and com.sdk.ads') and the resource table Robolectric reads,
# with Debian's aapt v1, and puts the AARs' classes on the class path.
# Usage: build/aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target="$1"; framework="$2"
aars="$target/aars"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Each AAR is unpacked once into a folder of its own.
for file in "$target"/aar-files/*.aar; do
  dir="$aars/$(basename "$file" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$file" -d "$dir"; }
done

res_args=()
packages="com.sdk.ads"
for dir in "$aars"/*/; do
  dir="${dir%/}"; name="$(basename "$dir")"
  if [ ! -e "$dir/.prepared" ]; then
    # aapt v1 reads no <id name="x"/> in values; it wants <item type="id" name="x"/>.
    find "$dir" -path '*/res/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    out="$target/classes"
    case "$name" in monitor-*|espresso-*) out="$target/test-classes" ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x "META-INF/*" >/dev/null
    done
    touch "$dir/.prepared"
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && packages="$packages:$pkg"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done

asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  --custom-package com.solsarex.numberlocation \
  --extra-packages "$packages" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
