#!/bin/sh
# Unpacks each AAR (copied to target/aars) and its classes into target/classes, makes aapt v1 able to
# read the libraries' resources, then links them with the app's: one R.java per package (compiled
# into target/classes) and target/res.apk, the resource apk that Robolectric loads.
set -e
T=target
rm -rf $T/aar $T/r && mkdir -p $T/aar $T/r $T/classes
packages=
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' {} +
    res="$res -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  -J $T/r -F $T/res.apk --extra-packages "${packages#:}"
javac -nowarn -d $T/classes $(find $T/r -name R.java)
