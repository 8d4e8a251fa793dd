#!/bin/sh
# Run by Maven in generate-sources: puts the classes of each support library aar on the classpath,
# and of each test aar on the test classpath, builds R and the resource apk with Debian's aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes/com/android/tools target/generated-sources/r target/aar-res
res="-S src/main/res"
packages=com.valremex.naturesoundshdv
for aar in target/aar/*.aar; do
    dir=target/aar-res/$(basename "$aar" .aar)
    rm -rf "$dir" && unzip -q "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
for aar in target/test-aar/*.aar; do
    unzip -qo "$aar" classes.jar -d target/test-aar && unzip -qo target/test-aar/classes.jar -d target/test-classes
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -M src/main/AndroidManifest.xml $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
cat > target/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.valremex.naturesoundshdv
END
