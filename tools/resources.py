#!/usr/bin/env python3
"""Links the app's resources with the AARs' resources (Debian's aapt 1, against Debian's
framework-res.apk), writes .deps/resources.ap_ for Robolectric and compiles the R classes of the
app and of every library package into .deps/r.jar. Run after tools/resolve.py.
"""
import glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, '.deps')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.zenveria.seven'
L_STAR = 0x01010647  # android:lStar, newer than the framework-res aapt links against


def newest_api(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def copy_res(src, dest):
    """Copies one AAR's res folder with the rewrites aapt 1 needs."""
    macros = {}
    for path in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[name] = value.strip()
    for folder in sorted(os.listdir(src)):
        if newest_api(folder) >= 31:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dest, folder, name)
            if not name.endswith('.xml'):
                shutil.copy(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if folder.startswith('values'):
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item name="\1" type="id"/>', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")', r'\1\2', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
                text = text.replace('<attr name="android:lStar"/>', '')
            else:
                text = text.replace('"@id/', '"@+id/')
            open(d, 'w', encoding='utf-8').write(text)


def parse_symbols(path):
    """R.txt lines as {(type, name): (java type, value)} in file order."""
    out = {}
    for line in open(path):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def put_back_l_star(symbols):
    """Adds android:lStar back to androidx.core's ColorStateListItem, in id order."""
    key = ('styleable', 'ColorStateListItem')
    if key not in symbols:
        return
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', symbols[key][1])]
    ids = sorted(ids + [L_STAR])
    symbols[key] = ('int[]', '{ ' + ', '.join(f'0x{i:08x}' for i in ids) + ' }')
    where = ids.index(L_STAR)
    for (t, n), (jt, v) in list(symbols.items()):
        if t == 'styleable' and n.startswith('ColorStateListItem_') and int(v) >= where:
            symbols[(t, n)] = (jt, str(int(v) + 1))
    symbols[('styleable', 'ColorStateListItem_android_lStar')] = ('int', str(where))


def write_r(package, names, symbols, dest):
    by_type = {}
    for t, n in names:
        if (t, n) in symbols:
            by_type.setdefault(t, []).append((n, symbols[(t, n)]))
    path = os.path.join(dest, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for t, rows in sorted(by_type.items()):
            f.write(f'  public static final class {t} {{\n')
            for n, (jt, v) in rows:
                f.write(f'    public static final {jt} {n} = {v};\n')
            f.write('  }\n')
        f.write('}\n')


def main():
    aars = [l.strip() for l in open(os.path.join(OUT, 'aars.txt')) if l.strip()]
    res_out = os.path.join(OUT, 'res')
    shutil.rmtree(res_out, ignore_errors=True)
    args = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
            '-S', os.path.join(ROOT, 'src/main/res')]
    packages = {}
    for aar in aars:
        res = os.path.join(aar, 'res')
        # The old support libraries' resources stand again, newer, in androidx and material.
        if os.path.isdir(res) and os.listdir(res) and '/com.android.support_' not in res:
            dest = os.path.join(res_out, os.path.basename(aar))
            copy_res(res, dest)
            args += ['-S', dest]
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        rtxt = os.path.join(aar, 'R.txt')
        if os.path.exists(manifest) and os.path.exists(rtxt) and os.path.getsize(rtxt):
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
            packages.setdefault(pkg, set()).update(parse_symbols(rtxt).keys())
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        args += ['-A', assets]
    gen = os.path.join(OUT, 'r-src')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    args += ['-I', FRAMEWORK, '-F', os.path.join(OUT, 'resources.ap_'), '-m', '-J', gen, '--output-text-symbols', gen]
    linked = subprocess.run(args, capture_output=True, text=True)
    if linked.returncode:
        sys.exit(linked.stdout + linked.stderr)
    symbols = parse_symbols(os.path.join(gen, 'R.txt'))
    put_back_l_star(symbols)
    for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        os.remove(f)
    write_r(APP_PACKAGE, list(symbols), symbols, gen)
    for pkg, names in packages.items():
        if pkg != APP_PACKAGE:
            write_r(pkg, names, symbols, gen)
    classes = os.path.join(OUT, 'r-classes')
    shutil.rmtree(classes, ignore_errors=True)
    sources = glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True)
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-J-Xmx2g', '-d', classes] + sources, check=True)
    subprocess.run(['jar', 'cf', os.path.join(OUT, 'r.jar'), '-C', classes, '.'], check=True)
    config = os.path.join(OUT, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=' + os.path.join(OUT, 'resources.ap_') + '\n')
        f.write('android_merged_manifest=' + os.path.join(ROOT, 'src/main/AndroidManifest.xml') + '\n')
    print(f'linked resources of {len(aars)} AARs; R classes for {len(packages) + 1} packages')


if __name__ == '__main__':
    sys.exit(main())
