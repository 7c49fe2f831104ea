#!/usr/bin/env bash
# Android build steps Maven has no plugin for, run in generate-sources:
#  1. unpack each AAR (target/aar) into target/aar-x/<name>; its classes go to target/classes;
#  2. aapt v1 compiles src/main/res with every AAR's res and writes R.java for the app and for
#     each library package, plus target/resources.ap_ for Robolectric;
#  3. Robolectric's test_config.properties names the manifest and resources.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r"

pkgs=()
res_args=()
for aar in "$t"/aar/*.aar; do
  name="$(basename "$aar" .aar)"
  x="$t/aar-x/$name"
  if [ ! -f "$x/.done" ] || [ "$aar" -nt "$x/.done" ] || [ "$base/tools/jetify.py" -nt "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -qo "$aar" -d "$x"
    if [ -d "$x/res" ]; then
      # aapt v1 refuses a format on an android: attribute in declare-styleable, aapt2's <id>
      # tag, and a reference to an id that no earlier file created.
      find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
      find "$x/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      # classes built against the Android support library are pointed at androidx (jetifier)
      [ -f "$jar" ] && python3 "$base/tools/jetify.py" "$jar" && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*'
    done
    touch "$x/.done"
  fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res_args+=(-S "$x/res")
  fi
  p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"
  [ -n "$p" ] && pkgs+=("$p")
done

extra="$(IFS=:; echo "${pkgs[*]}")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$fw" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.sytalix.axd
EOF
