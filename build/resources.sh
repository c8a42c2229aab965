#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes.jar into the build output
# and links the resources with Debian's aapt2 (package 0x1e, stable ids from the
# committed R.java; the host stand-in's package 0x24; the recyclerview R).
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
fw=/usr/share/android-framework-res/framework-res.apk
pkg=com.yy.mobile.plugin.onepiece
mkdir -p "$out/classes" "$out/test-classes" "$out/res" "$out/generated-sources/aapt"

for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  case "$name" in androidx.test.*) dest="$out/test-classes" ;; *) dest="$out/classes" ;; esac
  stamp="$out/res/$name.unpacked"
  [ -f "$stamp" ] && [ -f "$dest/.aars" ] && continue
  rm -rf "$out/res/$name" && mkdir -p "$out/res/$name"
  unzip -q -o "$aar" -d "$out/res/$name"
  [ -f "$out/res/$name/classes.jar" ] && unzip -q -o "$out/res/$name/classes.jar" -d "$dest"
  touch "$stamp" "$dest/.aars"
done

# The host stand-in's resource package (0x24), at the ids the plug-in's code names.
aapt2 compile --dir stubs/host/res -o "$out/res/host.zip"
aapt2 link -o "$out/res/host-res.apk" -I "$fw" --manifest stubs/host/AndroidManifest.xml \
  --package-id 0x24 --allow-reserved-package-id --stable-ids stubs/host/stable-ids.txt \
  "$out/res/host.zip"

# Stable ids from the committed R.java, so the table holds exactly its ids.
awk -v p="$pkg" '
  /static final class/ { t = $5 }
  /static final int [A-Za-z_0-9]+ = [0-9]+;/ && t != "styleable" {
    n = $5; v = $7; sub(/;/, "", v); printf "%s:%s/%s = 0x%08x\n", p, t, n, v }
' src/main/java/com/yy/mobile/plugin/onepiece/R.java > "$out/res/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$out/res/plugin.zip"
aapt2 compile --dir "$out/res/com.android.support.recyclerview-v7-28.0.0/res" -o "$out/res/recyclerview.zip"
rm -rf "$out/res/gen"
aapt2 link -o "$out/res/onepiece-res.apk" -I "$fw" -I "$out/res/host-res.apk" \
  --manifest src/main/AndroidManifest.xml --package-id 0x1e --allow-reserved-package-id \
  --stable-ids "$out/res/stable-ids.txt" --auto-add-overlay \
  --extra-packages android.support.v7.recyclerview --java "$out/res/gen" \
  "$out/res/plugin.zip" "$out/res/recyclerview.zip"
# The committed R.java stays the plug-in's R: keep only the recyclerview R.
rm -rf "$out/generated-sources/aapt/android"
mkdir -p "$out/generated-sources/aapt/android/support/v7"
cp -r "$out/res/gen/android/support/v7/recyclerview" "$out/generated-sources/aapt/android/support/v7/"
cp src/main/AndroidManifest.xml "$out/res/AndroidManifest.xml"
