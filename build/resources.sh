#!/usr/bin/env bash
# Unpacks the AARs: their classes go onto the class path (target/classes). Then links src/main/res with the AARs' res/ through aapt: R for the app's package and for every
# R package that the code or the libraries use, and the resource APK that Robolectric loads.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
rm -rf "$gen" "$target/aars"; mkdir -p "$gen" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$aar" .aar); mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" >/dev/null 2>&1
    # Kotlin finds top-level functions (core-ktx's extensions) through the jars' module files
    [ -f "$jar" ] && unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" >/dev/null 2>&1 || true
  done
done
packages=(com.weldatra.advodroid com.weldatra.advodroid.mediaPicker com.weldatra.advodroid.firebasemodule)
overlays=()
for dir in "$target"/aars/*/; do
  manifest=$dir/AndroidManifest.xml
  [ -f "$manifest" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
  if [ -d "$dir/res" ]; then
    # aapt knows ids only in the older <item type="id"> form
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    overlays+=(-S "$dir/res")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${overlays[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
# The first commit's R$<type> files hold these classes: one copy is built, theirs.
for holder in $(cd "$top/src/main/java" && find . -name 'R$*.java'); do
  dir=$(dirname "$holder"); type=$(basename "$holder" .java); type=${type#R\$}
  perl -0pi -e "s/    public static final class $type \{.*?\n    \}\n//s" "$gen/$dir/R.java"
done
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.weldatra.gejc.android.googleplay
PROPS
