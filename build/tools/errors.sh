#!/usr/bin/env bash
# Dev tool: errors.sh FILE... : takes FILEs (paths under src/main/java) off build/left-out.txt, compiles offline,
# prints the compile errors of those files (Kotlin first; javac only runs once Kotlin compiles). Does not restore them.
top=$(git rev-parse --show-toplevel); cd "$top"
for f in "$@"; do f=${f#src/main/java/}; python3 - "$f" <<'PY'
import sys
p='build/left-out.txt'; f=sys.argv[1]
ls=[l for l in open(p) if l.split('#')[0].strip()!=f]
open(p,'w').write(''.join(ls))
PY
done
mvn -B -o -q compile > /tmp/errors-$(basename $top).log 2>&1; rc=$?
grep -E '^\[ERROR\] (file://)?/' /tmp/errors-$(basename $top).log | sed -E "s#(file://)?$top/target/src-in/##" | head -300
echo "rc=$rc (full log /tmp/errors-$(basename $top).log)"
