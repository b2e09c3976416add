#!/bin/bash
# Usage: source-tree.sh ROOT OUT
# Links every .java and .kt file of ROOT/src/main/java and of each stand-in folder ROOT/stubs/*/
# (the backend stand-in stubs/server is a test source, left out here) into OUT, less the paths
# that ROOT/build-exclusions.txt lists (one path a line, relative to ROOT; a folder stands for all below it).
set -euo pipefail
root=$(cd "$1" && pwd) out=$2
rm -rf "$out"; mkdir -p "$out"
mapfile -t skip < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$root/build-exclusions.txt" | grep -v '^$' || true)
n=0 left=0
for dir in "$root/src/main/java" "$root"/stubs/*/; do
  dir=${dir%/}; [ -d "$dir" ] && [ "$dir" != "$root/stubs/server" ] || continue
  while IFS= read -r f; do
    rel=${f#"$root"/}
    for s in "${skip[@]}"; do
      if [ "$rel" = "$s" ] || [[ "$rel" == "${s%/}/"* ]]; then left=$((left + 1)); continue 2; fi
    done
    dest="$out/${f#"$dir"/}"; mkdir -p "$(dirname "$dest")"; ln -s "$f" "$dest"; n=$((n + 1))
  done < <(find "$dir" -type f \( -name '*.java' -o -name '*.kt' \))
done
echo "source-tree: $n source files linked into $out, $left left out by build-exclusions.txt"
