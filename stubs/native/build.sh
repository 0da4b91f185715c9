#!/bin/sh
# Builds the stand-in JNI library libtoken-native.so from token_native.c with the machine's gcc.
# usage: build.sh OUTDIR   (the JDK's headers come from JAVA_HOME, else from the javac on the PATH)
set -e
OUT=${1:?outdir}
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" \
    -o "$OUT/libtoken-native.so" "$(dirname "$0")/token_native.c"
