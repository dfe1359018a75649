#!/usr/bin/env python3
"""Sets the compiler's excludes in pom.xml to the given source paths (relative to a source root).
Usage: build/excludes.py add|remove|set <path>...   or   build/excludes.py list"""
import re, sys
pom = open('pom.xml').read()
m = re.search(r'(          <excludes>\n)(.*?)(          </excludes>)', pom, re.S)
current = re.findall(r'<exclude>(.*?)</exclude>', m.group(2))
cmd, paths = sys.argv[1], sys.argv[2:]
if cmd == 'list':
    print('\n'.join(current)); sys.exit(0)
if cmd == 'add':
    new = sorted(set(current) | set(paths))
elif cmd == 'remove':
    new = [p for p in current if p not in set(paths)]
else:
    new = sorted(set(paths))
body = ''.join(f'            <exclude>{p}</exclude>\n' for p in new)
open('pom.xml', 'w').write(pom[:m.start(2)] + body + pom[m.end(2):])
