#!/usr/bin/env bash
# Compiles and links the app's and the libraries' resources with Debian's aapt2, writes the R
# classes, puts the libraries' classes beside the app's, and tells Robolectric where the
# resources are. Run by Maven in generate-sources; $1 is framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
target=$PWD/target
aars=$target/aars
compiled=$target/compiled-res
gen=$target/generated-sources/r
mkdir -p "$compiled" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

# The aars' classes go beside the app's; those only the tests use, beside the tests'.
for aar in "$aars"/*.aar "$aars"/test/*.aar; do
  dir=${aar%.aar}
  [[ -d $dir ]] && continue
  unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" >/dev/null 2>&1 || true
  out=$target/classes
  [[ $aar == "$aars"/test/* ]] && out=$target/test-classes
  [[ $aar == "$aars"/test/* && -f "$aars/$(basename "$aar")" ]] && continue
  [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out"
done

# values-v31 of core-splashscreen names attributes that API 29 lacks.
rm -rf "$aars/core-splashscreen/res/values-v31"

packages=()
overlays=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [[ $name == test ]] && continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [[ -n $package ]] && packages+=("$package")
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    [[ -f $compiled/$name.zip ]] || aapt2 compile --dir "$dir/res" -o "$compiled/$name.zip"
    overlays+=(-R "$compiled/$name.zip")
  fi
done
rm -f "$compiled/app.zip"
aapt2 compile --dir src/main/res -o "$compiled/app.zip"

extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$target/resources.apk" -I "$framework" --manifest src/main/AndroidManifest.xml \
  -A src/main/assets --java "$gen" --extra-packages "$extra" --auto-add-overlay "${overlays[@]}" -R "$compiled/app.zip"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.valvatec.model.viewer
PROPS
