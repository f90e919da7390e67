#!/usr/bin/env python3
"""Lays out the compile set: every source file under src/main/java except those named in compile-excludes.txt.
compile-excludes.txt: one file a line, 'path/under/src/main/java  reason'; '#' starts a comment line.
Usage: select-sources.py BASEDIR OUTDIR   (OUTDIR is the build's sourceDirectory)"""
import os, shutil, sys

base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, 'src', 'main', 'java')
excluded = set()
with open(os.path.join(base, 'compile-excludes.txt'), encoding='utf-8') as f:
    for line in f:
        line = line.strip()
        if line and not line.startswith('#'):
            excluded.add(line.split()[0])

wanted = set()
for root, _, files in os.walk(src):
    for name in files:
        if not name.endswith(('.kt', '.java')):
            continue
        rel = os.path.relpath(os.path.join(root, name), src)
        if rel in excluded:
            continue
        wanted.add(rel)
        dst = os.path.join(out, rel)
        s = os.stat(os.path.join(root, name))
        if os.path.exists(dst):
            d = os.stat(dst)
            if d.st_size == s.st_size and d.st_mtime == s.st_mtime:
                continue
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(os.path.join(root, name), dst)

for root, _, files in os.walk(out):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), out)
        if rel not in wanted:
            os.remove(os.path.join(root, name))
print(f'select-sources: {len(wanted)} files in the compile set, {len(excluded)} excluded')
