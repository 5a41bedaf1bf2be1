#!/usr/bin/env python3
"""Resources for the Maven build: unzips each AAR's classes onto the class paths, links the app's
res/ and the AARs' res/ with Debian's aapt into the apk Robolectric reads, and pins every defined
resource to the id the hand-written R.java gives it (through a generated public.xml).

usage: resources.py TARGET_DIR FRAMEWORK_RES_APK   (run from the project root)
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
R_JAVA = "src/main/java/com/zenvetec/matkafuns/R.java"
PACKAGE = "com.zenvetec.matkafuns"
gen = os.path.join(target, "generated-sources", "aapt")


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        if "classes.jar" not in z.namelist():
            return
        with zipfile.ZipFile(z.open("classes.jar")) as jar:
            for name in jar.namelist():
                if name.endswith(".class"):
                    jar.extract(name, dest)


def fix_library_res(res):
    """aapt1 rejects three aapt2-isms: <id name=.../>, format= on android: attrs, forward @id/ refs."""
    referenced, declared = set(), set()
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', fixed)
        fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', fixed)
        fixed = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', fixed)
        referenced |= set(re.findall(r'@id/([A-Za-z0-9_.]+)', fixed))
        declared |= set(re.findall(r'<item type="id" name="([^"]+)"', fixed))
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)
    missing = sorted(referenced - declared)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_referenced_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join(f'  <item type="id" name="{n}"/>\n' for n in missing) + "</resources>\n")


def hand_written_ids():
    ids, kind = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
        if m and kind:
            ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def defined_resources(res):
    defined = set()
    for path in glob.glob(os.path.join(res, "*", "*")):
        folder, name = os.path.basename(os.path.dirname(path)).split("-")[0], os.path.basename(path)
        if folder == "values":
            text = open(path, encoding="utf-8").read()
            for tag, name in re.findall(r'<(color|string|string-array|array|style|dimen|bool|integer)\s+name="([^"]+)"', text):
                kind = {"string-array": "array"}.get(tag, tag)
                defined.add((kind, name.replace(".", "_")))
            for name in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text):
                defined.add(("id", name))
        else:
            defined.add((folder, name.split(".")[0]))
        if folder == "layout":
            for name in re.findall(r'@\+id/(\w+)', open(path, encoding="utf-8").read()):
                defined.add(("id", name))
    return defined


def main():
    shutil.rmtree(gen, ignore_errors=True)
    lib_res, packages = [], []
    aars = open(os.path.join(target, "aars.txt")).read().strip()
    for aar in filter(None, aars.split(os.pathsep)):
        name = os.path.basename(aar)[:-4]
        test_only = "/androidx/test/" in aar
        unzip_classes(aar, os.path.join(target, "test-classes" if test_only else "classes"))
        if test_only:
            continue
        out = os.path.join(target, "aar-res", name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            members = [m for m in z.namelist() if m.startswith("res/") and not m.endswith("/")]
            z.extractall(out, members)
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if members:
            fix_library_res(os.path.join(out, "res"))
            lib_res.append(os.path.join(out, "res"))
            packages.append(package)

    app_res = os.path.join(target, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree("src/main/res", app_res)
    wanted = hand_written_ids()
    defined = defined_resources(app_res)
    pinned = sorted(k for k in wanted if k in defined or k[0] == "id")
    with open(os.path.join(app_res, "values", "public.xml"), "w") as f:
        f.write("<resources>\n")
        for kind, name in pinned:
            if kind == "id":
                f.write(f'  <item type="id" name="{name}"/>\n')
        for kind, name in pinned:
            real = name.replace("_", ".") if kind == "style" else name
            f.write(f'  <public type="{kind}" name="{real}" id="0x{wanted[(kind, name)]:08x}"/>\n')
        f.write("</resources>\n")

    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-I", framework, "-S", app_res]
    for res in lib_res:
        cmd += ["-S", res]
    cmd += ["-F", os.path.join(target, "app.apk"), "-m", "-J", gen, "--output-text-symbols", target,
            "--extra-packages", ":".join(sorted(set(packages) - {PACKAGE, "androidx.viewpager2"}))]
    subprocess.run(cmd, check=True)

    made = {}
    for line in open(os.path.join(target, "R.txt")):
        parts = line.split()
        if len(parts) == 4 and parts[0] == "int":
            made[(parts[1], parts[2])] = int(parts[3], 0)
    wrong = [f"R.{k}.{n}: R.java {wanted[(k, n)]:#x}, aapt {made.get((k, n), 0):#x}"
             for k, n in pinned if made.get((k, n)) != wanted[(k, n)]]
    if wrong:
        sys.exit("resource ids differ from R.java:\n" + "\n".join(wrong))
    os.remove(os.path.join(gen, *PACKAGE.split("."), "R.java"))


main()
