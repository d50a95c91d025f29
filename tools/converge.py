"""Regenerates build-excludes.txt: compiles src/main/java, leaves out each file that fails, and repeats until the
build compiles. Run from the project's root after `mvn -B -o -q -pl libs initialize`: python3 tools/converge.py"""
import os, re, subprocess, sys
os.chdir(os.getcwd())
SRC = 'src/main/java'
always_out = {'com/lantalin/ui/element/traditional/R$drawable.java','com/lantalin/ui/element/traditional/R$mipmap.java','com/lantalin/ui/element/traditional/R$raw.java','com/lantalin/lib/upload/aws_cdn/R$string.java'}
allf = set()
for r, ds, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.kt', '.java')):
            allf.add(os.path.relpath(os.path.join(r, f), SRC))
start = set(open(sys.argv[1]).read().split()) if len(sys.argv) > 1 else allf
inc = (start & allf) - always_out
def compress(excl):
    # directories whose every file is excluded become dir/**
    lines = []
    dirs = {}
    for f in allf:
        d = os.path.dirname(f)
        while True:
            dirs.setdefault(d, set()).add(f)
            if not d: break
            d = os.path.dirname(d)
    done = set()
    for d in sorted(dirs, key=lambda x: (x.count('/'), x)):
        if not d: continue
        if any(d == x or d.startswith(x + '/') for x in done): continue
        if dirs[d] <= excl:
            lines.append(d + '/**'); done.add(d)
    for f in sorted(excl):
        if not any(f.startswith(x + '/') for x in done):
            lines.append(f)
    return sorted(lines)
it = 0
while True:
    it += 1
    excl = allf - inc
    open('build-excludes.txt', 'w').write('\n'.join(compress(excl)) + '\n')
    out = subprocess.run(['mvn', '-B', '-o', '-pl', 'app', 'clean', 'compile'], capture_output=True, text=True).stdout
    bad = set(re.findall(r'src-in-build/([^:\[]+\.(?:kt|java))', '\n'.join(l for l in out.splitlines() if l.startswith('[ERROR]'))))
    print(it, 'included', len(inc), 'bad', len(bad), 'success' if 'BUILD SUCCESS' in out else 'fail', flush=True)
    if not bad:
        if 'BUILD SUCCESS' not in out:
            print('\n'.join(l for l in out.splitlines() if 'ERROR' in l)[:3000])
        break
    inc -= bad
open('target-included.txt', 'w').write('\n'.join(sorted(inc)) + '\n')
