#!/bin/bash
# Unpacks the AAR dependencies, compiles the app's and their resources with Debian's aapt,
# and writes the R classes and Robolectric's test_config.properties. Called by Maven (generate-sources).
set -e
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
main=$(tr ':' '\n' < "$T/aars-main.txt"); all=$(tr ':' '\n' < "$T/aars-all.txt")
RES=(); LIBS=()
for a in $all; do
  d="$T/aar/$(basename "$a" .aar)"
  if echo "$main" | grep -qxF "$a"; then out="$T/classes"; else out="$T/test-classes"; fi
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'; done
    # aapt 1 rejects a format on android: attributes that the framework already defines.
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
    touch "$d/.done"
  fi
  if echo "$main" | grep -qxF "$a"; then
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    [ -f "$d/R.txt" ] && LIBS+=("$d")
  fi
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --output-text-symbols "$T" -F "$T/resources.ap_"
# Each library gets its own R class with the final values of the app's R.txt.
for d in "${LIBS[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -z "$pkg" ] && continue
  f="$T/generated-sources/r/${pkg//.//}/R.java"; mkdir -p "$(dirname "$f")"
  awk -v pkg="$pkg" 'NR==FNR { want[$2" "$3]=1; next }
    ($2" "$3) in want { t=$2; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); if (v ~ /^\{/) { gsub(/[{}]/, "", v); v="{" v "}" }
      body[t]=body[t] "    public static " ($1=="int[]" ? "int[] " : "int ") $3 " = " v ";\n" }
    END { print "package " pkg ";\npublic final class R {"; for (t in body) print "  public static final class " t " {\n" body[t] "  }"; print "}" }' \
    "$d/R.txt" "$T/R.txt" > "$f"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.mobiwhale.gpve\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
