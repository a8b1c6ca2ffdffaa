#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path (target/classes,
# target/aar-test-classes), makes R with Debian's aapt and points Robolectric at the result.
# Arguments: project dir, build dir, framework-res.apk.
set -euo pipefail
base=$1 target=$2 framework=$3
app_pkg=com.galvovo.kdhf
run_pkg=com.galvovo.kdhflc

unpack() { # aar-files dir, unpack dir
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$f" -d "$d"; touch "$d"
    fi
  done
}
unpack "$target/aar-files" "$target/aar"
unpack "$target/aar-test-files" "$target/aar-test"

mkdir -p "$target/classes" "$target/aar-test-classes"
res_args=() pkgs=()
for d in "$target"/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd "$target/classes" && unzip -qo "$j")
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res"); pkgs+=("$pkg")
  fi
done
for j in "$target"/aar-test/*/classes.jar; do
  [ -f "$j" ] && (cd "$target/aar-test-classes" && unzip -qo "$j")
done

gen="$target/generated-sources/aapt"
rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]:-}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I "$framework" \
  -J "$gen" --custom-package "$app_pkg" ${extra:+--extra-packages "$extra"} \
  --rename-manifest-package "$run_pkg" -F "$target/resources.ap_"

# Robolectric reads the app's manifest under the package name the app runs as.
sed "s/package=\"$app_pkg\"/package=\"$run_pkg\"/" "$base/src/main/AndroidManifest.xml" > "$target/AndroidManifest.xml"
cfg="$target/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$target/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
