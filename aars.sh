#!/usr/bin/env bash
# Build step, run by pom.xml: unpacks each AAR in $1, puts its classes in the main class output $2,
# and runs aapt over the app's resources and then each AAR's. aapt writes R into $3 for the app and
# for every library package that has resources (as an Android build does), and the compiled
# resources into $4, against the framework resources $5. Where two define a name, the app's wins.
set -euo pipefail
cd "$(dirname "$0")"
aars=$1 classes=$2 r=$3 apk=$4 framework=$5
res=() packages=(cn.pedant.SweetAlert)
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$r"
aapt package -f -m --auto-add-overlay -J "$r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -F "$apk" --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
