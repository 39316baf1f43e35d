#!/bin/bash
# Unpacks each AAR's classes into target/classes, links the app's and the AARs' resources with
# aapt into target/resources.ap_ and writes the libraries' R classes. The committed R stays.
# Arguments: the build directory (target) and the framework-res.apk to link against.
set -e
app=$(cd "$(dirname "$0")" && pwd)
cd "$1"
mkdir -p classes generated-sources/r
res=()
packages=()
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
    fi
done
aapt package -f -m --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" -S "$app/src/main/res" "${res[@]}" \
    -I "$2" -F resources.ap_ -J generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm generated-sources/r/slot/game/candybars/R.java
