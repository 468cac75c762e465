#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the AARs' classes on the class paths and
# compiles the app's resources together with theirs (Debian's aapt), giving R classes and
# target/resources.ap_ for Robolectric.
set -euo pipefail
T=$1 FRAMEWORK=$2
BASE=$(cd "$(dirname "$0")/.." && pwd)
X=$T/aar-x GEN=$T/generated-sources/r
rm -rf "$X" "$GEN" && mkdir -p "$X/main" "$X/test" "$GEN" "$T/classes" "$T/test-classes"

unpack() { # aar dir classes-dir
  local d=$2/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' -d "$3" >/dev/null 2>&1
  done
  return 0
}
for a in "$T"/aars/main/*.aar; do unpack "$a" "$X/main" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" "$X/test" "$T/test-classes"
done

# aapt1 can't read some aapt2-era constructs in the libraries' resources: rewrite them.
RES=() PKGS=()
for d in "$X"/main/*; do
  [ -d "$d/res" ] || continue
  for v in "$d"/res/values*/*.xml; do
    [ -f "$v" ] || continue
    sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "$v"
  done
  RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# The framework of API 29 lacks android:lStar (API 31), which androidx core uses.
L=$T/lstar && rm -rf "$L" && mkdir -p "$L/res/values"
cat > "$L/AndroidManifest.xml" <<'M'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
M
cat > "$L/res/values/attrs.xml" <<'M'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
M
aapt package -f -x -M "$L/AndroidManifest.xml" -S "$L/res" -I "$FRAMEWORK" -F "$L/lstar.apk" 2>&1 | { grep -v "ResourceType W" || true; }

# aapt's warnings about that added attribute are noise: its output is shown only when it fails.
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -A "$BASE/src/main/assets" -S "$BASE/src/main/res" "${RES[@]}" \
  -I "$FRAMEWORK" -I "$L/lstar.apk" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$GEN" -F "$T/resources.ap_" >"$T/aapt.log" 2>&1 || { grep -v 'ResourceType W' "$T/aapt.log"; exit 1; }
