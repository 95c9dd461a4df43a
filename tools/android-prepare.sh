#!/usr/bin/env bash
# Unzips the AARs' classes into target/classes, compiles the app's and the AARs' res/ with
# aapt v1 into one resource APK, and writes R classes for the app and for each library.
# Usage: android-prepare.sh <basedir> <target dir> <framework-res.apk>
set -euo pipefail
BASE=$1
TARGET=$2
FW=$3
AARS=$TARGET/aars
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/aapt
OUT=$TARGET/aapt
mkdir -p "$AARS" "$CLASSES/META-INF" "$GEN" "$OUT" "$OUT/ids/values"

for aar in "$TARGET"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$AARS/$name
    if [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ]; then continue; fi
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -x 'META-INF/*' -d "$CLASSES" || [ $? -eq 11 ]
        tmp=$(mktemp -d)
        unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$tmp" 2>/dev/null || true
        for m in "$tmp"/META-INF/*.kotlin_module; do
            [ -f "$m" ] && cp "$m" "$CLASSES/META-INF/${name}__$(basename "$jar" .jar)__$(basename "$m")"
        done
        rm -rf "$tmp"
    done
    # aapt v1 reads only the older forms of these values
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="dimension" name="(android:translation[XYZ])"\s*/>#<attr name="\1"/>#g' \
            -e 's#<attr name="(android:translation[XYZ])" format="dimension"\s*/>#<attr name="\1"/>#g' \
            -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
    fi
    touch "$dir/.done"
done

RES_DIRS=()
for d in "$AARS"/*/res; do
    [ -d "$d" ] && [ -n "$(ls -A "$d")" ] && RES_DIRS+=("$d")
done

# every id that any res names, declared once at the lowest priority (aapt v1 rejects forward references)
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "${RES_DIRS[@]}" 2>/dev/null \
        | sed -E 's#@\+?id/##' | sort -u | sed -E 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$OUT/ids/values/ids.xml"

ARGS=(-S "$BASE/src/main/res")
for d in "${RES_DIRS[@]}"; do ARGS+=(-S "$d"); done
ARGS+=(-S "$OUT/ids")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors -0 '' -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
    "${ARGS[@]}" "${ASSETS[@]}" -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/resources.ap_"

# a slim R class for each library, with the final values of the app's R.txt
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
declare -A DONE_PKG=([$APP_PKG]=1)
for dir in "$AARS"/*/; do
    [ -s "$dir/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -z "${DONE_PKG[$pkg]:-}" ] || continue
    DONE_PKG[$pkg]=1
    out=$GEN/${pkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" '
        FNR == NR { key = $2 " " $3; val[key] = substr($0, index($0, $4)); kind[key] = $1; next }
        { key = $2 " " $3; if (key in val) { want[$2] = want[$2] "        public static " (kind[key] == "int[]" ? "int[]" : "int") " " $3 " = " val[key] ";\n" } }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (t in want) print "    public static final class " t " {\n" want[t] "    }"
            print "}"
        }' "$OUT/R.txt" "$dir/R.txt" > "$out"
done
