#!/usr/bin/env bash
# Usage: aapt-package.sh JAR_TOOL AAR_FILES_DIR AARS_DIR MANIFEST APP_RES ASSETS GEN_DIR AP_FILE FRAMEWORK_RES_APK
# Unpacks the AARs, then one aapt run writes R for the app and every library with res/, and the resource package.
set -euo pipefail
jar_tool=$1 aar_files=$2 aars=$3 manifest=$4 app_res=$5 assets=$6 gen=$7 ap_file=$8 framework=$9

rm -rf "$aars" "$gen"
mkdir -p "$aars" "$gen" "$(dirname "$ap_file")"
res_args=(-S "$app_res")   # first -S wins: the app's own resources override the libraries'
packages=()
asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")   # the app's own assets first, then the libraries'
for aar in "$aar_files"/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir="$aars/$scope/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  aar=$(readlink -f "$aar")
  (cd "$dir" && "$jar_tool" xf "$aar")   # Maven's unpack goals know no 'aar' archive type
  [ "$scope" != test ] && [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")   # e.g. pdfbox-android's fonts
  [ "$scope" != test ] && [ -d "$dir/res" ] || continue
  # AAPT2-only syntax <id name="x"/>: aapt v1 wants <item type="id">
  { grep -rlE '<id name=' "$dir/res" --include='*.xml' || true; } |
    xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
exec aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$gen" -F "$ap_file"
