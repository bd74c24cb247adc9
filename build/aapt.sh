#!/usr/bin/env bash
# Makes the R classes of the app and of each AAR library with Debian's aapt (API 29 framework-res),
# and the resource table that Robolectric loads (target/resources.ap_).
set -euo pipefail
framework=$1
res=() packages=()
for d in target/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
