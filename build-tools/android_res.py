#!/usr/bin/env python3
"""Android resource step of the Maven build (generate-sources).

Unpacks the .aar dependencies that Maven copied (classes into the class output, res/ fixed for
Debian's aapt v1), builds a shim for the SDK 35 framework resources the API-29 framework-res.apk
lacks, packs the app's res/, assets and manifest with aapt into resources.ap_ and writes the
R classes from aapt's R.txt.

usage: android_res.py <project dir> <android-all jar> <comma-separated own R packages>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
SHIM_TYPES = {
    "attr": '<attr name="{0}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
    "id": '<item type="id" name="{0}"/>',
    "string": '<string name="{0}">{0}</string>',
    "dimen": '<dimen name="{0}">0dp</dimen>',
    "color": '<color name="{0}">#ff000000</color>',
    "array": '<array name="{0}"/>',
    "drawable": '<drawable name="{0}">#00000000</drawable>',
    "integer": '<integer name="{0}">0</integer>',
    "bool": '<bool name="{0}">false</bool>',
    "fraction": '<item type="fraction" name="{0}">0%</item>',
}


def run(cmd, echo=True):
    res = subprocess.run(cmd, capture_output=True, text=True)
    noise = ("Package not found for resource #0101", "is larger than entry count", "ResourceType W")
    for line in (res.stdout + res.stderr if echo else res.stderr).splitlines():
        if line.strip() and not any(n in line for n in noise):
            print(line)
    if res.returncode:
        sys.exit("failed: " + " ".join(cmd))
    return res.stdout


def unzip_classes(aar, dest):
    """Puts the aar's classes.jar and libs/*.jar classes into dest."""
    for name in aar.namelist():
        if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
            tmp = os.path.join(dest, ".jar.tmp")
            with open(tmp, "wb") as out:
                out.write(aar.read(name))
            with zipfile.ZipFile(tmp) as jar:
                for entry in jar.namelist():
                    if not entry.endswith("/") and not entry.endswith("module-info.class"):
                        jar.extract(entry, dest)
            os.remove(tmp)


def fix_aar_res(src, dest, macros):
    """Rewrites aapt2-only syntax of a library's res/ for aapt v1."""
    for root, _, files in os.walk(src):
        for f in files:
            path = os.path.join(root, f)
            rel = os.path.relpath(path, src)
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if rel.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
                text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>',
                              lambda m: fix_styleable(m.group(0)), text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
            open(out, "w", encoding="utf-8").write(text)


def fix_styleable(block):
    seen = set()

    def attr(m):
        name = m.group(1)
        if name in seen:
            return ""
        seen.add(name)
        tag = m.group(0)
        if name.startswith("android:"):
            tag = re.sub(r'\s+format="[^"]*"', "", tag)
        return tag

    return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, block, flags=re.S)


def collect_macros(res_dirs):
    macros = {}
    for d in res_dirs:
        for root, _, files in os.walk(d):
            if os.path.basename(root).startswith("values"):
                for f in files:
                    text = open(os.path.join(root, f), encoding="utf-8").read()
                    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[name] = value.strip()
    # a macro may name another macro
    for _ in range(5):
        for k, v in macros.items():
            if v.startswith("@macro/"):
                macros[k] = macros[v[len("@macro/"):]]
    return macros


def build_shim(android_all, work):
    """fw-shim.apk: the public framework resources of SDK 35 that framework-res.apk lacks."""
    shim_apk = os.path.join(work, "fw-shim.apk")
    stamp = os.path.join(work, "fw-shim.src")
    if os.path.exists(shim_apk) and os.path.exists(stamp) and open(stamp).read() == android_all:
        return shim_apk
    have = set(re.findall(r"resource 0x01[0-9a-f]{6} android:(\w+)/(\S+?):",
                          run(["aapt", "dump", "resources", FRAMEWORK_RES], False)))
    have = {(t, n.replace(".", "_")) for t, n in have}
    classes = ["android.R$" + t for t in SHIM_TYPES]
    out = run(["javap", "-constants", "-cp", android_all] + classes, False)
    publics, defs = [], []
    current = None
    for line in out.splitlines():
        m = re.match(r"public final class android\.R\$(\w+)", line)
        if m:
            current = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+) = (\d+);", line)
        if m and (current, m.group(1)) not in have:
            name, rid = m.group(1), int(m.group(2))
            publics.append('<public type="%s" name="%s" id="0x%08x"/>' % (current, name, rid))
            defs.append(SHIM_TYPES[current].format(name))
    src = os.path.join(work, "fw-shim")
    shutil.rmtree(src, ignore_errors=True)
    os.makedirs(os.path.join(src, "res", "values"))
    open(os.path.join(src, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    for name, lines in (("public.xml", publics), ("shim.xml", defs)):
        open(os.path.join(src, "res", "values", name), "w").write(
            "<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(src, "AndroidManifest.xml"),
         "-S", os.path.join(src, "res"), "-F", shim_apk])
    open(stamp, "w").write(android_all)
    return shim_apk


def parse_r_txt(path):
    entries = []  # (type, name, java type, value)
    for line in open(path):
        m = re.match(r"(int\[\]|int) (\w+) (\w+) (.*)", line.strip())
        if m:
            entries.append((m.group(2), m.group(3), m.group(1), m.group(4)))
    return entries


def write_r(package, entries, out_root):
    by_type = {}
    for t, name, jtype, value in entries:
        by_type.setdefault(t, []).append((name, jtype, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for t in sorted(by_type):
        lines.append("  public static final class %s {" % t)
        for name, jtype, value in by_type[t]:
            lines.append("    public static final %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(out_root, *package.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


def main():
    project, android_all, own_packages = sys.argv[1], sys.argv[2], sys.argv[3].split(",")
    target = os.path.join(project, "target")
    work = os.path.join(target, "android")
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    r_out = os.path.join(target, "generated-sources", "r")
    os.makedirs(work, exist_ok=True)
    for d in (classes, test_classes):
        os.makedirs(d, exist_ok=True)

    libs = []  # (package, res dir, R.txt names)
    raw_res = []
    for aar_dir, dest in (("aar-files", classes), ("test-aar-files", test_classes)):
        aar_dir = os.path.join(target, aar_dir)
        if not os.path.isdir(aar_dir):
            continue
        for f in sorted(os.listdir(aar_dir)):
            if not f.endswith(".aar"):
                continue
            with zipfile.ZipFile(os.path.join(aar_dir, f)) as aar:
                unzip_classes(aar, dest)
                if dest is test_classes:
                    continue
                names = aar.namelist()
                manifest = aar.read("AndroidManifest.xml").decode("utf-8")
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                raw = os.path.join(work, "aar-res", f[:-4])
                shutil.rmtree(raw, ignore_errors=True)
                for n in names:
                    if n.startswith("res/") and not n.endswith("/"):
                        aar.extract(n, raw)
                r_names = set()
                if "R.txt" in names:
                    for line in aar.read("R.txt").decode("utf-8").splitlines():
                        parts = line.split(" ")
                        if len(parts) >= 3:
                            r_names.add((parts[1], parts[2]))
                res = os.path.join(raw, "res")
                has_res = os.path.isdir(res) and any(os.scandir(res))
                if has_res:
                    raw_res.append(res)
                libs.append((package, res if has_res else None, f[:-4], r_names))

    macros = collect_macros(raw_res)
    res_args = []
    fixed_root = os.path.join(work, "res")
    shutil.rmtree(fixed_root, ignore_errors=True)
    for package, res, name, _ in libs:
        if res:
            fixed = os.path.join(fixed_root, name)
            fix_aar_res(res, fixed, macros)
            res_args += ["-S", fixed]

    assets = os.path.join(work, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    own_assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(own_assets):
        shutil.copytree(own_assets, assets)
    else:
        os.makedirs(assets)

    shim = build_shim(android_all, work)
    java_out = os.path.join(work, "aapt-java")
    os.makedirs(java_out, exist_ok=True)
    run(["aapt", "package", "-f", "--auto-add-overlay",
         "-M", os.path.join(project, "src", "main", "AndroidManifest.xml"),
         "-S", os.path.join(project, "src", "main", "res")] + res_args +
        ["-A", assets, "-I", FRAMEWORK_RES, "-I", shim, "-m", "-J", java_out,
         "--output-text-symbols", work, "-F", os.path.join(work, "resources.ap_")])

    entries = parse_r_txt(os.path.join(work, "R.txt"))
    shutil.rmtree(r_out, ignore_errors=True)
    for package in own_packages:
        write_r(package, entries, r_out)
    done = set(own_packages)
    for package, _, _, r_names in libs:
        if package in done or not r_names:
            continue
        done.add(package)
        write_r(package, [e for e in entries if (e[0], e[1]) in r_names], r_out)


if __name__ == "__main__":
    main()
