#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar; compiles all resources with aapt.
set -e
cd target
for a in aar/*/*.aar; do
  d=${a%.aar}; mkdir -p $d && unzip -qo $a -d $d
  case $a in aar/test/*) out=test-classes;; *) out=classes;; esac
  unzip -qo $d/classes.jar -d $out
done
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(for r in aar/*/*/res; do echo -S $r; done) \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core
