#!/bin/bash
# Run by Maven (generate-sources) with the build folder (target) after it has copied the AARs
# into its aar/: unpacks each, puts its classes on the classpath (the test-only AARs' on the
# test classpath), makes its res/ readable to Debian's aapt, and has aapt write R for the app and
# every library package, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
build=${1:-target}
aar=$build/aar
gen=$build/generated-sources/r
mkdir -p "$gen" "$build/classes" "$build/test-classes/com/android/tools"

res=() packages=()
for file in "$aar"/*.aar; do
    name=$(basename "$file" .aar)
    dir="$aar/$name"
    rm -rf "$dir" && unzip -qo "$file" -d "$dir"
    case "$name" in monitor|espresso-idling-resource) out=$build/test-classes ;; *) out=$build/classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    [ "$out" = "$build/test-classes" ] && continue
    if [ -d "$dir/res" ]; then
        # aapt 1 refuses <id name="…"/> in values; the <item type="id"> form means the same.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --extra-packages "$extra" -F "$build/resources.ap_"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(realpath "$build")/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.garmefen.draft
EOF
