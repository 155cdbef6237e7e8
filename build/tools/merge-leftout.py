#!/usr/bin/env python3
# git merge driver for build/left-out.txt: %O %A %B. Keeps a line when both sides keep it; adds what either side added.
import sys
def rd(p): return [l.rstrip('\n') for l in open(p, encoding='utf-8') if l.strip()]
base, ours, theirs = (rd(p) for p in sys.argv[1:4])
b = set(base); o = set(ours); t = set(theirs)
keep = (o & t) | (o - b) | (t - b)
key = lambda l: l.split('#')[0].strip()
out = sorted(keep, key=key)
open(sys.argv[2], 'w', encoding='utf-8').write('\n'.join(out) + '\n')
