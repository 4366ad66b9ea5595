#!/usr/bin/env python3
"""Brings files back into the build as they compile.

  python3 tools/bring_back.py --bring-back   moves every file of pending/ into src/main/java, then
                                              compiles, moves each file with an error (and the files
                                              that name its declarations) back to pending/, and repeats
                                              until the build is green.
  python3 tools/bring_back.py                 the same loop without moving anything in first.

Files whose compile crashes the Kotlin back end or javac one at a time are listed in
tools/known-bad.txt and go straight back. Run tools/resolve.py and tools/resources.py first.
"""
import os, re, subprocess, sys, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = ROOT + '/src/main/java/'
PEND = ROOT + '/pending/src/main/java/'
os.chdir(ROOT)

DECL = re.compile(r'^(?:(?:public|private|internal|protected|abstract|open|final|sealed|data|enum|annotation|inline|value|fun|inner|expect|actual|const|lateinit|operator|infix|suspend|tailrec|external|static)\s+)*(?:class|object|interface|fun|val|var|typealias)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?(\w+)', re.M)


def info(path):
    text = open(path, encoding='utf-8', errors='replace').read()
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    pkg = m.group(1) if m else ''
    names = set()
    base = os.path.basename(path).split('.')[0]
    names.add(base)
    if path.endswith('.kt'):
        names.update(DECL.findall(text))
        names.add(base + 'Kt')
    else:
        names.update(re.findall(r'^\s*(?:public\s+|final\s+|abstract\s+)*(?:class|interface|enum|@interface)\s+(\w+)', text, re.M))
    imports = set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', text, re.M))
    words = set(re.findall(r'\b\w+\b', text))
    return pkg, names, imports, words


def all_files(base):
    out = []
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith('.kt') or f.endswith('.java'):
                out.append(os.path.join(d, f))
    return out


def move(paths):
    for p in paths:
        rel = os.path.relpath(p, SRC)
        dest = PEND + rel
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.rename(p, dest)


def closure(moved):
    """Files in src that reference declarations of moved files, transitively."""
    moved_set = set(moved)
    files = {p: info(p) for p in all_files(SRC) if p not in moved_set}
    gone = collections.defaultdict(set)  # pkg -> names
    for p in moved:
        pkg, names, _, _ = info(p)
        gone[pkg] |= names
    total = []
    while True:
        hit = []
        for p, (pkg, names, imports, words) in files.items():
            bad = False
            for imp in imports:
                ipkg, _, iname = imp.rpartition('.')
                if iname in gone.get(ipkg, ()):
                    bad = True
                    break
                # import of a nested member: pkg.Class.member
                ipkg2, _, iname2 = ipkg.rpartition('.')
                if iname2 in gone.get(ipkg2, ()):
                    bad = True
                    break
            if not bad and pkg in gone and any(w[:1].isupper() for w in (words & gone[pkg]) - names):
                bad = True
            if bad:
                hit.append(p)
        if not hit:
            return total
        for p in hit:
            pkg, names, _, _ = files.pop(p)
            gone[pkg] |= names
        total += hit


def compile_once():
    subprocess.run(['rm', '-rf', ROOT + '/target/classes'])
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    os.makedirs(ROOT + '/target', exist_ok=True)
    open(ROOT + '/target/bring-back.log', 'w').write(out)
    errs = set()
    for m in re.finditer(r'^\[ERROR\] file://(/[^:]+\.(?:kt|java)):\d+:\d+ ', out, re.M):
        errs.add(m.group(1))
    for m in re.finditer(r'^\[ERROR\] (/[^:\[]+\.java):\[\d+,\d+\]', out, re.M):
        errs.add(m.group(1))
    for m in re.finditer(r'File being compiled: (/\S+\.kt)', out):
        errs.add(m.group(1))
    for m in re.finditer(r'Exception while generating code for:\n.*?DispatchReceiver name:<this> index:0 type:([\w.]+)', out, re.S):
        cls = m.group(1).split('.')[-1]
        g = subprocess.run(['grep', '-rlE', r'(class|object) ' + cls + r'\b', SRC], capture_output=True, text=True).stdout.split()
        errs.update(g[:1])
    return r.returncode, errs


def bring_back():
    for p in all_files(PEND):
        rel = os.path.relpath(p, PEND)
        dest = SRC + rel
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.rename(p, dest)


def main():
    if '--bring-back' in sys.argv:
        bring_back()
        if os.path.exists(ROOT + '/tools/known-bad.txt'):
            move(sorted({SRC + l.strip() for l in open(ROOT + '/tools/known-bad.txt') if l.strip() and os.path.exists(SRC + l.strip())}))
    use_closure = '--no-closure' not in sys.argv
    for it in range(60):
        rc, errs = compile_once()
        errs = {e for e in errs if e.startswith(SRC)}
        print(f'iteration {it}: rc={rc} files with errors={len(errs)}', flush=True)
        if rc == 0:
            return
        if not errs:
            print('build failed without file errors; see /tmp/last-compile.log')
            return
        if len(errs) < 5:
            print('  ', sorted(errs), flush=True)
            with open(ROOT + '/tools/known-bad.txt', 'a') as f:
                f.write(''.join(os.path.relpath(e, SRC) + '\n' for e in errs))
        extra = closure(sorted(errs)) if use_closure else []
        move(sorted(errs))
        move(extra)
        print(f'  moved {len(errs)} + {len(extra)} dependents', flush=True)


main()
