#!/usr/bin/env bash
# Android steps of the Maven build, run by maven-antrun-plugin (generate-sources).
#
#   android-prepare.sh unpack   env: TARGET CLASSES
#     After maven-dependency-plugin copied the module's AARs to $TARGET/aars:
#     unzips each to $TARGET/aar/NAME/, and its classes.jar + libs/*.jar into
#     $CLASSES (the module's target/classes, i.e. its jar); patches the res/
#     for aapt v1.
#
#   android-prepare.sh aapt     env: BASEDIR TARGET FRAMEWORK_APK WITH_AAR_RES AAR_DIRS TEST_AAR_DIRS R_FILTER
#     Generates R.java (app package + one per AAR package, as AGP does) into
#     $TARGET/generated-sources/r and the resource APK $TARGET/resources.ap_
#     that Robolectric loads, with Debian's aapt (v1). AAR_DIRS: colon-separated
#     folders of unpacked AARs (the libs modules' target/aar). The manifest
#     compiled into the APK (Robolectric's PackageManager reads the APK's) is
#     $TARGET/merged-manifest/AndroidManifest.xml: the app manifest plus the
#     <application> children of the AARs in TEST_AAR_DIRS (ui-test-manifest's
#     ComponentActivity, androidx.test's activities).
set -euo pipefail
MODE=${1:?unpack or aapt}

if [ "$MODE" = unpack ]; then
  : "${TARGET:?}" "${CLASSES:?}"
  command -v unzip >/dev/null || { echo "unzip not found: run build-support/install-tools.sh" >&2; exit 1; }
  AARS="$TARGET/aars"
  AAR_DIR="$TARGET/aar"
  mkdir -p "$AAR_DIR" "$CLASSES"
  list=$(cd "$AARS" 2>/dev/null && ls -- *.aar 2>/dev/null | sort || true)
  mode="strip-newer-attrs=${STRIP_NEWER_ATTRS:-true}"
  if [ "$(cat "$AAR_DIR/.mode" 2>/dev/null)" != "$mode" ]; then
    rm -rf "$AAR_DIR"; mkdir -p "$AAR_DIR"      # re-patch every AAR's res/
  fi
  if [ -f "$AAR_DIR/.list" ] && [ -n "$(comm -23 "$AAR_DIR/.list" <(echo "$list"))" ]; then
    # an AAR went away (version change): its classes would linger in target/classes
    echo "android-prepare: AAR set changed, cleaning $AAR_DIR and $CLASSES"
    rm -rf "$AAR_DIR" "$CLASSES"; mkdir -p "$AAR_DIR" "$CLASSES"
  fi
  n=0
  for aar in $list; do
    out="$AAR_DIR/${aar%.aar}"
    [ -f "$out/.done" ] && [ "$out/.done" -nt "$AARS/$aar" ] && continue
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$AARS/$aar" -d "$out"
    for j in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -f "$j" ] || continue
      rc=0; unzip -q -o "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 2>/dev/null || rc=$?
      # 11: nothing matched the exclusion (that jar has no MANIFEST.MF)
      [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $j failed ($rc)" >&2; exit 1; }
    done
    if [ -d "$out/res" ]; then
      # aapt v1 does not know aapt2's <id name="x"/> short form
      { grep -rlE '<id name=' "$out/res" --include='*.xml' || true; } |
        xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g'
      # Debian's framework-res.apk is API 29: drop uses of attributes it lacks (android:lStar, API 31)
      # aapt v1 rejects a format on a framework attribute in a declare-styleable (constraintlayout 2.2)
      { grep -rlE '<attr format="[^"]*" name="android:' "$out/res" --include='*.xml' || true; } |
        xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g'
      # aapt v1 knows no <macro> (Material 1.7+): expand each @macro/NAME to its value, then drop the macros
      python3 "$(dirname "$0")/expand-macros.py" "$out/res"
      # aapt v1 takes a fraction dimen (30%) only as an item with that format
      { grep -rlE '<dimen name="[^"]*">[0-9.]+%p?</dimen>' "$out/res" --include='*.xml' || true; } |
        xargs -r sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
      # aapt2 lets a layout name @id/x before its @+id/x; aapt v1 wants each id declared: declare them all
      ids=$(grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$out/res" --include='*.xml' | sed -E 's#@\+?id/##' | sort -u || true)
      if [ -n "$ids" ]; then
        mkdir -p "$out/res/values"
        { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
          echo "$ids" | sed -E 's#(.*)#  <item name="\1" type="id"/>#'; echo '</resources>'; } > "$out/res/values/zz-declared-ids.xml"
      fi
      if [ "${STRIP_NEWER_ATTRS:-true}" = true ]; then
        { grep -rlE 'android:lStar' "$out/res" --include='*.xml' || true; } |
          xargs -r sed -i -E -e 's#<attr name="android:lStar"[[:space:]]*/>##g' -e 's#[[:space:]]android:lStar="[^"]*"##g'
        # resources for API 31 and later name framework resources that API 29 lacks (system_neutral1_600 ...)
        find "$out/res" -maxdepth 1 -type d -regex '.*-v3[1-9]\(-.*\)?$' -exec rm -rf {} +
      fi
    fi
    touch "$out/.done"; n=$((n+1))
  done
  [ "$(cat "$AAR_DIR/.list" 2>/dev/null)" = "$list" ] || echo "$list" > "$AAR_DIR/.list"
  [ "$(cat "$AAR_DIR/.mode" 2>/dev/null)" = "$mode" ] || echo "$mode" > "$AAR_DIR/.mode"
  echo "android-prepare: $(echo "$list" | grep -c . || true) AARs, $n unpacked now"
  exit 0
fi

[ "$MODE" = aapt ] || { echo "unknown mode $MODE" >&2; exit 2; }
: "${BASEDIR:?}" "${TARGET:?}" "${FRAMEWORK_APK:?}"
WITH_AAR_RES=${WITH_AAR_RES:-true}
command -v aapt >/dev/null || { echo "aapt not found: run build-support/install-tools.sh" >&2; exit 1; }
[ -f "$FRAMEWORK_APK" ] || { echo "$FRAMEWORK_APK missing: run build-support/install-tools.sh" >&2; exit 1; }

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
STAMP="$TARGET/aapt.stamp"
IFS=: read -r -a aar_dirs <<< "${AAR_DIRS:-}${TEST_AAR_DIRS:+:$TEST_AAR_DIRS}"

# Up to date? (inputs: this script, manifest, app res/assets, unpacked AARs)
inputs=("$0" "$MANIFEST" "$APP_RES")
for d in "${aar_dirs[@]}"; do [ -d "$d" ] && inputs+=("$d"); done
[ -d "$APP_ASSETS" ] && inputs+=("$APP_ASSETS")
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN" ] &&
   [ "$(cat "$STAMP")" = "$WITH_AAR_RES $FRAMEWORK_APK ${R_FILTER:-false} ${AAR_DIRS:-} ${TEST_AAR_DIRS:-}" ] &&
   [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit)" ]; then
  echo "aapt: up to date"
  exit 0
fi

# Merged manifest = app manifest + <application> children of the test AARs (a minimal manifest merge).
IFS=: read -r -a test_dirs <<< "${TEST_AAR_DIRS:-}"
frag=$(mktemp)
: > "$frag"
for dir in "${test_dirs[@]}"; do
  for m in "$dir"/*/AndroidManifest.xml; do
    [ -f "$m" ] || continue
    awk '/<application[^>]*\/>/ {next}
         /<application/ {s=1} s==1 && />/ {s=2; next} s==1 {next}
         /<\/application>/ {s=0} s==2' "$m" >> "$frag"
  done
done
mkdir -p "$TARGET/merged-manifest"
awk -v ff="$frag" '/<\/application>/ {while ((getline l < ff) > 0) print l} {print}' "$MANIFEST" \
  > "$TARGET/merged-manifest/AndroidManifest.xml"
rm -f "$frag"
MERGED="$TARGET/merged-manifest/AndroidManifest.xml"

# App res first: with several -S, the first match wins; --auto-add-overlay lets the AARs add theirs.
args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$MERGED" -I "$FRAMEWORK_APK" -S "$APP_RES")
extra=()
for dir in "${aar_dirs[@]}"; do
  [ -d "$dir" ] || continue
  for d in "$dir"/*/; do
    d=${d%/}
    [ -f "$d/AndroidManifest.xml" ] || continue
    if [ "$WITH_AAR_RES" = true ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      args+=(-S "$d/res")
    fi
    # an R class for every AAR package: AAR code reads its own R, and AARs ship none
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra+=("$pkg")
  done
done
[ ${#extra[@]} -gt 0 ] && args+=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)")
[ -d "$APP_ASSETS" ] && args+=(-A "$APP_ASSETS")

tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
mkdir -p "$tmp/gen"
printf '%q ' aapt "${args[@]}" -J "$GEN" -F "$APK" > "$TARGET/aapt.cmd"   # for reading; the run below writes to $tmp
aapt "${args[@]}" -J "$tmp/gen" -F "$tmp/resources.ap_"

# Slim the R.java files: drop aapt's javadoc (most of their bytes); with R_FILTER=true keep in each
# AAR package's R only the symbols its R.txt lists (as AGP does with non-transitive R classes).
declare -A rtxt=()
for dir in "${aar_dirs[@]}"; do
  for d in "$dir"/*/; do
    d=${d%/}
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
    [ -n "$pkg" ] && [ -f "$d/R.txt" ] && rtxt[$pkg]="${rtxt[$pkg]:-} $d/R.txt"
  done
done
(cd "$tmp/gen" && find . -name R.java) | while read -r f; do
  pkg=$(dirname "${f#./}" | tr / .)
  keep=/dev/null; filter=0
  if [ "${R_FILTER:-false}" = true ] && [ -n "${rtxt[$pkg]:-}" ]; then
    keep=$(mktemp); cat ${rtxt[$pkg]} > "$keep"; filter=1
  fi
  awk -v filter=$filter -v keepf="$keep" '
    BEGIN { if (filter) while ((getline l < keepf) > 0) { split(l, a, " "); k[a[2] " " a[3]] = 1 } }
    incomment { if ($0 ~ /\*\//) incomment = 0; next }
    /^[[:space:]]*\/\*/ { if ($0 !~ /\*\//) incomment = 1; next }
    /public static final class [A-Za-z_]+ \{/ { type = $5; print; next }
    inarray { if (printarr) print; if ($0 ~ /};/) inarray = 0; next }
    /public static final int\[\] / { name = $5; sub(/=.*/, "", name); printarr = !filter || ((type " " name) in k)
                                       if ($0 !~ /};/) inarray = 1; if (printarr) print; next }
    /public static final int / { name = $5; sub(/=.*/, "", name); if (!filter || ((type " " name) in k)) print; next }
    { print }' "$tmp/gen/$f" > "$tmp/gen/$f.slim"
  mv "$tmp/gen/$f.slim" "$tmp/gen/$f"
  # android:lStar stripped above: androidx.core still reads ColorStateListItem_android_lStar; give it the app lStar's slot
  if grep -q 'ColorStateListItem_lStar' "$tmp/gen/$f" && ! grep -q 'ColorStateListItem_android_lStar' "$tmp/gen/$f"; then
    sed -i -E 's#^(.*)ColorStateListItem_lStar(.*)$#&\n\1ColorStateListItem_android_lStar\2#' "$tmp/gen/$f"
  fi
  if [ $filter = 1 ]; then rm -f "$keep"; fi
done

# Replace R.java files only when their content changed, so that the compilers'
# staleness checks are not tripped by fresh timestamps.
mkdir -p "$GEN"
(cd "$tmp/gen" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$tmp/gen/$f" "$GEN/$f"; then
    [ -f "$GEN/$f" ] && touch "$tmp/r-changed"
    mkdir -p "$(dirname "$GEN/$f")"
    cp "$tmp/gen/$f" "$GEN/$f"
  fi
done
# R ids are constants, inlined into the classes that use them; Kotlin's Maven IC missed that
# (stale ids in test classes after a resource was added), so an R change forces a full Kotlin build.
if [ -f "$tmp/r-changed" ] && [ -d "$TARGET/kotlin-ic" ]; then
  echo "aapt: R changed, dropping Kotlin IC caches"
  rm -rf "$TARGET/kotlin-ic"
fi
cp "$tmp/resources.ap_" "$APK"
echo "$WITH_AAR_RES $FRAMEWORK_APK ${R_FILTER:-false} ${AAR_DIRS:-} ${TEST_AAR_DIRS:-}" > "$STAMP"
echo "aapt: wrote $APK and $(find "$GEN" -name R.java | wc -l) R.java"
