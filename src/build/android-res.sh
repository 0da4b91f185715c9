#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project folder.
# Turns the AARs that maven-dependency-plugin copied to target/aars into what javac and Robolectric need:
#   1. classes.jar (and libs/*.jar) of every AAR, unzipped into target/classes (so on the compile and test class path);
#   2. res/ of every AAR plus src/main/res, compiled and linked by aapt2 into
#      target/generated-sources/r (R.java for the app and for every library package that has resources)
#      and target/resources.ap_ (the binary resource table Robolectric loads);
#   3. target/test-classes/com/android/tools/test_config.properties, which tells Robolectric where they are.
# Needs: aapt2 (Debian package aapt), unzip, sed.
set -euo pipefail
APP_PACKAGE=cc.vod.film
T=target
FRAMEWORK=$(ls $T/framework/android-all-*.jar)   # android-all 14: its resources.arsc is the framework to link against

rm -rf $T/aar $T/flat $T/generated-sources/r
mkdir -p $T/aar $T/flat $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
overlays=()
packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d $T/classes; fi
  done
  if [ -s "$dir/R.txt" ]; then  # its code may use its own R class: generate one (with all resources) under its package
    packages+=("$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$dir/AndroidManifest.xml")")
  fi
  [ -d "$dir/res" ] || continue
  # Debian's aapt2 (Android 10) does not know <macro> (material >= 1.7): inline every @macro/x and drop the definitions.
  if grep -q '<macro name=' "$dir"/res/values/values.xml 2>/dev/null; then
    sed -n -E 's#^\s*<macro name="([^"]+)">([^<]*)</macro>\s*$#s|@macro/\1\\b|\2|g#p' "$dir"/res/values/values.xml > $T/aar/$name.macros.sed
    for _ in 1 2 3 4 5; do  # again: a macro may name a macro
      grep -rq '@macro/' "$dir/res" || break
      grep -rlZ '@macro/' "$dir/res" | xargs -0 sed -i -f $T/aar/$name.macros.sed
    done
    sed -i '/<macro name=/d' "$dir"/res/values/values.xml
  fi
  aapt2 compile --dir "$dir/res" -o $T/flat/$name.zip
  overlays+=(-R $T/flat/$name.zip)
done

aapt2 compile --dir src/main/res -o $T/flat/app.zip
# Every library is an overlay (-R): aapt2 then merges declare-styleables that two libraries both declare
# (Carousel, SearchView, ...) instead of failing; the app comes last and wins.
aapt2 link -o $T/resources.ap_ -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${overlays[@]}" -R $T/flat/app.zip \
  --java $T/generated-sources/r --custom-package $APP_PACKAGE \
  --extra-packages "$(IFS=:; echo "com.priletec.shiguang:${packages[*]}")" \
  2> >(grep -v "Unknown chunk type '200'" >&2)

{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$PWD/$T/resources.ap_"
  echo "android_custom_package=$APP_PACKAGE"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$PWD/src/main/assets"; fi
} > $T/test-classes/com/android/tools/test_config.properties
