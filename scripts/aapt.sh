#!/usr/bin/env bash
# Build step (generate-sources): stages src/main/java without the files pom.xml keeps out of the
# compile, unpacks the AAR dependencies (classes into target/classes, resources beside), then
# generates R.java for the app and every library package, and the resource APK Robolectric loads.
# Usage: scripts/aapt.sh "<paths kept out, relative to src/main/java, separated by blanks>"
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/staged && mkdir -p target/staged target/aar target/classes target/generated-sources/r
cp -r src/main/java target/staged/java
for p in ${1:-}; do rm -rf "target/staged/java/$p"; done
args=(); pkgs=()
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "../../../$f")
    # aapt 1 reads <item type="id"> where newer libraries write <id>
    if [ -d "$d/res" ]; then find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +; fi
  fi
  [ -f "$d/classes.jar" ] && (cd target/classes && jar xf "../../$d/classes.jar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); pkgs+=("$pkg"); fi
done
# The app's own R packages: every package whose R the code imports shares the one id space.
pkgs+=(cn.solvotra.android.jiaoshizigezheng cn.selnotia.app.android cn.callalin.android.framework.core)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
