#!/usr/bin/env bash
# Puts the AARs' classes on the class path (target/classes) and makes R, R2 and the resources file
# (target/resources.ap_) with aapt from src/main/res and the AARs' res folders.
set -e
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p target/classes target/aar "$out"
res=()
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout:com.bumptech.glide
sed 's/public final class R {/public final class R2 {/' "$out/com/android/common/R.java" > "$out/com/android/common/R2.java"
