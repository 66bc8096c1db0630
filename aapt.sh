#!/bin/bash
# Unpacks the AAR dependencies onto the class path and links the resources with aapt.
set -e
t=target; mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(); pk=()
for a in $t/aar-files/*.aar; do
  d=$t/aar/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*' || true
  if [ -d $d/res ]; then res+=(-S $d/res); pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)); fi
done
# me.dm7.barcodescanner.zxing keeps its own R in src/main/java: no R is generated for it
pk=(${pk[@]/me.dm7.barcodescanner.zxing}); pk+=(com.pelnoren.mdsstudent com.pelnoren.lib com.lib com.pelnoren.share com.king.photo com.fenrarex)
extra=$(IFS=:; echo "${pk[*]}" | sed 's/::*/:/g; s/^://; s/:$//')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages $extra
rm -rf $t/generated-sources/r/me/dm7/barcodescanner/zxing $t/generated-sources/r/com/mivatro
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.gzjt.mdsstudent\n' $PWD/src/main/AndroidManifest.xml $PWD/$t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties
