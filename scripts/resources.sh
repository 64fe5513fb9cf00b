#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that the dependency plugin
# copied to target/aars, puts their classes on the class path, links all resources with Debian's
# aapt into target/resources.ap_ and writes R for the app and each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=com.velrevio.businessforwa
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/ids/values
res=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # androidx.test's classes are for the tests alone.
    out=$T/classes; case $name in androidx.test.*) out=$T/test-classes;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    # aapt1 reads neither <id name=.../> nor format= on android: attributes of a styleable.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    fi
  fi
  case $name in androidx.test.*) continue;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
# Every id the libraries name, so that forward @id/ references resolve.
{ echo '<resources>'
  cat $T/aar/*/R.txt 2>/dev/null | awk '$2 == "id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
  echo '</resources>'; } > $T/ids/values/ids.xml
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res \
  "${res[@]}" -S $T/ids -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_
# Library code reads its own <pkg>.R: a thin R per package whose classes extend the app's.
rjava=$T/generated-sources/r/${APP//.//}/R.java
sed -i -E 's/public static final class/public static class/' "$rjava"
kinds=$(grep -oE 'public static class [a-z_]+' "$rjava" | awk '{print $4}')
for manifest in $T/aar/*/AndroidManifest.xml; do
  pkg=$(grep -oE 'package="[^"]+"' "$manifest" | head -1 | cut -d'"' -f2)
  [ -z "$pkg" ] || [ "$pkg" = $APP ] && continue
  file=$T/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$file")"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends $APP.R.$k {}"; done
    echo "}"; } > "$file"
done
