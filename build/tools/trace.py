#!/usr/bin/env python3
# Dev tool: from the whole tree (only commented left-out lines kept), shrink round by round, saving each round's errors to /tmp/trace.json; leaves build/left-out.txt as the largest set that compiles.
import re, subprocess, os, json, sys
ROOT=os.path.abspath(sys.argv[1]) if len(sys.argv)>1 else subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip(); LO=ROOT+'/build/left-out.txt'
keep=[l for l in open(LO) if '#' in l]
open(LO,'w').write(''.join(keep))
rounds=[]
for it in range(40):
    r=subprocess.run(['mvn','-B','-o','-q','compile'],cwd=ROOT,capture_output=True,text=True)
    out=r.stdout+r.stderr
    if r.returncode==0: break
    errs={}
    for m in re.finditer(r'^\[ERROR\] file://'+ROOT+r'/target/src-in/([^:]+\.kt):\d+:\d+ (.*)$',out,re.M):
        errs.setdefault(m.group(1),[]).append(m.group(2))
    if not errs:
        for m in re.finditer(r'^\[ERROR\] '+ROOT+r'/target/src-in/([^:]+\.java):\[\d+,\d+\] (.*)\n(?:\s*symbol:\s*(?:class|variable|method)?\s*(\S+))?',out,re.M):
            msg=m.group(2)
            if m.group(3): msg="Unresolved reference '%s'"%m.group(3).split('(')[0]
            errs.setdefault(m.group(1),[]).append(msg)
    if not errs: break
    rounds.append(errs)
    cur=set(l.split('#')[0].strip() for l in open(LO) if l.strip())
    open(LO,'a').write(''.join(f+'\n' for f in sorted(set(errs)-cur)))
    print('round',it,len(errs),flush=True)
json.dump(rounds,open('/tmp/trace.json','w'))
d={}
for l in open(LO):
    l=l.rstrip('\n')
    if l.strip(): d.setdefault(l.split('#')[0].strip(), l)
open(LO,'w').write('\n'.join(d[k] for k in sorted(d))+'\n')
