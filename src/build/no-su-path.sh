#!/bin/sh
# Run by Maven before the tests: makes OUTDIR hold a link to every program of /usr/local/bin, /usr/bin and /bin but
# su, and the tests run with OUTDIR as their PATH. A phone has no su; Debian ships /usr/bin/su, and the app's root
# check (kept in force) would refuse to start on a PATH that has it.
set -e
OUT=${1:?outdir}
rm -rf "$OUT"
mkdir -p "$OUT"
for dir in /usr/local/bin /usr/bin /bin; do
  [ -d "$dir" ] || continue
  for f in "$dir"/*; do
    name=$(basename "$f")
    [ "$name" = su ] && continue
    [ -e "$OUT/$name" ] || ln -s "$f" "$OUT/$name"
  done
done
