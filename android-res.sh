#!/usr/bin/env bash
# Runs in the generate-sources phase (from pom.xml), with the project folder as working directory.
# 1. unpacks each AAR that maven-dependency-plugin copied to target/aar-files,
# 2. unzips its classes.jar (and libs/*.jar) into target/classes, so javac, kotlinc and surefire see them,
# 3. runs aapt (v1) once: R.java for the app package and every library package (--extra-packages),
#    and the compiled resource apk target/resources.ap_ that Robolectric loads.
set -euo pipefail
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
extract() { # zip, destination folder
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1"); fi
}
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r"
res_args=(); pkgs=()
for aar in "$PWD/$T"/aar-files/*.aar; do
  d="$PWD/$T/aars/$(basename "$aar" .aar)"
  mkdir -p "$d"; extract "$aar" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && extract "$j" "$PWD/$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
rm -rf "$T/classes/META-INF/MANIFEST.MF"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_"
echo "android-res.sh: $(( ${#res_args[@]} / 2 )) AAR res folders, R for ${#pkgs[@]} library packages, apk $T/resources.ap_"
