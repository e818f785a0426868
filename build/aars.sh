# Run by Maven in generate-sources, from the project root: unpacks each AAR that
# maven-dependency-plugin copied to target/aar, puts its classes in target/classes, and runs
# Debian's aapt for R (the app's and each library package's) and target/resources.ap_.
set -e
out=target
mkdir -p $out/classes $out/generated-sources/r
res="-S src/main/res"
for aar in $out/aar/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d $out/classes
    fi
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
    fi
done
packages=android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview
packages=$packages:android.support.compat:android.support.coordinatorlayout:android.support.transition
packages=$packages:android.support.v7.cardview:com.simplecityapps.recyclerview_fastscroll
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $out/generated-sources/r -F $out/resources.ap_ --extra-packages $packages
