#!/bin/bash
# Usage: bash tools/dev/check.sh [OUT]   (from the project root; WOO_EXCLUDE=1 applies build-exclusions.txt)
# Compiles the whole tree (src/main/java and stubs/*, stubs/server too; build-exclusions.txt ignored)
# the way the build does — aapt2 for R, Kotlin, then javac — into a private folder
# (default: a new /tmp/check.XXXX), so that several people can run it at once without Maven.
# Writes OUT/res.log (aapt2), OUT/kotlin.log, OUT/javac.log and OUT/by-file.txt (error count a file).
set -uo pipefail
root=$(pwd); m2=${M2:-$HOME/.m2/repository}
out=${1:-$(mktemp -d /tmp/check.XXXX)}; mkdir -p "$out"
# class path and AAR list of android-deps, remade when its pom changes (one at a time: flock)
(
  flock 9
  if [ ! -s target/check/cp.txt ] || [ android-deps/pom.xml -nt target/check/cp.txt ] || [ pom.xml -nt target/check/cp.txt ]; then
    mkdir -p target/check
    mvn -B -o -q install -N >/dev/null 2>&1
    (cd android-deps && mvn -B -o -q process-resources dependency:build-classpath -Dmdep.outputFile="$root/target/check/deps-cp.txt" \
      && mvn -B -o -q dependency:build-classpath -DincludeTypes=aar -Dmdep.outputFile="$root/target/check/aars.txt") > target/check/mvn.log 2>&1 \
      || { echo "check: android-deps failed, see target/check/mvn.log"; exit 1; }
    k=$m2/org/jetbrains/kotlin; x=$m2/org/jetbrains/kotlinx
    echo "$root/android-deps/target/classes:$(cat target/check/deps-cp.txt):$k/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$x/kotlinx-coroutines-core-jvm/1.10.2/kotlinx-coroutines-core-jvm-1.10.2.jar:$x/kotlinx-coroutines-android/1.10.2/kotlinx-coroutines-android-1.10.2.jar:$m2/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar:$m2/junit/junit/4.13.2/junit-4.13.2.jar" > target/check/cp.txt
  fi
) 9>/tmp/woo-check.lock || exit 1
cp=$(cat target/check/cp.txt)
# resources
bash tools/aapt2-link.sh target/check/aars.txt src/main "$out/android" > "$out/res.log" 2>&1 \
  || { echo "check: aapt2 failed (see $out/res.log); using the build's R"; mkdir -p "$out/android"; cp -r app/target/android/r "$out/android/" 2>/dev/null; }
# sources
find src/main/java $(ls -d stubs 2>/dev/null) -path stubs/server -prune -o -type f \( -name '*.java' -o -name '*.kt' \) -print > "$out/sources.txt"
[ -d stubs/server ] && find stubs/server -name '*.java' >> "$out/sources.txt"
# (tests need Robolectric: run them with Maven in a copy, see README)
find "$out/android/r" -name '*.java' >> "$out/sources.txt"
# WOO_EXCLUDE=1: leave out what build-exclusions.txt lists, as the build does
if [ "${WOO_EXCLUDE:-0}" = 1 ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' build-exclusions.txt | grep -v '^$' | sed 's|/$||' > "$out/skip.txt"; echo "//none" >> "$out/skip.txt"
  awk 'NR == FNR { skip[$0] = 1; next } { p = $0; while (1) { if (p in skip) next; if (p !~ /\//) break; sub(/\/[^\/]*$/, "", p) } print }' "$out/skip.txt" "$out/sources.txt" > "$out/kept.txt"
  mv "$out/kept.txt" "$out/sources.txt"
fi
k=$m2/org/jetbrains
kcp=$k/kotlin/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$k/kotlin/kotlin-reflect/2.2.21/kotlin-reflect-2.2.21.jar:$k/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$k/kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$k/kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:$k/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$k/annotations/13.0/annotations-13.0.jar:$k/kotlinx/kotlinx-coroutines-core-jvm/1.10.2/kotlinx-coroutines-core-jvm-1.10.2.jar
mkdir -p "$out/kotlin" "$out/classes"
java -Xmx3g -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d "$out/kotlin" -cp "$cp" -jvm-target 17 -no-reflect \
  -Xnullability-annotations=@android.annotation:warn -nowarn $(cat "$out/sources.txt") > "$out/kotlin.log" 2>&1
grep -v '\.kt$' "$out/sources.txt" > "$out/java-sources.txt"
javac -J-Xmx3g -encoding UTF-8 -nowarn -proc:none -Xmaxerrs 100000 -d "$out/classes" -cp "$cp:$out/kotlin" @"$out/java-sources.txt" > "$out/javac.log" 2>&1
{ grep -oE '^(/[^:]*|[^ :]+\.java):[0-9]+: error' "$out/javac.log" | cut -d: -f1
  grep -oE '^[^ ]*\.kt:[0-9]+:[0-9]+: error' "$out/kotlin.log" | cut -d: -f1; } | sed "s|^$root/||" | sort | uniq -c | sort -rn > "$out/by-file.txt"
echo "check: $(grep -c ': error' "$out/javac.log") javac errors, $(grep -c ': error' "$out/kotlin.log") kotlin errors in $(wc -l < "$out/by-file.txt") files"
echo "check: see $out/by-file.txt, $out/javac.log, $out/kotlin.log, $out/res.log"
