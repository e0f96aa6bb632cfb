#!/usr/bin/env bash
# Run by the build: fetches the AARs (which Maven can't resolve) and jars below, unpacks their classes
# into target/classes and links all resources with aapt into target/gen and target/resources.ap_.
set -e
mkdir -p "$(dirname "$0")/target"; cd "$(dirname "$0")/target"
x=androidx
libs=($x.activity:activity:1.7.0 $x.annotation:annotation-experimental:1.4.0 $x.appcompat:appcompat{,-resources}:1.7.0
$x.arch.core:core-runtime:2.2.0 $x.core:core:1.13.0 $x.customview:customview{,-poolingcontainer}:1.0.0
$x.drawerlayout:drawerlayout:1.0.0 $x.emoji2:emoji2{,-views-helper}:1.3.0 $x.exifinterface:exifinterface:1.3.6
$x.fragment:fragment:1.5.4 $x.lifecycle:lifecycle-{livedata-core,process,runtime,viewmodel,viewmodel-savedstate}:2.6.2
$x.recyclerview:recyclerview:1.3.2 $x.savedstate:savedstate:1.2.1 $x.startup:startup-runtime:1.1.1
$x.tracing:tracing:1.1.0 $x.vectordrawable:vectordrawable{,-animated}:1.1.0 $x.versionedparcelable:versionedparcelable:1.1.1
$x.test:monitor:1.8.0 com.github.bumptech.glide:{gifdecoder,glide}:4.16.0 com.google.android.gms:play-services-{basement:18.3.0,tasks:18.1.0}
$x.annotation:annotation:1.5.0:jar $x.arch.core:core-common:2.2.0:jar $x.collection:collection:1.1.0:jar
$x.lifecycle:lifecycle-common:2.6.2:jar org.jetbrains.kotlin:kotlin-stdlib:1.8.22:jar
com.github.bumptech.glide:{annotations,disklrucache}:4.16.0:jar)
if [ ! -f aar/done ]; then
  items=
  for c in "${libs[@]}"; do
    IFS=: read -r g a v t <<< "$c"
    items+="<artifactItem><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-aar}</type></artifactItem>"
  done
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>l</groupId><artifactId>l</artifactId><version>1</version>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration>
<outputDirectory>lib</outputDirectory><artifactItems>$items</artifactItems></configuration></plugin></plugins></build></project>" > libs.xml
  mvn -q -B -f libs.xml dependency:copy
  for j in lib/*.jar; do unzip -qo "$j" -d classes; done
  for f in lib/*.aar; do
    d=aar/$(basename "$f" .aar)
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
    # aapt v1 reads neither <id> items nor the android:lStar attribute
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's#</id>#</item>#g; s#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' {} +
  done
  touch aar/done
fi
res= pkgs=
for d in aar/*/; do
  [ -d "$d/res" ] && res+=" -S $d/res"
  [ -s "$d/R.txt" ] && pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J gen -F resources.ap_
