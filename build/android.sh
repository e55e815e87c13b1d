#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes on the class paths, compiles the resources with Debian's aapt into R
# and target/resources.ap_, and writes the config that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar"
res_args=() packages=()
for aar in "$target"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    out="$target/classes"
    [ "$scope" = test ] && out="$target/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    touch "$dir"
  fi
  if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# aapt refuses the assets' non-ASCII names, so they join the apk here.
python3 - "$base/src/main/assets" "$target/resources.ap_" <<'PY'
import os, sys, zipfile
with zipfile.ZipFile(sys.argv[2], "a") as apk:
    for root, _, files in os.walk(sys.argv[1]):
        for f in files:
            path = os.path.join(root, f)
            apk.write(path, "assets/" + os.path.relpath(path, sys.argv[1]), zipfile.ZIP_STORED)
PY
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.welvilia.paigongbao
PROPS
# The backend stand-in's setting: a hosts file that points the app's server names at this machine, and a
# self-signed certificate naming them, with a trust store for the app's side.
srv="$target/stub-server"
hosts="api.workorder.example api.dispatch.example api.jobboard.example api.orders.example api.orderhub.example api.workmap.example api.workdispatch.example api.service.example www.workdispatch.example api.map.baidu.com"
mkdir -p "$srv"
{ echo "127.0.0.1 localhost $(hostname)"; for h in $hosts; do echo "127.0.0.1 $h"; done; } > "$srv/hosts"
if [ ! -f "$srv/trust.p12" ]; then
  san=$(printf 'dns:%s,' $hosts localhost)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
    -ext "SAN=${san%,}" -keystore "$srv/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt
  keytool -exportcert -alias server -keystore "$srv/server.p12" -storepass changeit -file "$srv/server.cer"
  keytool -importcert -alias server -file "$srv/server.cer" -keystore "$srv/trust.p12" -storetype PKCS12 \
    -storepass changeit -noprompt
fi
