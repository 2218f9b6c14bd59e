#!/usr/bin/env bash
# Compiles the whole tree, excluded files too (profile "whole"), and prints the error count per
# file, most first, then the total. The full log is left in target/whole-compile.log.
cd "$(dirname "$0")/.."
mvn -B -Pwhole -DskipTests compile > target/whole-compile.log 2>&1 || true
grep -oE '^\[ERROR\] /[^:]+\.java' target/whole-compile.log | sed "s|^\[ERROR\] $PWD/target/staged-src/||; s|^\[ERROR\] $PWD/||" \
  | sort | uniq -c | sort -rn
echo "total: $(grep -cE '^\[ERROR\] /[^:]+\.java' target/whole-compile.log) errors"
