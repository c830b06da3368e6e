#!/bin/sh
set -e
# Run by Maven in generate-sources: links the app's resources with the support libraries' (AARs)
# by Debian's aapt, makes R for every package and target/app.apk for Robolectric, and unpacks the
# AARs' classes into target/classes.
cd target
mkdir -p r; S= P=
for a in aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -A ../src/main/assets -J r -F app.apk
javac -nowarn -d classes $(find r -name R.java)
