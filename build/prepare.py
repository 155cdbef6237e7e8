#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

1. Unpacks the AARs that maven-dependency-plugin copied (classes.jar and libs/*.jar into target/classes,
   test-only ones into target/test-classes) and their res/ folders, rewritten for Debian's aapt v1.
2. Links src/main/res with the AARs' res against framework-res.apk: target/resources.ap_ and the app's R.
3. Writes each library's R (and the other R classes the code imports) from the AARs' R.txt, with aapt's ids.
4. Copies src/main/java less build/left-out.txt into target/src-in, the source root that is compiled.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PKG = 'jp.co.solnevan.agent.pdt.android'
# Other R classes that the app's code imports: each a copy of the app's R.
EXTRA_R = ['app', 'butterknife', 'com.dorderia', 'com.adobe.marketing.mobile', 'io.karte.android.inappmessaging']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_aars():
    libs = []
    # Start from empty class folders, so no class of a file that is now left out stays behind.
    for dest in ('classes', 'test-classes'):
        shutil.rmtree(os.path.join(T, dest), ignore_errors=True)
    for kind, dest in (('aars', 'classes'), ('test-aars', 'test-classes')):
        src = os.path.join(T, kind)
        if not os.path.isdir(src):
            continue
        out = os.path.join(T, dest)
        os.makedirs(out, exist_ok=True)
        for name in sorted(os.listdir(src)):
            if not name.endswith('.aar'):
                continue
            base = name[:-4]
            with zipfile.ZipFile(os.path.join(src, name)) as z:
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        with zipfile.ZipFile(z.open(entry)) as inner:
                            for c in inner.namelist():
                                if (c.endswith('.class') and not c.startswith('META-INF/')) or c.endswith('.kotlin_module'):
                                    inner.extract(c, out)
                if kind != 'aars':
                    continue
                manifest = z.read('AndroidManifest.xml').decode('utf-8')
                pkg = re.search(r'package="([^"]+)"', manifest).group(1)
                rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in z.namelist() else ''
                res_dir = os.path.join(T, 'aar-res', base)
                shutil.rmtree(res_dir, ignore_errors=True)
                has_res = False
                for entry in z.namelist():
                    if entry.startswith('res/') and not entry.endswith('/'):
                        folder = entry.split('/')[1]
                        if re.search(r'-v(3[1-9]|[4-9]\d)\b', folder):
                            continue  # framework-res.apk is API 29
                        z.extract(entry, res_dir)
                        has_res = True
                if has_res:
                    fix_res(os.path.join(res_dir, 'res'))
                libs.append((base, pkg, rtxt, os.path.join(res_dir, 'res') if has_res else None))
    return libs


def fix_res(res):
    """aapt v1 wants the older syntax that aapt2 no longer needs."""
    macros = {}
    files = []
    for d, _, fs in os.walk(res):
        for f in fs:
            if f.endswith('.xml'):
                files.append(os.path.join(d, f))
    for p in files:
        s = open(p, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[m.group(1)] = m.group(2).strip()
    for p in files:
        s = open(p, encoding='utf-8').read()
        o = s
        s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
        s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
        s = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', s)
        if '/values' not in p:
            s = re.sub(r'"@id/', '"@+id/', s)
        s = re.sub(r'(<dimen name="[^"]+">)(-?[\d.]+)%(</dimen>)',
                   lambda m: '<item type="dimen" format="fraction" name="%s">%s%%</item>' % (
                       re.search(r'name="([^"]+)"', m.group(1)).group(1), m.group(2)), s)
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)


def link(libs):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    sym = os.path.join(T, 'r-symbols')
    os.makedirs(sym, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-S', os.path.join(ROOT, 'src/main/res')]
    for _, _, _, res in libs:
        if res:
            cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', sym, '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    return gen, os.path.join(sym, 'R.txt')


def read_ids(rtxt):
    ids = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4 and parts[0] == 'int' and parts[1] != 'styleable':
            ids[(parts[1], parts[2])] = int(parts[3], 16)
    return ids


def write_r(gen, pkg, rtxt, ids, attr_ids):
    """An R class for pkg from an R.txt, with aapt's final ids."""
    types = {}
    lines = rtxt.splitlines()
    i = 0
    while i < len(lines):
        parts = lines[i].split(None, 3)
        i += 1
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        if typ != 'styleable':
            if (typ, name) in ids:
                types.setdefault(typ, []).append('public static final int %s=0x%08x;' % (name, ids[(typ, name)]))
            continue
        if kind != 'int[]':
            continue
        old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', value)]
        entries = []
        while i < len(lines):
            p = lines[i].split(None, 3)
            if len(p) < 4 or p[1] != 'styleable' or p[0] != 'int' or not p[2].startswith(name + '_'):
                break
            attr = p[2][len(name) + 1:]
            idx = int(p[3], 0)
            if attr.startswith('android_'):
                val = old[idx] if idx < len(old) else 0
            else:
                val = attr_ids.get(attr, old[idx] if idx < len(old) else 0)
            entries.append((attr, val))
            i += 1
        entries.sort(key=lambda e: e[1] & 0xffffffff)
        out = types.setdefault('styleable', [])
        out.append('public static final int[] %s={%s};' % (name, ','.join('0x%08x' % v for _, v in entries)))
        for n, (attr, _) in enumerate(entries):
            out.append('public static final int %s_%s=%d;' % (name, attr, n))
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ, members in types.items():
            f.write('  public static final class %s {\n' % typ)
            for m in members:
                f.write('    %s\n' % m)
            f.write('  }\n')
        f.write('}\n')


def write_rs(gen, app_rtxt, libs):
    ids = read_ids(app_rtxt)
    attr_ids = {n: v for (t, n), v in ids.items() if t == 'attr'}
    done = {APP_PKG}
    for _, pkg, rtxt, _ in libs:
        if pkg in done or not rtxt:
            continue
        done.add(pkg)
        write_r(gen, pkg, rtxt, ids, attr_ids)
    app_r = open(os.path.join(gen, *APP_PKG.split('.'), 'R.java'), encoding='utf-8').read()
    for pkg in EXTRA_R:
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write(
            app_r.replace('package %s;' % APP_PKG, 'package %s;' % pkg, 1))


def copy_sources():
    left_out = set()
    lo = os.path.join(ROOT, 'build', 'left-out.txt')
    if os.path.exists(lo):
        for line in open(lo, encoding='utf-8'):
            line = line.split('#')[0].strip()
            if line:
                left_out.add(line)
    src = os.path.join(ROOT, 'src/main/java')
    dst = os.path.join(T, 'src-in')
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, fs in os.walk(src):
        for f in fs:
            p = os.path.join(d, f)
            rel = os.path.relpath(p, src)
            if rel in left_out:
                continue
            q = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            shutil.copy2(p, q)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PKG)


def main():
    libs = unpack_aars()
    gen, app_rtxt = link(libs)
    write_rs(gen, app_rtxt, libs)
    copy_sources()
    test_config()


if __name__ == '__main__':
    main()
