#!/usr/bin/env python3
"""Recomputes left-out.txt, the first-commit files kept out of the build.

Compiles the app with Maven and moves each source file that fails into the list, with its first
compiler message as the reason, until the rest compiles. Kept lines (reasons written by hand) stay.
  python3 tools/left_out.py           # add what fails now
  python3 tools/left_out.py --fresh   # start again from the hand-written lines only
"""
import os, re, subprocess, sys

LIST, SRC = 'left-out.txt', 'target/app-src/'
ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::(\d+):(\d+)|:\[(\d+),(\d+)\])? (.*)$')
RES = re.compile(r'\bR\.(\w+)\.(\w+)')


def read_list():
    entries = {}
    if os.path.exists(LIST):
        for line in open(LIST, encoding='utf-8'):
            if line.strip() and not line.startswith('#'):
                path, _, why = line.rstrip('\n').partition('\t')
                entries[path.strip()] = why.strip()
    return entries


def write_list(entries):
    with open(LIST, 'w', encoding='utf-8') as f:
        f.write('# First-commit files not yet in the build: path under src/main/java, a tab, why.\n')
        for path in sorted(entries):
            f.write(f'{path}\t{entries[path]}\n')


def compile_errors():
    run = subprocess.run(['mvn', '-o', '-B', '-q', 'compile'], capture_output=True, text=True)
    out = run.stdout + run.stderr
    errors, lines = {}, out.splitlines()
    for i, line in enumerate(lines):
        m = ERR.match(line)
        if not m or SRC not in m.group(1):
            continue
        rel = m.group(1).split(SRC, 1)[1]
        msg = m.group(6).strip()
        source = open(m.group(1), encoding='utf-8', errors='replace').read().splitlines()
        at, col = int(m.group(2) or m.group(4) or 0), int(m.group(3) or m.group(5) or 0)
        line = source[at - 1] if 0 < at <= len(source) else ''
        res = next((r for r in RES.finditer(line) if r.start() <= col - 1 <= r.end()), None)
        if line.startswith('import '):
            msg = 'needs ' + line[7:].strip().rstrip(';') + ': ' + msg
        elif res:
            msg = f'needs resource R.{res.group(1)}.{res.group(2)}'
        # the message goes on on the next line (javac's symbol, kotlinc's conflicting declaration)
        nxt = lines[i + 1].strip() if i + 1 < len(lines) else ''
        if msg.endswith(':') or nxt.startswith('symbol:'):
            msg += ' ' + ' '.join(nxt.split())
        errors.setdefault(rel, msg)
    if run.returncode and not errors:
        sys.exit('the build failed outside the sources:\n' + out[-3000:])
    return errors


def main():
    entries = read_list()
    if '--fresh' in sys.argv:
        entries = {p: w for p, w in entries.items() if not w.startswith('compiler: ')}
    for second_chance in (False, True):
        if second_chance:
            # twins fail together; with the other one out, one of them may compile alone
            twins = [p for p, w in entries.items() if re.search('Redeclaration|Conflicting overloads', w)]
            if not twins:
                break
            for path in twins:
                del entries[path]
        while True:
            write_list(entries)
            errors = {p: w for p, w in compile_errors().items() if os.path.exists('src/main/java/' + p)}
            if not errors:
                break
            print(f'{len(errors)} more files fail', flush=True)
            for path, msg in errors.items():
                entries[path] = 'compiler: ' + msg
    print(f'{len(entries)} files left out')


if __name__ == '__main__':
    main()
