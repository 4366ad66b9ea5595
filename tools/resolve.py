#!/usr/bin/env python3
"""Resolves tools/libraries.txt against Maven Central, highest version wins, the way Gradle reads
the androidx graph (.module files and their 'available-at' redirects, android before jvm).

Writes .deps/: the jars (each AAR's classes.jar and libs/*.jar), the AARs in dependency order
(for tools/resources.py), and .deps/pom.xml, the parent of the project's pom that puts every jar on the
class path. Downloads land in ~/.m2/repository, so a second run needs no network.
"""
import concurrent.futures, json, os, re, shutil, sys, urllib.error, urllib.request, zipfile
import xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2/'
LOCAL = os.path.expanduser('~/.m2/repository/')
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, '.deps')


def fetch(path):
    """The file at path in the repository (cached in ~/.m2), or None when the registry has none."""
    local = LOCAL + path
    if os.path.exists(local):
        return local
    if os.path.exists(local + '.missing'):
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    for attempt in range(3):
        try:
            with urllib.request.urlopen(REPO + path, timeout=60) as r:
                data = r.read()
            with open(local + '.part', 'wb') as f:
                f.write(data)
            os.replace(local + '.part', local)
            return local
        except urllib.error.HTTPError as e:
            if e.code == 404:
                open(local + '.missing', 'w').close()
                return None
        except OSError:
            pass
    raise SystemExit('cannot fetch ' + path)


def gav_path(g, a, v, ext, classifier=''):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}{'-' + classifier if classifier else ''}.{ext}"


def vkey(v):
    out = []
    for t in re.split(r'[.\-]', v):
        if t.isdigit():
            out.append((2, int(t), ''))
        else:
            q = {'alpha': 0, 'beta': 1, 'rc': 2}.get(re.sub(r'\d+', '', t.lower()), 1)
            n = re.sub(r'\D', '', t)
            out.append((0, q, int(n) if n else 0))
    return out + [(1, 0, '')]


def plain_version(v):
    v = (v or '').strip()
    if v.startswith('[') or v.startswith('('):
        parts = v.strip('[]()').split(',')
        return parts[0].strip() or parts[-1].strip()
    return v


NS = '{http://maven.apache.org/POM/4.0.0}'


def pom_model(g, a, v, depth=0):
    """(packaging, properties, managed versions, dependencies) of a POM, with its parents and BOMs."""
    p = fetch(gav_path(g, a, v, 'pom'))
    if p is None:
        return 'jar', {}, {}, []
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip() if e is not None else ''
    props, managed = {}, {}
    parent = root.find(NS + 'parent')
    if parent is not None and depth < 8:
        _, pp, pm, _ = pom_model(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'), depth + 1)
        props.update(pp)
        managed.update(pm)
    props.update({'project.version': v, 'pom.version': v, 'project.groupId': g, 'version': v})
    for e in list(root.find(NS + 'properties') or []):
        props[e.tag.replace(NS, '')] = (e.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: sub(props.get(m.group(1), '')) if m.group(1) in props else m.group(0), s or '')
    dm = root.find(NS + 'dependencyManagement/' + NS + 'dependencies')
    for d in list(dm if dm is not None else []):
        dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
        if t(d, 'scope') == 'import' and depth < 8:
            managed.update(pom_model(dg, da, plain_version(dv), depth + 1)[2])
        else:
            managed[(dg, da)] = dv
    deps = []
    for d in list(root.find(NS + 'dependencies') or []):
        if t(d, 'scope') in ('test', 'provided', 'system', 'import') or t(d, 'optional') == 'true':
            continue
        dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
        deps.append((dg, da, plain_version(sub(t(d, 'version')) or managed.get((dg, da), '')), t(d, 'classifier')))
    return sub(t(root, 'packaging')) or 'jar', props, managed, deps


def pick_variant(variants):
    def score(var):
        at = var.get('attributes', {})
        if at.get('org.gradle.category', 'library') != 'library' or 'org.gradle.docstype' in at:
            return -1
        if at.get('org.gradle.usage') not in ('java-runtime', 'java-api'):
            return -1
        plat = at.get('org.jetbrains.kotlin.platform.type')
        s = {'androidJvm': 30, 'jvm': 20, None: 25}.get(plat, -100)
        s += 2 if at.get('org.gradle.usage') == 'java-runtime' else 0
        s += 1 if at.get('com.android.build.api.attributes.BuildTypeAttr', 'release') == 'release' else -5
        return s
    ranked = sorted(variants, key=score, reverse=True)
    return ranked[0] if ranked and score(ranked[0]) >= 0 else None


def describe(g, a, v):
    """(files, dependencies) of one module: files as repository paths, dependencies as (g, a, v, classifier)."""
    mod = fetch(gav_path(g, a, v, 'module'))
    if mod:
        var = pick_variant(json.load(open(mod)).get('variants', []))
        if var is not None:
            if 'available-at' in var:
                r = var['available-at']
                return [], [(r['group'], r['module'], r['version'], '')]
            base = f"{g.replace('.', '/')}/{a}/{v}/"
            files = [base + f['url'] for f in var.get('files', [])]
            version = lambda d: plain_version(d.get('version', {}).get('strictly') or d.get('version', {}).get('requires') or d.get('version', {}).get('prefers', ''))
            managed = {}
            for d in var.get('dependencies', []):
                if d.get('attributes', {}).get('org.gradle.category') == 'platform':
                    managed.update(pom_model(d['group'], d['module'], version(d))[2])
            deps = [(d['group'], d['module'], version(d) or plain_version(managed.get((d['group'], d['module']), '')), '')
                    for d in var.get('dependencies', []) if d.get('attributes', {}).get('org.gradle.category') != 'platform']
            return files, deps
    packaging, _, _, deps = pom_model(g, a, v)
    if packaging == 'pom':
        return [], deps
    ext = 'aar' if packaging == 'aar' else 'jar'
    path = gav_path(g, a, v, ext)
    if fetch(path) is None:
        other = gav_path(g, a, v, 'jar' if ext == 'aar' else 'aar')
        path = other if fetch(other) else None
    return ([path] if path else []), deps


def main():
    pins, excludes, wanted = [], [], []
    for line in open(os.path.join(ROOT, 'tools', 'libraries.txt')):
        line = line.split('#')[0].strip()
        if line.startswith('pin '):
            _, rx, ver = line.split()
            pins.append((re.compile(rx + '$'), ver))
        elif line.startswith('exclude '):
            excludes.append(line.split()[1])
        elif line:
            wanted.append(line)

    def excluded(g, a):
        return any(x == g or x == g + ':' + a for x in excludes)

    def pinned(g, a, v):
        for rx, ver in pins:
            if rx.match(g + ':' + a):
                return ver
        return v

    chosen, edges, info = {}, {}, {}
    queue = []
    for w in wanted:
        g, a, v = w.split(':')[:3]
        chosen[(g, a)] = pinned(g, a, v)
        queue.append((g, a))
    pool = concurrent.futures.ThreadPoolExecutor(16)
    while queue:
        batch = list(dict.fromkeys(queue))
        queue = []
        results = pool.map(lambda ga: (ga, chosen[ga], describe(ga[0], ga[1], chosen[ga])), batch)
        for ga, v, (files, deps) in results:
            info[ga] = (v, files)
            edges[ga] = []
            for dg, da, dv, _ in deps:
                if excluded(dg, da) or not dv:
                    continue
                dv = pinned(dg, da, dv)
                edges[ga].append((dg, da))
                if (dg, da) not in chosen or vkey(dv) > vkey(chosen[(dg, da)]):
                    chosen[(dg, da)] = dv
                    queue.append((dg, da))
        queue = [ga for ga in queue if info.get(ga, (None,))[0] != chosen[ga]]

    # Dependents before their dependencies (the order aapt gives precedence in).
    order, seen = [], set()

    def visit(ga):
        if ga in seen:
            return
        seen.add(ga)
        for d in edges.get(ga, []):
            visit(d)
        order.append(ga)
    sys.setrecursionlimit(10000)
    for ga in sorted(chosen):
        visit(ga)
    order.reverse()

    shutil.rmtree(os.path.join(OUT, 'aar'), ignore_errors=True)
    jars, aars = [], []
    for ga in order:
        v, files = info[ga]
        for path in files:
            local = fetch(path)
            if local is None:
                continue
            if local.endswith('.jar'):
                jars.append(local)
            elif local.endswith('.aar'):
                dest = os.path.join(OUT, 'aar', f'{ga[0]}_{ga[1]}-{v}')
                with zipfile.ZipFile(local) as z:
                    z.extractall(dest)
                libs = os.path.join(dest, 'libs')
                extra = sorted('libs/' + n for n in os.listdir(libs) if n.endswith('.jar')) if os.path.isdir(libs) else []
                jars += [os.path.join(dest, j) for j in ['classes.jar'] + extra if os.path.exists(os.path.join(dest, j))]
                aars.append(dest)
    with open(os.path.join(OUT, 'aars.txt'), 'w') as f:
        f.write('\n'.join(aars) + '\n')
    with open(os.path.join(OUT, 'jars.txt'), 'w') as f:
        f.write('\n'.join(jars) + '\n')
    with open(os.path.join(OUT, 'versions.txt'), 'w') as f:
        f.write(''.join(f'{g}:{a}:{info[(g, a)][0]}\n' for g, a in sorted(info)))
    rows = ''.join(f'    <dependency><groupId>deps</groupId><artifactId>d{i}</artifactId><version>1</version>'
                   f'<scope>system</scope><systemPath>{j}</systemPath></dependency>\n'
                   for i, j in enumerate(path.replace(ROOT, '${project.basedir}').replace(LOCAL, '${user.home}/.m2/repository/')
                                         for path in [os.path.join(OUT, 'r.jar')] + jars))
    with open(os.path.join(OUT, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>\n'
                '  <groupId>com.zenveria.seven</groupId><artifactId>deps</artifactId><version>1</version>'
                f'<packaging>pom</packaging>\n  <dependencies>\n{rows}  </dependencies>\n</project>\n')
    print(f'resolved {len(info)} modules: {len(jars)} jars, {len(aars)} AARs')


if __name__ == '__main__':
    main()
