#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do, for Robolectric.

1. Unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes).
2. Copies the AARs' resources, patched so Debian's aapt 1 (API 29 framework) takes them, and runs
   aapt on src/main/res + them: the app's R (to target/generated-sources/r), a resource apk, and
   each library's R class (written from its R.txt with the final ids, compiled into target/classes).
3. Stages src/main/java minus the files in build/excluded.txt (the files left out of the build).
4. Writes Robolectric's test_config.properties.
5. For the backend stand-in (stubs/host): target/backend/hosts (each *.example host the code names
   -> the loopback address, for -Djdk.net.hosts.file), a certificate for all those hosts
   (server.p12) and a trust store holding it (truststore.p12), made with keytool.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.sellara.calrolix"
TEST_ONLY = ("androidx.test.", "androidx.work.work-testing")


def stamp_ok(name, key):
    p = os.path.join(T, "stamps", name)
    return os.path.exists(p) and open(p).read() == key


def stamp_set(name, key):
    os.makedirs(os.path.join(T, "stamps"), exist_ok=True)
    open(os.path.join(T, "stamps", name), "w").write(key)


def digest(paths):
    h = hashlib.sha1()
    for p in sorted(paths):
        st = os.stat(p)
        h.update(f"{p}:{st.st_size}:{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def aars():
    return sorted(glob.glob(os.path.join(T, "aars", "*.aar")))


def unpack_classes():
    key = digest(aars())
    if stamp_ok("classes", key):
        return
    kept = set()
    for aar in aars():
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, "test-classes" if name.startswith(TEST_ONLY) else "classes")
        with zipfile.ZipFile(aar) as z:
            jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            for j in jars:
                import io
                with zipfile.ZipFile(io.BytesIO(z.read(j))) as cj:
                    for n in cj.namelist():
                        if n.endswith("/") or n.startswith("META-INF/versions/"):
                            continue
                        out = n
                        if n.startswith("META-INF/") and n.endswith(".kotlin_module"):
                            out = "META-INF/" + name + "-" + os.path.basename(n)
                        elif n.startswith("META-INF/"):
                            continue
                        p = os.path.join(dest, out)
                        kept.add(os.path.relpath(p, T))
                        os.makedirs(os.path.dirname(p), exist_ok=True)
                        with open(p, "wb") as f:
                            f.write(cj.read(n))
    os.makedirs(os.path.join(T, "stamps"), exist_ok=True)
    with open(os.path.join(T, "stamps", "library-files.txt"), "w") as f:
        f.write("\n".join(sorted(kept)))
    stamp_set("classes", key)


def clean_app_classes():
    """Drop what an earlier compile left in target/classes, so a file taken out of the build
    leaves no class behind: only the libraries' unpacked classes and R classes stay."""
    kept = set(open(os.path.join(T, "stamps", "library-files.txt")).read().split("\n"))
    kept.update(open(os.path.join(T, "stamps", "library-r.txt")).read().split("\n")
                if os.path.exists(os.path.join(T, "stamps", "library-r.txt")) else [])
    for sub in ("classes",):
        base = os.path.join(T, sub)
        for dirpath, _, names in os.walk(base):
            for n in names:
                p = os.path.join(dirpath, n)
                if os.path.relpath(p, T) not in kept:
                    os.remove(p)


# ---------------------------------------------------------------- resources
def framework_symbols():
    cache = os.path.join(T, "stamps", "framework.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "d", "--values", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)", out)))
        os.makedirs(os.path.dirname(cache), exist_ok=True)
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


API_QUALIFIER = re.compile(r"-v(\d+)$")


def patch_values(text, fw):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    # fraction dimens
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([0-9.]+%p?)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # android: attrs unknown to API 29: drop declarations, items and references
    def unknown(name):
        return "attr/" + name not in fw

    text = re.sub(r"\s*<attr\s[^>]*?name=\"android:([A-Za-z0-9_]+)\"[^>]*/>",
                  lambda m: "" if unknown(m.group(1)) else f'<attr name="android:{m.group(1)}"/>', text)
    text = re.sub(r"\s*<item\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>",
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r"\s*<item\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*/>",
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    # references to framework resources that API 29 lacks
    def badref(m):
        return "attr/" + m.group(2) not in fw if m.group(1) == "attr" else (m.group(1) + "/" + m.group(2)) not in fw

    text = re.sub(r"\s*<item\s+name=\"[^\"]+\"[^>]*>\s*[?@]android:(attr|color|dimen|style|drawable|string)/([A-Za-z0-9_.]+)\s*</item>",
                  lambda m: "" if badref(re.search(r"[?@]android:(\w+)/([A-Za-z0-9_.]+)", m.group(0))) else m.group(0), text)
    # one <attr> twice in a declare-styleable
    def dedupe(m):
        seen = set()

        def one(a):
            n = a.group(1)
            if n in seen:
                return ""
            seen.add(n)
            return a.group(0)
        return re.sub(r"<attr\s[^>]*?name=\"([^\"]+)\"[^>]*/>", one, m.group(0))
    text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, text, flags=re.S)
    return text


def patch_xml_file(text, fw):
    # layouts, drawables, colors: drop android: attributes that API 29 lacks
    def attr(m):
        return "" if "attr/" + m.group(1) not in fw else m.group(0)
    text = re.sub(r"\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"", attr, text)
    text = re.sub(r"\s+[a-zA-Z0-9_]+=\"[?@]android:attr/([A-Za-z0-9_]+)\"",
                  lambda m: "" if "attr/" + m.group(1) not in fw else m.group(0), text)
    return text


ENTRY = re.compile(r"<([\w-]+)\s[^>]*?\bname=\"([^\"]+)\"[^>]*?(?:/>|>.*?</\1>)", re.S)
FW_REF = re.compile(r"[@?]android:([a-z]+)/([A-Za-z0-9_.]+)")
LIB_REF = re.compile(r"@([a-z]+)/([A-Za-z0-9_.]+)")


def entry_kind(m):
    if m.group(1) == "item":
        t = re.search(r'\btype="(\w+)"', m.group(0))
        return t.group(1) if t else "item"
    return {"string-array": "array", "integer-array": "array"}.get(m.group(1), m.group(1))


def resource_names(path, text):
    folder = os.path.basename(os.path.dirname(path))
    if folder.startswith("values"):
        return {entry_kind(m) + "/" + m.group(2) for m in ENTRY.finditer(text)}
    return {folder.split("-")[0] + "/" + os.path.basename(path).split(".")[0]}


def drop_newer_framework_refs(newer, older, fw):
    """The files of folders above v29 (what SDK 35 selects: Glance's layout-v31/v33, ...), less
    what refers to a framework resource API 29 lacks, or to a resource so left out that the library
    defines for no older SDK: values entries one by one, other files whole. Where the library has
    an older version of what is left out, that one applies."""
    gone = set()

    def bad(text):
        return (any(m.group(1) + "/" + m.group(2) not in fw for m in FW_REF.finditer(text))
                or any(m.group(1) + "/" + m.group(2) in gone for m in LIB_REF.finditer(text)))

    changed = True
    while changed:
        changed = False
        for p, text in list(newer.items()):
            if os.path.basename(os.path.dirname(p)).startswith("values"):
                def keep(m):
                    nonlocal changed
                    if not bad(m.group(0)):
                        return m.group(0)
                    gone.update({entry_kind(m) + "/" + m.group(2)} - older)
                    changed = True
                    return ""
                newer[p] = ENTRY.sub(keep, text)
            elif bad(text):
                gone.update(resource_names(p, text) - older)
                del newer[p]
                changed = True
    return newer


def copy_library_res(aar, dest, fw):
    newer, older = {}, set()
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if not n.startswith("res/") or n.endswith("/"):
                continue
            folder = n.split("/")[1]
            data = z.read(n)
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                text = patch_values(text, fw) if folder.startswith("values") else patch_xml_file(text, fw)
                q = API_QUALIFIER.search(folder)
                if q and int(q.group(1)) > 29:
                    newer[p] = text
                    continue
                older |= resource_names(p, text)
                data = text.encode("utf-8")
            with open(p, "wb") as f:
                f.write(data)
    for p, text in drop_newer_framework_refs(newer, older, fw).items():
        with open(p, "w", encoding="utf-8") as f:
            f.write(text)


def inline_macros(folder):
    files = glob.glob(folder + "/**/*.xml", recursive=True)
    macros = {}
    for p in files:
        if "/values" in p:
            macros.update(re.findall(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", open(p).read()))
    for p in files:
        text = open(p).read()
        if "<macro" in text or "@macro/" in text:
            text = re.sub(r"\s*<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>", "", text)
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)].strip(), text)
            open(p, "w").write(text)


def declare_ids(folder):
    """aapt 1 wants an id declared before a layout's @id/x refers to it."""
    for lib in os.listdir(folder):
        ids = set()
        for p in glob.glob(os.path.join(folder, lib, "res", "*", "*.xml")):
            if "/values" not in p:
                ids.update(re.findall(r"\"@id/([A-Za-z0-9_.]+)\"", open(p).read()))
        if ids:
            d = os.path.join(folder, lib, "res", "values")
            os.makedirs(d, exist_ok=True)
            with open(os.path.join(d, "zz_ids.xml"), "w") as f:
                f.write("<resources>\n" + "".join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")


def library_info(aar):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        pkg = None
        if "AndroidManifest.xml" in names:
            m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8", "replace"))
            pkg = m.group(1) if m else None
        rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
        has_res = any(n.startswith("res/") and not n.endswith("/") for n in names)
    return pkg, rtxt, has_res


def parse_rtxt(text):
    """-> {(type, name): value} from an R.txt; styleables as lists."""
    out = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        if kind == "int[]":
            out[(typ, name)] = [v.strip() for v in value.strip("{} ").split(",") if v.strip()]
        else:
            out[(typ, name)] = value.strip()
    return out


def write_r(pkg, symbols, final, path, final_fields):
    types = {}
    for (typ, name) in symbols:
        types.setdefault(typ, []).append(name)
    lines = [f"package {pkg};", "", "public final class R {", "    private R() {}"]
    for typ in sorted(types):
        lines.append(f"    public static final class {typ} {{")
        lines.append(f"        private {typ}() {{}}")
        mod = "public static final" if final_fields else "public static"
        for name in sorted(types[typ]):
            v = final.get((typ, name))
            if v is None:
                v = symbols[(typ, name)]
            if isinstance(v, list):
                lines.append(f"        {mod} int[] {name} = {{ {', '.join(v)} }};")
            else:
                lines.append(f"        {mod} int {name} = {v};")
        lines.append("    }")
    lines.append("}")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def check_duplicates(app_res):
    """aapt 1 takes a value defined twice without a word; a second definition is a mistake."""
    seen = {}
    for p in sorted(glob.glob(os.path.join(app_res, "values*", "*.xml"))):
        text = open(p, encoding="utf-8").read()
        for m in re.finditer(r'<(string|color|dimen|string-array|array|integer-array|style|bool|integer|plurals)\s+name="([^"]+)"', text):
            key = (os.path.basename(os.path.dirname(p)), m.group(1), m.group(2))
            if key in seen:
                sys.exit(f"{m.group(1)} {m.group(2)} is defined twice: {seen[key]} and {p}")
            seen[key] = p


def check_manifest(path):
    """A merge that split an element leaves stray text in the manifest, which aapt 1 takes."""
    import xml.dom.minidom
    def walk(node):
        for child in node.childNodes:
            if child.nodeType == child.TEXT_NODE and child.data.strip():
                sys.exit(f"stray text in {path}: {child.data.strip()[:80]}")
            walk(child)
    walk(xml.dom.minidom.parse(path))


def resources():
    app_res = os.path.join(ROOT, "src", "main", "res")
    check_duplicates(app_res)
    check_manifest(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    app_assets = os.path.join(ROOT, "src", "main", "assets")
    inputs = [manifest] + aars() + [p for p in glob.glob(app_res + "/**", recursive=True) + glob.glob(app_assets + "/**", recursive=True) if os.path.isfile(p)]
    inputs.append(os.path.abspath(__file__))
    key = digest(inputs)
    gen = os.path.join(T, "generated-sources", "r")
    if stamp_ok("resources", key) and os.path.isdir(gen):
        return
    fw = framework_symbols()
    libres = os.path.join(T, "aar-res")
    shutil.rmtree(libres, ignore_errors=True)
    libs = []
    for aar in aars():
        name = os.path.basename(aar)[:-4]
        if name.startswith(TEST_ONLY):
            continue
        pkg, rtxt, has_res = library_info(aar)
        if has_res:
            copy_library_res(aar, os.path.join(libres, name), fw)
        libs.append((name, pkg, rtxt, has_res))
    inline_macros(libres)
    declare_ids(libres)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symdir = os.path.join(T, "r-symbols")
    os.makedirs(symdir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "--output-text-symbols", symdir,
           "-F", os.path.join(T, "resources.ap_")]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    if os.path.isdir(app_assets):
        cmd += ["-A", app_assets]
    for name, pkg, rtxt, has_res in libs:
        if has_res:
            cmd += ["-S", os.path.join(libres, name, "res")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    final = parse_rtxt(open(os.path.join(symdir, "R.txt")).read())
    # library R classes, compiled once into target/classes
    rlib = os.path.join(T, "generated-lib-r")
    shutil.rmtree(rlib, ignore_errors=True)
    done = {PACKAGE}
    files = []
    for name, pkg, rtxt, has_res in libs:
        if not pkg or pkg in done or not rtxt:
            continue
        done.add(pkg)
        syms = parse_rtxt(rtxt)
        path = os.path.join(rlib, *pkg.split("."), "R.java")
        write_r(pkg, syms, final, path, False)
        files.append(path)
    if files:
        cp = os.path.join(T, "classes")
        r = subprocess.run(["javac", "-nowarn", "-J-Xmx2g", "-d", cp] + files, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout[-5000:] + r.stderr[-5000:])
            sys.exit("javac of library R classes failed")
        made = []
        for f in files:
            d = os.path.dirname(os.path.relpath(f, rlib))
            made += [os.path.relpath(os.path.join(cp, d, c), T) for c in os.listdir(os.path.join(cp, d))
                     if c == "R.class" or c.startswith("R$")]
        with open(os.path.join(T, "stamps", "library-r.txt"), "w") as f:
            f.write("\n".join(sorted(made)))
    stamp_set("resources", key)


# ---------------------------------------------------------------- sources
def stage_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    dest = os.path.join(T, "staged", "java")
    excluded = set()
    listing = os.environ.get("CALROLIX_EXCLUDED") or os.path.join(ROOT, "build", "excluded.txt")
    if os.path.exists(listing):
        for line in open(listing):
            line = line.split("#", 1)[0].strip()
            if line:
                excluded.add(line)
    shutil.rmtree(dest, ignore_errors=True)
    for dirpath, _, names in os.walk(src):
        for n in names:
            p = os.path.join(dirpath, n)
            rel = os.path.relpath(p, src)
            if rel in excluded or any(rel.startswith(e.rstrip("/") + "/") for e in excluded if e.endswith("/")):
                continue
            q = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            os.link(p, q)


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n")
        f.write(f"android_custom_package={PACKAGE}\n")


# ---------------------------------------------------------------- backend stand-in
HOST_RE = re.compile(r"\b((?:[a-z0-9-]+\.)+example)\b")
EXTRA_HOSTS = ["firestore.example"]


def backend_hosts():
    hosts = set(EXTRA_HOSTS)
    for folder in (os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs")):
        for dirpath, _, names in os.walk(folder):
            for n in names:
                if n.endswith((".java", ".kt")):
                    hosts.update(HOST_RE.findall(open(os.path.join(dirpath, n), encoding="utf-8", errors="replace").read()))
    return sorted(hosts)


def backend():
    d = os.path.join(T, "backend")
    os.makedirs(d, exist_ok=True)
    hosts = backend_hosts()
    key = "\n".join(hosts)
    if stamp_ok("backend", key) and os.path.exists(os.path.join(d, "truststore.p12")):
        return
    with open(os.path.join(d, "hosts"), "w") as f:
        f.write("# Written by build/prepare.py: the code's hosts -> the backend stand-in (stubs/host)\n")
        f.writelines(f"127.0.0.1 {h}\n" for h in hosts)
    for n in ("server.p12", "truststore.p12", "server.crt"):
        if os.path.exists(os.path.join(d, n)):
            os.remove(os.path.join(d, n))
    pw = ["-storepass", "changeit"]
    san = ",".join(["dns:localhost"] + [f"dns:{h}" for h in hosts])
    steps = [
        ["-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
         "-dname", "CN=backend stand-in", "-ext", "SAN=" + san, "-keystore", "server.p12", "-storetype", "PKCS12"] + pw,
        ["-exportcert", "-alias", "backend", "-keystore", "server.p12", "-file", "server.crt"] + pw,
        ["-importcert", "-noprompt", "-alias", "backend", "-file", "server.crt", "-keystore", "truststore.p12",
         "-storetype", "PKCS12"] + pw,
    ]
    for step in steps:
        r = subprocess.run(["keytool"] + step, cwd=d, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit("keytool failed")
    stamp_set("backend", key)


if __name__ == "__main__":
    os.makedirs(T, exist_ok=True)
    unpack_classes()
    resources()
    clean_app_classes()
    stage_sources()
    test_config()
    backend()
