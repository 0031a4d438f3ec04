#!/bin/bash
# Android resources with Debian's aapt (run by Maven before compiling): unpacks the AARs that Maven
# copied to target/aar, builds the resource apk that Robolectric reads, and compiles the app's R and
# each library's R (the library's symbols with the app's ids) into target/classes.
set -e
T=$PWD/target G=$PWD/target/r
rm -rf $G && mkdir -p $G/ids/values $T/classes $T/test-classes/com/android/tools
res=()
for a in $T/aar/*/*.aar; do
  d=${a%.aar}
  if [ ! -d $d ]; then
    unzip -qo $a -d $d
    out=$T/classes && [[ $a == */test/* ]] && out=$T/test-classes
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out -x 'META-INF/*'; done
    # forms that aapt v1 does not read
    [ -d $d/res/values ] && sed -i -E 's#<id name="([^"]+)"/>#<item type="id" name="\1"/>#g;
      s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g;
      s#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' $d/res/values/*.xml
  fi
  [ -d $d/res ] && res+=(-S $d/res)
done
# material's layouts name ids that they declare later: declare every library id up front
cat $T/aar/*/*/R.txt | awk '$2=="id"{print "<item type=\"id\" name=\""$3"\"/>"}' | sort -u |
  (echo '<resources>'; cat; echo '</resources>') > $G/ids/values/ids.xml
aapt package -f -m --auto-add-overlay --max-res-version 29 -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -S $G/ids \
  -J $G --output-text-symbols $G -F $T/resources.ap_
for m in $T/aar/*/*/AndroidManifest.xml; do
  d=$(dirname $m) pkg=$(grep -o 'package="[^"]*"' $m | cut -d'"' -f2)
  [ -s $d/R.txt ] || continue
  mkdir -p $G/lib/$pkg
  sort -k2,2 $d/R.txt | awk -v p=$pkg 'NR==FNR{a[$2" "$3]=$0;next}
    FNR==1{print "package "p";public final class R{"}
    ($2" "$3) in a {v=a[$2" "$3];sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v)
      if($2!=t){if(t!="")print "}";t=$2;print "public static final class "t"{"}
      print "public static final "$1" "$3"="v";"}
    END{print "}}"}' $G/R.txt - > $G/lib/$pkg/R.java
done
javac -nowarn -d $T/classes $(find $G -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lempire.iptv\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
