#!/bin/bash
# Usage: bash tools/dev/update-exclusions.sh [--keep]   (from the project root)
# Remakes build-exclusions.txt: starts from none and leaves out each file that does not compile,
# again and again, until the rest compiles (tools/dev/check.sh with WOO_EXCLUDE=1). --keep starts
# from the list as it stands.
set -uo pipefail
head=$(grep '^#' build-exclusions.txt)
[ "${1:-}" = --keep ] || printf '%s\n' "$head" > build-exclusions.txt
out=$(mktemp -d /tmp/excl.XXXX)
for i in $(seq 1 40); do
  WOO_EXCLUDE=1 bash tools/dev/check.sh "$out/$i" > /dev/null
  new=$(awk '{print $2}' "$out/$i/by-file.txt" | grep -v '^/tmp/' )
  gen=$(awk '{print $2}' "$out/$i/by-file.txt" | grep '^/tmp/' | head -3)
  [ -n "$gen" ] && echo "update-exclusions: errors in generated files: $gen"
  [ -z "$new" ] && { echo "update-exclusions: $(grep -vc '^#' build-exclusions.txt) files left out after $i rounds"; exit 0; }
  printf '%s\n' $new >> build-exclusions.txt
done
echo "update-exclusions: no fixed point after 40 rounds"; exit 1
