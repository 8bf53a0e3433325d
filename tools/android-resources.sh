#!/usr/bin/env bash
# Brings the AndroidX and other AAR dependencies into the Maven build and links the app's resources.
#   1. unpacks each AAR that the dependency plugin copied, and its classes.jar into target/classes;
#   2. links src/main/AndroidManifest.xml, src/main/res and every AAR's res/ with Debian's aapt into
#      the R classes (target/generated-sources/r) and a resources file (target/resources.ap_);
#   3. writes com/android/tools/test_config.properties, through which Robolectric finds them.
# Usage: android-resources.sh AAR_DIR TARGET_DIR
set -euo pipefail
aars=$1
target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked
classes=$target/classes
gen=$target/generated-sources/r

rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$classes" "$gen"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qq -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' > /dev/null
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 1 reads ids only in the <item type="id"/> form.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" \
    -J "$gen" \
    -F "$target/resources.ap_" \
    --extra-packages "$extra"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.jaltatia.android.vantage.basic
PROPS
