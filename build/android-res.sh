#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks each AAR dependency once, puts its classes into target/classes (test-only AARs into
#     target/test-classes) and mends the AAPT2-only syntax in its res/ that Debian's aapt 1 rejects;
#  2. compiles src/main/res with the AARs' res/ as overlays into R classes and the resource apk
#     that Robolectric loads (test_config.properties);
#  3. writes each library's own R class with only its symbols and the app's ids (as the Android
#     Gradle plugin does).
# Usage: android-res.sh BASEDIR TARGETDIR FRAMEWORK_RES APP_PACKAGE
set -euo pipefail
base=$1; target=$2; framework=$3; pkg=$4
aars=$target/aar
mkdir -p "$aars" "$target/classes/META-INF/aars" "$target/test-classes/META-INF/aars" "$target/generated-sources/r"

jetifier=(
    android/support/annotation/=androidx/annotation/
    android/support/v4/app/ActivityCompat=androidx/core/app/ActivityCompat
    android/support/v4/app/ActivityOptionsCompat=androidx/core/app/ActivityOptionsCompat
    android/support/v4/app/Fragment=androidx/fragment/app/Fragment
    android/support/v4/content/ContextCompat=androidx/core/content/ContextCompat
    android/support/v4/graphics/ColorUtils=androidx/core/graphics/ColorUtils
    android/support/v4/widget/NestedScrollView=androidx/core/widget/NestedScrollView
    android/support/v4/view/ViewPager=androidx/viewpager/widget/ViewPager
    android/support/v4/view/=androidx/core/view/
    android/support/v7/app/=androidx/appcompat/app/
    android/support/v7/view/=androidx/appcompat/view/
    android/support/v7/widget/RecyclerView=androidx/recyclerview/widget/RecyclerView
    android/support/design/widget/AppBarLayout=com/google/android/material/appbar/AppBarLayout
    android/support/design/widget/CoordinatorLayout=androidx/coordinatorlayout/widget/CoordinatorLayout
)

unpack() { # aar dest-classes
    local aar=$1 dest=$2 name
    name=$(basename "$aar" .aar)
    [ -e "$dest/META-INF/aars/$name" ] && return 0
    rm -rf "${aars:?}/$name" && mkdir -p "$aars/$name"
    unzip -q -o "$aar" -d "$aars/$name"
    case $name in
        arouter-api-*|refresh-*|jiaozivideoplayer-*)
            # built on the support library: a Gradle build's jetifier points them at AndroidX
            java "$base/build/Relocate.java" "$aars/$name/classes.jar" "$aars/$name/classes-x.jar" "${jetifier[@]}"
            mv "$aars/$name/classes-x.jar" "$aars/$name/classes.jar" ;;
    esac
    for jar in "$aars/$name/classes.jar" "$aars/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
    if [ -d "$aars/$name/res" ]; then
        # AAPT2 shorthands: <id name=".."/>, format= on android: attrs, forward @id references
        find "$aars/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$aars/$name/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dest/META-INF/aars/$name"
}

res_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
IFS=: read -r -a main_aars < "$target/aar-main.classpath" || true
for aar in "${main_aars[@]}"; do
    [ -n "$aar" ] || continue
    unpack "$aar" "$target/classes"
    name=$(basename "$aar" .aar)
    [ -d "$aars/$name/res" ] && res_args+=(-S "$aars/$name/res")
done
IFS=: read -r -a test_aars < "$target/aar-test.classpath" || true
for aar in "${test_aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -e "$target/classes/META-INF/aars/$name" ] || unpack "$aar" "$target/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages com.talnetec.base \
    -J "$target/generated-sources/r" --output-text-symbols "$target" \
    -F "$target/resources.ap_" 2>&1 | grep -vE 'ResourceType W|Package not found for resource|^warning: string .* has no default translation' || true
[ -f "$target/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

# one R class per library, with the library's own symbols and the app's values
libs=()
for aar in "${main_aars[@]}"; do
    name=$(basename "$aar" .aar)
    [ -s "$aars/$name/R.txt" ] && libs+=("$aars/$name")
done
java "$base/build/RGen.java" "$target/R.txt" "$target/generated-sources/r" "$pkg" "${libs[@]}"
