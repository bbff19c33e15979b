#!/bin/sh
# Unpacks each AAR that Maven copied to target/aars: its jars into target/classes, its resources
# into one aapt run with the app's own, which writes target/app.ap_ and the R classes.
set -e
t=target
res=
pkgs=com.app.trikojis
mkdir -p $t/classes $t/gen $t/aar
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    if [ -d "$d/res" ]; then
        # aapt 1 knows neither <id> tags nor the framework's android:lStar (API 31)
        find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' \
            -e 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' {} +
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J $t/gen -F $t/app.ap_
javac -d $t/classes $(find $t/gen -name R.java)
