#!/usr/bin/env python3
"""Until the whole app compiles, the build compiles the files that compile and excludes the rest.
This finds that list: it compiles every source (src/main/java, stubs/) with the class path that
the build last wrote (target/classpath.txt, after `mvn generate-sources`), drops the files that
fail, and repeats until the rest compiles; then it writes the list into pom.xml's <excludes>."""
import os, re, subprocess, sys, tempfile, shutil

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
roots = ['src/main/java', 'stubs/libs', 'stubs/backend', 'target/generated-sources/r']
cp = open(os.path.join(base, 'target/classpath.txt')).read().strip()
files = []
for r in roots:
    for d, _, fs in os.walk(os.path.join(base, r)):
        files += [os.path.join(d, f) for f in fs if f.endswith('.java')]
excluded = set()
out = tempfile.mkdtemp()
while True:
    todo = [f for f in files if f not in excluded]
    with open(os.path.join(out, 'files'), 'w') as fl:
        fl.write('\n'.join('"%s"' % f for f in todo))
    p = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-source', '8', '-target', '8',
                        '-Xmaxerrs', '1000000', '-d', os.path.join(out, 'c'), '-cp', cp,
                        '@' + os.path.join(out, 'files')], capture_output=True, text=True)
    bad = set(m for m in re.findall(r'^(/[^\s:]+\.java):\d+: error', p.stderr, re.M))
    if p.returncode == 0:
        break
    if not bad:
        sys.exit(p.stderr)
    excluded |= bad
    print('%d excluded so far' % len(excluded), file=sys.stderr)
shutil.rmtree(out)
ex = sorted(os.path.relpath(f, base) for f in excluded)
lines = []
for f in ex:
    for r in roots:
        if f.startswith(r + '/'):
            lines.append('            <exclude>%s</exclude>' % f[len(r) + 1:].replace('$', '*'))
pom = os.path.join(base, 'pom.xml')
s = open(pom).read()
s = re.sub(r'(<excludes>\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + '\n'.join(lines) + m.group(3),
           s, count=1, flags=re.S)
open(pom, 'w').write(s)
print('%d of %d files excluded' % (len(ex), len(files)))
