#!/usr/bin/env bash
# Unpacks the aar dependencies (classes into the class path, res/ for aapt) and runs Debian's aapt:
# R.java for the app and each aar package, and the resource package that Robolectric loads.
set -euo pipefail
build="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$build/classes" "$build/aar-classes" "$build/generated-sources/r"
res_args=()
for aar in "$build"/aar/*.aar; do
    [ -f "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    dir="$build/aar/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    target="$build/classes"
    if unzip -l "$dir/classes.jar" 2>/dev/null | grep -q " androidx/"; then target="$build/aar-classes"; fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.recyclerview:com.pnikosis.materialishprogress:com.daimajia.swipe \
    -J "$build/generated-sources/r" \
    -F "$build/resources.ap_"
