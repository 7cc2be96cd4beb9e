#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources). Turns the AARs that maven-dependency-plugin
# copied into target/aar/{main,test} into
#  - classes on the class path: classes.jar + libs/*.jar of each main AAR unzipped into target/classes
#    (javac and surefire both see target/classes); test AARs into target/aar-test-classes (added by surefire's
#    additionalClasspathElements, NOT target/test-classes, which surefire scans for tests);
#  - one resource table: aapt merges src/main/res with every AAR's res/ and writes
#      target/generated-sources/r/<package>/R.java for the app package and each library package,
#      target/resources.ap_ (resources.arsc + compiled XML + AndroidManifest.xml + assets; Robolectric loads it),
#      target/R.txt (all ids, for debugging).
# Usage: tools/android-prepare.sh <project basedir> <project build directory>
set -euo pipefail

BASE=${1:?basedir}
OUT=${2:?build directory}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
APP_ASSETS="$BASE/src/main/assets"
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)

# Debian's aapt (v0.2-debian, Android 10) and the API 29 framework-res.apk it links against.
# aapt cannot read android-all jars, hence -I framework-res.apk.
missing_tools() { ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; }
if missing_tools; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    exec 9>/tmp/android-prepare.lock && flock 9   # builds started together install one at a time
    if missing_tools; then
      echo "android-prepare: installing aapt and android-framework-res with apt-get" >&2
      { apt-get install -y -q aapt android-framework-res ||
        { apt-get update -q && apt-get install -y -q aapt android-framework-res; }; } >&2
    fi
  fi
fi
if missing_tools; then
  echo "android-prepare: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

EXPLODED="$OUT/aar-exploded"
GEN="$OUT/generated-sources/r"
APK="$OUT/resources.ap_"

# Up to date? (nothing in pom.xml, res/, assets/, the manifest, the copied AARs or this script is newer than the apk)
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -d "$EXPLODED" ] &&
   [ -z "$(find "$BASE/pom.xml" "$MANIFEST" "$APP_RES" "$APP_ASSETS" "$OUT/aar" "${BASH_SOURCE[0]}" -newer "$APK" -print -quit 2>/dev/null)" ]; then
  echo "android-prepare: up to date"
  exit 0
fi

rm -rf "$EXPLODED" "$GEN" "$OUT/aar-test-classes"
mkdir -p "$EXPLODED" "$GEN" "$OUT/classes" "$OUT/aar-test-classes"

RES_ARGS=()
PACKAGES=()

# explode <scope> <classes dir>
explode() {
  local scope=$1 dest=$2 aar rel dir pkg jar
  [ -d "$OUT/aar/$scope" ] || return 0
  while IFS= read -r aar; do
    rel=${aar#"$OUT/aar/$scope/"}          # repository layout: group/path/artifact/version/artifact-version.aar
    dir="$EXPLODED/$scope/${rel%.aar}"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$dest"
    done
    [ "$scope" = main ] || continue
    # Each AAR with a non-empty res/ becomes an aapt overlay (-S after the app's own res/).
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
      RES_ARGS+=(-S "$dir/res")
    fi
    # Library code reads <its manifest package>.R: generate that R class too.
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ] && { [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; }; then
      PACKAGES+=("$pkg")
    fi
  done < <(find "$OUT/aar/$scope" -name '*.aar' | LC_ALL=C sort)
}

explode main "$OUT/classes"
explode test "$OUT/aar-test-classes"

ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | LC_ALL=C sort -u | grep -vx "$APP_PACKAGE" | paste -sd: -)

# The first -S wins (the app's res/); --auto-add-overlay adds resources that only libraries define.
# res/values/public.xml in the app pins ids (e.g. mipmaps hard-coded as "res:///2130903051").
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  --output-text-symbols "$OUT" \
  -F "$APK"

echo "android-prepare: $(find "$EXPLODED/main" -name AndroidManifest.xml | wc -l) AARs; R classes for $APP_PACKAGE:$EXTRA"
