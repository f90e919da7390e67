#!/usr/bin/env python3
"""Developer tool: grows or shrinks the compile set to one that builds.
Runs `mvn -o -q compile` again and again; each file that kotlinc or javac reports an error in goes into
compile-excludes.txt with the first error as its reason, until the build passes.
Usage: tools/fixpoint.py [--try FILE...]   (--try: take FILEs out of the list first, then settle)"""
import os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(BASE, 'compile-excludes.txt')
BUILD_SRC = os.path.join(BASE, 'target', 'build-src') + '/'
KT = re.compile(r'^\[ERROR\] (/\S+?\.kt):? ?[\[(](\d+), ?(\d+)[\])] (.*)$')
JV = re.compile(r'^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$')

def read_list():
    entries = {}
    for line in open(LIST, encoding='utf-8'):
        s = line.strip()
        if s and not s.startswith('#'):
            p = s.split(None, 1)
            entries[p[0]] = p[1] if len(p) > 1 else ''
    return entries

def write_list(entries):
    head = [l for l in open(LIST, encoding='utf-8') if l.startswith('#')]
    with open(LIST, 'w', encoding='utf-8') as f:
        f.writelines(head)
        for k in sorted(entries):
            f.write(f'{k}  {entries[k]}\n')

def main():
    entries = read_list()
    if len(sys.argv) > 2 and sys.argv[1] == '--try':
        for f in sys.argv[2:]:
            entries.pop(os.path.relpath(os.path.abspath(f), os.path.join(BASE, 'src/main/java')) if f.startswith(('/', 'src/')) else f, None)
        write_list(entries)
    for round_ in range(1, 60):
        r = subprocess.run(['mvn', '-o', '-B', '-q', 'compile'], cwd=BASE, capture_output=True, text=True)
        out = r.stdout + r.stderr
        if r.returncode == 0:
            print(f'round {round_}: build passes; {len(entries)} files excluded')
            return 0
        bad = {}
        lines = out.splitlines()
        for i, line in enumerate(lines):
            m = KT.match(line) or JV.match(line)
            if not m:
                continue
            path = m.group(1)
            if not path.startswith(BUILD_SRC):
                continue
            msg = m.group(4)
            if msg.startswith('cannot find symbol'):   # javac names the symbol on a following line
                sym = next((l.strip() for l in lines[i + 1:i + 4] if 'symbol:' in l), '')
                msg = 'cannot find ' + sym.split('symbol:', 1)[-1].strip() if sym else msg
            bad.setdefault(path[len(BUILD_SRC):], msg[:160])
        if not bad:
            print(out[-4000:])
            print(f'round {round_}: build fails outside the compile set (see above)')
            return 1
        for rel, msg in bad.items():
            entries[rel] = 'does not compile yet: ' + msg
        write_list(entries)
        print(f'round {round_}: excluded {len(bad)} more files; {len(entries)} excluded', flush=True)
    return 1

if __name__ == '__main__':
    sys.exit(main())
