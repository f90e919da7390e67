#!/usr/bin/env bash
# Called by maven-antrun-plugin in the `initialize` phase (see pom.xml).
#  1. unpack each AAR (copied by dependency:copy-dependencies to $TARGET/aar-files) into $TARGET/aar/<group.artifact>/
#  2. merge every classes.jar + libs/*.jar into $TARGET/classes (first entry of every compile/test class path)
#  3. aapt (v1, Debian package `aapt`) -> R.java for the app package and every AAR package, plus resources.ap_
#  4. Robolectric test_config.properties pointing at resources.ap_ (binary resources mode)
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
AAR_FILES=$TARGET/aar-files
AAR=$TARGET/aar
CLASSES=$TARGET/classes
LIB_CLASSES=$TARGET/lib-classes   # the libraries' classes; copied anew into $CLASSES at every build
GEN=$TARGET/generated-sources/aapt
APP_RES=$BASEDIR/src/main/res
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

extract() { # extract() ARCHIVE DEST [unzip-excludes...]
  local f=$1 d=$2; shift 2
  mkdir -p "$d"
  if command -v unzip >/dev/null; then
    unzip -qo "$f" -d "$d" ${1:+-x $@} || [ $? -eq 11 ]   # 11 = nothing left to extract (e.g. empty classes.jar)
  else (cd "$d" && jar xf "$f"); fi
}

# ---- 1 + 2: unpack AARs, merge their classes -------------------------------------------------------------
[ -d "$LIB_CLASSES" ] || rm -f "$AAR"/*/.done
mkdir -p "$AAR" "$LIB_CLASSES" "$GEN"
FW_ATTRS=$TARGET/framework-public-attrs.txt
[ -s "$FW_ATTRS" ] || "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null \
   | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$FW_ATTRS"
# keep META-INF/*.kotlin_module (kotlinc needs them to see top-level/extension functions of -ktx AARs)
META_EXCL='META-INF/MANIFEST.MF META-INF/*.SF META-INF/*.RSA META-INF/*.DSA'
RES_DIRS=()      # -S arguments, in dependency-list order (first wins on duplicates)
PKGS=()          # library packages that get an R class
shopt -s nullglob
for f in "$AAR_FILES"/*.aar; do
  name=$(basename "$f" .aar)
  d=$AAR/$name
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; extract "$f" "$d"
    [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$LIB_CLASSES" $META_EXCL
    for j in "$d"/libs/*.jar; do extract "$j" "$LIB_CLASSES" $META_EXCL; done
    touch "$d/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 (Android 10 tools, framework API 29) cannot compile resources that target newer platforms:
    # drop -v31+ qualified directories (values-v31, color-v31, ...); older fallbacks remain.
    if [ ! -f "$d/.fixed" ]; then
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      python3 "$(dirname "$0")/fix_res_for_aapt1.py" "$d/res" "$FW_ATTRS" "$TARGET/aapt1-local-android-attrs.txt"   # aapt2-only syntax -> aapt v1 syntax
      touch "$d/.fixed"
    fi
    RES_DIRS+=(-S "$d/res")
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PKGS+=("$pkg")
  fi
done

# a fresh output folder, holding only the libraries' classes: no class of an earlier build (of a file that has
# since left the compile set) can stand in for a missing one
rm -rf "$CLASSES"; cp -a "$LIB_CLASSES" "$CLASSES"

# ---- 3: aapt -> R.java + resources.ap_ --------------------------------------------------------------------
APP_S=()
[ -d "$APP_RES" ] && APP_S=(-S "$APP_RES")
# local stand-ins for framework attrs newer than API 29 that library styleables name (see fix_res_for_aapt1.py)
COMPAT=$TARGET/aapt1-compat/res
mkdir -p "$COMPAT/values"
{ echo '<resources>'
  sort -u "$TARGET/aapt1-local-android-attrs.txt" 2>/dev/null | while read -r a; do
    echo "  <attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
  done
  echo '</resources>'; } > "$COMPAT/values/aapt1_compat_attrs.xml"
APP_S+=(-S "$COMPAT")
# the app's assets (for example the maps SDK's cacert.pem) go into resources.ap_, where Robolectric reads them
[ -d "$BASEDIR/src/main/assets" ] && APP_S+=(-A "$BASEDIR/src/main/assets")
# R classes only for the packages that the code uses (EXTRA_R_PACKAGES, colon-separated): a full R class for
# every library package is ~2.5 MB of source each
EXTRA=${EXTRA_R_PACKAGES:-}
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${APP_S[@]}" "${RES_DIRS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_"
echo "android-prep: $(ls "$AAR_FILES"/*.aar | wc -l) AARs, $(find "$LIB_CLASSES" -name '*.class' | wc -l) library classes"

# library R classes from each AAR's R.txt, valued from the app's table (only what each library declares)
python3 "$(dirname "$0")/gen_lib_r.py" "$TARGET/R.txt" "$AAR" "$GEN"

# ---- 4: Robolectric binary-resources config ----------------------------------------------------------------
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PACKAGE
EOF
