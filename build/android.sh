#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun from the project root).
#   android.sh main <framework-res.apk> <extra R packages>
#       unpacks the runtime AARs into target/classes and runs aapt: R classes into
#       target/generated-sources/r, the resource table into target/resources.ap_
#   android.sh test
#       unpacks the test-scope AARs into target/test-classes
set -euo pipefail
target=target
kind=$1

unpack() { # <aar> <classes dir> <work dir>
    local work=$3/$(basename "$1" .aar)
    rm -rf "$work" && mkdir -p "$work" "$2"
    unzip -qo "$1" -d "$work"
    [ -f "$work/classes.jar" ] && unzip -qo "$work/classes.jar" -d "$2" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
    [ -f "$work/classes.jar" ] && unzip -qo "$work/classes.jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
    for jar in "$work"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    return 0
}

if [ "$kind" = test ]; then
    for aar in "$target"/aars/test/*.aar; do
        [ -f "$aar" ] && unpack "$aar" "$target/test-classes" "$target/aars/test-unpacked"
    done
    exit 0
fi

framework=$2
packages=$3
unpacked=$target/aars/main-unpacked
res_args=(-S src/main/res)
for aar in "$target"/aars/main/*.aar; do
    unpack "$aar" "$target/classes" "$unpacked"
    work=$unpacked/$(basename "$aar" .aar)
    [ -d "$work/res" ] || continue
    # aapt1 does not know three aapt2-era forms; rewrite them.
    find "$work/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$work/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$work/res")
    if [ -s "$work/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)
        packages=$packages:$package
    fi
done

# The tests' assets go into the resource table too: Robolectric reads assets from it.
[ -d src/test/assets ] && res_args+=(-A src/test/assets)

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$packages" \
    -F "$target/resources.ap_"
