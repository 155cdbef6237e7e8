#!/usr/bin/env python3
# Writes the README's list of left-out files with a reason each, from /tmp/trace.json (trace.py's rounds).
import json, re, sys
rounds=json.load(open('/tmp/trace.json'))
lo=[l.rstrip('\n') for l in open(sys.argv[1]) if l.strip()]
first={}
for i,r in enumerate(rounds):
    for f,errs in r.items():
        if f not in first: first[f]=(i,errs)
out=[]
for l in lo:
    f=l.split('#')[0].strip()
    if '#' in l:
        out.append(f'- `{f}`: {l.split("#",1)[1].strip()}'); continue
    if f not in first:
        out.append(f'- `{f}`: waits on files that are still out'); continue
    i,errs=first[f]
    unres=[]
    for e in errs:
        m=re.match(r"Unresolved reference '([^']+)'",e) or re.search(r'cannot find symbol',e) and None
        if m and m.group(1) not in unres: unres.append(m.group(1))
    if unres:
        out.append(f'- `{f}`: names what no built file declares yet: {", ".join(unres[:4])}')
    else:
        e=errs[0].replace('`','')[:110]
        out.append(f'- `{f}`: {e}')
print('\n'.join(out))
