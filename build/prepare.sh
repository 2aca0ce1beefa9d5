#!/usr/bin/env bash
# Runs before compile (pom, generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aars, puts their classes into target/classes,
# builds R and the resource package (target/app.ap_) with Debian's aapt, and generates the
# missing protobuf outer classes with protoc.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
pkgs+=(fm.jiecao.social fm.jiecao.buildpackagelibrary)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
# Protobuf outer classes that have no source are generated from src/main/proto; the .proto files of
# the existing dto/pb classes serve as imports only.
P=src/main/java/com/zallemex/news/jiecaonews/dto/pb
rm -rf "$T/generated-sources/proto"; mkdir -p "$T/generated-sources/proto"
gen=()
for p in src/main/proto/*.proto; do
  [ -f "$P/$(basename "$p" .proto).java" ] || gen+=("$p")
done
protoc -Isrc/main/proto --java_out="$T/generated-sources/proto" "${gen[@]}"
