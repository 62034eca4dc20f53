#!/usr/bin/env bash
# Helper for the Maven build (called through exec-maven-plugin). Three commands:
#
#   android-res.sh explode FILES_DIR OUT_DIR
#       Unzip every FILES_DIR/*.aar (copied there by dependency:copy-dependencies) into
#       OUT_DIR/<name>/ and make its res/ digestible for aapt v1 (see sanitize). Re-done
#       only when the .aar is newer. (maven-dependency-plugin cannot unpack AARs itself:
#       "Unknown archiver type: No such archiver: 'aar'".)
#
#   android-res.sh manifest SRC OUT PACKAGE MIN_SDK TARGET_SDK
#       Write the app manifest aapt and Robolectric read: SRC plus package=, <uses-sdk>,
#       ${applicationId} filled in (see gen_manifest).
#
#   android-res.sh aapt MANIFEST APP_RES APP_ASSETS FRAMEWORK_APK AAR_DIR GEN_DIR OUT_APK [PKG...]
#       One aapt (v1) run over the app's res and every exploded AAR's res:
#       - R.java for the app package and, via --extra-packages, for every AAR package whose
#         R.txt is not empty (library classes read their own R fields at run time), and for
#         each further PKG whose R the code reads; all get the same ids;
#       - OUT_APK: the binary resource apk (resources.arsc, compiled xml, assets) that
#         Robolectric loads (android_resource_apk in test_config.properties).
set -euo pipefail

sanitize() { # AAR_DIR: rewrite the two aapt2-only forms found in AndroidX values files
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    # <id name="x"/> (lifecycle-runtime/-viewmodel 2.3.x, savedstate 1.1.x) -> <item type="id" name="x"/>
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    # <attr name="android:x" format="..."/> in a declare-styleable (constraintlayout 2.1.x):
    # aapt v1 takes it for a redefinition of the framework attr -> drop the format
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  '
}

explode() { # FILES_DIR OUT_DIR
  local src=$1 dest=$2 f d
  mkdir -p "$dest"
  for d in "$dest"/*/; do # drop what belongs to an AAR no longer there (version changed)
    [ -d "$d" ] || continue; d=${d%/}
    [ -f "$src/$(basename "$d").aar" ] || rm -rf "$d"
  done
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d="$dest/$(basename "$f" .aar)"
    if [ ! -f "$d/.exploded" ] || [ "$f" -nt "$d/.exploded" ]; then
      rm -rf "$d"; mkdir -p "$d"
      if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
      sanitize "$d"
      touch "$d/.exploded"
    fi
  done
}

run_aapt() { # MANIFEST APP_RES APP_ASSETS FRAMEWORK_APK AAR_DIR GEN_DIR OUT_APK [PKG...]
  local manifest=$1 app_res=$2 app_assets=$3 framework=$4 aar_dir=$5 gen=$6 apk=$7 d p extra=""
  shift 7
  command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$framework" ] || { echo "missing $framework: apt-get install -y android-framework-res" >&2; exit 1; }
  local res_args=() asset_args=() pkgs=("$@")
  # -S order = precedence (first wins; later dirs are overlays): app first, then libraries
  [ -d "$app_res" ] && res_args+=(-S "$app_res")
  [ -d "$app_assets" ] && asset_args+=(-A "$app_assets")
  for d in "$aar_dir"/*/; do
    [ -d "$d" ] || continue
    d=${d%/}
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
  if [ ${#pkgs[@]} -gt 0 ]; then extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -); fi
  rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
  set -x
  aapt package -f -m --auto-add-overlay \
    -M "$manifest" -I "$framework" -J "$gen" -F "$apk" \
    ${extra:+--extra-packages "$extra"} \
    "${res_args[@]}" "${asset_args[@]}"
  { set +x; } 2>/dev/null
  # ~85% of each R.java is javadoc; dropping it makes kapt/kotlinc/javac markedly faster
  find "$gen" -name R.java -print0 | xargs -0 -r perl -0pi -e 's{/\*.*?\*/}{}gs'
}

gen_manifest() { # SRC OUT PACKAGE MIN_SDK TARGET_SDK
  # What Gradle's manifest merger would add to the app's own manifest: the package attribute
  # (AGP 7+ keeps it in build.gradle as 'namespace'; aapt v1 refuses a manifest without it),
  # <uses-sdk> (Robolectric reads targetSdkVersion from this file) and ${applicationId}.
  # Library manifests are NOT merged (their providers/services/activities stay undeclared).
  local src=$1 out=$2
  mkdir -p "$(dirname "$out")"
  PKG=$3 MIN=$4 TARGET=$5 perl -0pe '
    s{<!--.*?-->}{}gs;
    s{<manifest\b(?![^>]*\bpackage=)}{<manifest package="$ENV{PKG}"}s;
    s{(<manifest\b[^>]*>)}{$1\n    <uses-sdk android:minSdkVersion="$ENV{MIN}" android:targetSdkVersion="$ENV{TARGET}" />}s unless /<uses-sdk\b/;
    s{\$\{applicationId\}}{$ENV{PKG}}g;
  ' "$src" > "$out"
}

cmd=${1:?usage: android-res.sh explode|manifest|aapt ...}; shift
case $cmd in
  explode) explode "$@" ;;
  manifest) gen_manifest "$@" ;;
  aapt) run_aapt "$@" ;;
  *) echo "unknown command $cmd" >&2; exit 2 ;;
esac
