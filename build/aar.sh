#!/usr/bin/env bash
# Builds on the library AARs that Maven copied to target/aars (pom.xml, copy-dependencies): unpacks
# each into target/aar/NAME, puts its classes.jar and libs/*.jar into target/classes, then runs
# aapt over the app's resources and every library's (the app's first, so they win): R for the app's
# package and for each library that has resources, and the resource table target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$(pwd)/target
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
resources=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
    done
    rm -f "$target/classes/META-INF/MANIFEST.MF"
    if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    "${resources[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
