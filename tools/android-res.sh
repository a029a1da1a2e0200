#!/usr/bin/env bash
# Maven 在 generate-sources 阶段调用：AAR 的类放进 classes/，AAR 的 res/ 改写成 aapt 10 (API 29) 能读的样子，
# aapt 生成 R 与资源包 resources.ap_，再写 Robolectric 读取的 test_config.properties。
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target}
aars=$out/aars
mkdir -p "$out/classes" "$out/aar-res" "$out/aar-unpacked" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

resargs=()
pkgs=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    d=$out/aar-unpacked/$name
    [ -d "$d" ] || unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        # 没有 META-INF 的 jar 会多一句提示，不是错误
        if [ -f "$j" ]; then
            unzip -qqo "$j" -x 'META-INF/*' -d "$out/classes" 2> /dev/null
        fi
    done
    if [ -d "$d/res" ]; then
        r=$out/aar-res/$name
        rm -rf "$r"
        cp -r "$d/res" "$r"
        # API 29 以后的限定目录 aapt 不认
        find "$r" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
        find "$r" -name '*.xml' -exec perl -pi -e '
            s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
            s#"\@id/#"\@+id/#g;
            s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g;
            s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g;
            s#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
        ' {} +
        resargs+=(-S "$r")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.cyvenix.master
EOF
