#!/usr/bin/env python3
"""Dev tool (not part of the repo).
usage: shrink.py [ROOT] [--regrow]
Compiles ROOT (default: cwd's git top) offline; every src/main/java file with a compile error goes into
build/left-out.txt; repeats until the build compiles. --regrow first takes back every left-out line that has
no '#' comment (lines with a comment stay out on purpose), so that everything that compiles now comes in.
Last build log: /tmp/shrink-<branch>.log"""
import re, subprocess, sys, os
args=[a for a in sys.argv[1:] if not a.startswith('--')]
ROOT=os.path.abspath(args[0]) if args else subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip()
LO=os.path.join(ROOT,'build/left-out.txt')
LOG='/tmp/shrink-%s.log'%os.path.basename(ROOT)
def read():
    d={}
    for l in open(LO,encoding='utf-8'):
        l=l.rstrip('\n')
        if l.strip(): d[l.split('#')[0].strip()]=l
    return d
def write(d):
    open(LO,'w',encoding='utf-8').write('\n'.join(d[k] for k in sorted(d))+'\n')
if '--regrow' in sys.argv:
    d=read(); write({k:v for k,v in d.items() if '#' in v})
    before=set(d)
else:
    before=None
for it in range(60):
    r=subprocess.run(['mvn','-B','-o','-q','compile'],cwd=ROOT,capture_output=True,text=True)
    out=r.stdout+r.stderr
    open(LOG,'w').write(out)
    if r.returncode==0: print('compiles, after',it,'rounds'); break
    kt=set(re.findall(r'^\[ERROR\] file://'+re.escape(ROOT)+r'/target/src-in/([^:]+\.kt):',out,re.M))
    jv=set(re.findall(r'^\[ERROR\] '+re.escape(ROOT)+r'/target/src-in/([^:]+\.java):\[',out,re.M))
    bad=kt or jv
    if not bad:
        print('build fails outside src/main/java; see',LOG)
        print('\n'.join([l for l in out.splitlines() if 'ERROR' in l][:15])); sys.exit(1)
    d=read()
    for b in bad: d.setdefault(b,b)
    write(d)
    print('round',it,'kotlin files with errors',len(kt),'java',len(jv),'left out',len(d),flush=True)
d=read()
print('left out now:',len(d))
if before is not None:
    print('came in:',len(before-set(d)))
    for k in sorted(before-set(d)): print('  +',k)
