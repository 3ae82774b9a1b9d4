#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar/<scope>/, puts their classes on the class
# path (target/classes, or target/test-classes for test ones), merges the assets and lets aapt
# make R and target/resources.ap_ (which Robolectric reads) from the app's and the AARs' resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-x" "$T/assets"
mkdir -p "$T/classes" "$T/test-classes" "$T/assets" "$T/generated-sources/r"
res=()
for scope in compile test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for aar in "$T/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aar-x/$(basename "$aar" .aar)"
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  done
done
# Unused by the code, and it needs the design library's attributes.
rm -f "$T/aar-x/materialdatetimepicker/res/layout/mdtp_date_time_picker_dialog.xml"
cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay \
  --extra-packages com.tornera.ads:com.tornera.rate:android.support.v7.appcompat:android.support.v7.recyclerview:com.wdullaer.materialdatetimepicker \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A "$T/assets" -J "$T/generated-sources/r" -F "$T/resources.ap_"
