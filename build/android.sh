#!/bin/bash
# Does what Maven can't for an Android app: puts each AAR's classes.jar on the class path (in target/classes),
# then has Debian's aapt make R (for the app and for the AARs that read their own R) and package the resources
# and assets where Robolectric's default (binary) resource mode finds them.
set -e
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x
RES="-S src/main/res" PKGS=""
for a in $T/aar/*.aar; do
    n=$T/aar-x/$(basename $a .aar)
    rm -rf $n && unzip -qo $a -d $n
    [ -f $n/classes.jar ] && unzip -qo $n/classes.jar -d $T/classes
    if [ -s $n/R.txt ]; then
        PKGS="$PKGS:$(grep -o 'package="[^"]*"' $n/AndroidManifest.xml | cut -d'"' -f2)"
        # aapt reads ids only in the <item type="id"> form
        [ -d $n/res ] && RES="$RES -S $n/res" && sed -i 's/<id name=/<item type="id" name=/' $n/res/values/values.xml

    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" \
    -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.SydaZa.Valentine.Maker.ValentineCollageMaker
P
