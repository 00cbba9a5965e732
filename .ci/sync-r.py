#!/usr/bin/env python3
"""Keeps src/main/res/values/public.xml and the tracked R.java in step with src/main/res.

Run from the project's root after adding or removing a resource: python3 .ci/sync-r.py
- A resource that R.java names is pinned in public.xml to the id R.java gives it.
- A resource that R.java lacks gets the next free id of its type, appended to R.java's nested class.
"""
import glob, os, re, xml.etree.ElementTree as ET

RJAVA = "src/main/java/com/velratia/sunalone/R.java"
RES = "src/main/res"
PUBLIC = os.path.join(RES, "values", "public.xml")
LIB_RES = "target/aar/*/res"
# type bytes for the types that R.java has no member of yet
NEW_TYPE_BYTES = {"animator": 0x02, "bool": 0x05, "drawable": 0x08, "integer": 0x0a, "layout": 0x0c,
                  "menu": 0x0d, "mipmap": 0x0e, "plurals": 0x10, "raw": 0x11, "font": 0x12}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "string-array": "array", "integer-array": "array", "array": "array", "bool": "bool",
              "integer": "integer", "plurals": "plurals"}


def read_r():
    src = open(RJAVA, encoding="utf-8").read().split("\n")
    ids, cls = {}, None
    for line in src:
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            cls = m.group(1)
            continue
        m = re.match(r"\s*public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m and cls != "styleable":
            ids[(cls, m.group(1))] = int(m.group(2), 0)
    return src, ids


def defined(res):
    found, layout_ids = set(), set()
    for d in sorted(os.listdir(res)):
        kind = d.split("-")[0]
        for f in sorted(glob.glob(os.path.join(res, d, "*"))):
            name = os.path.basename(f).split(".")[0]
            if kind == "values":
                if os.path.abspath(f) == os.path.abspath(PUBLIC):
                    continue
                root = ET.parse(f).getroot()
                inner = {id(a) for s in root.iter("declare-styleable") for a in s if a.get("format") is None}
                for el in root.iter():
                    t = el.get("type") if el.tag == "item" else VALUE_TAGS.get(el.tag)
                    # an attr named without a format inside a styleable only refers to one defined elsewhere
                    if el.tag == "attr" and (id(el) in inner or ":" in el.get("name", "")):
                        continue
                    if t and el.get("name"):
                        found.add((t, el.get("name")))
            else:
                found.add((kind, name))
                if f.endswith(".xml"):
                    for m in re.finditer(r'"@\+id/(\w+)"', open(f, encoding="utf-8").read()):
                        layout_ids.add(m.group(1))
    # aapt 1 checks public.xml before it reads the layouts' @+id, so those ids are declared here too
    values_ids = {n for t, n in found if t == "id"}
    found |= {("id", n) for n in layout_ids}
    return found, layout_ids - values_ids


def main():
    src, ids = read_r()
    want, declare = defined(RES)
    # R.java also names resources of the libraries, which must keep its ids too
    libs = sorted(glob.glob(LIB_RES))
    if not libs:
        print("no library resources under target/aar: run `mvn generate-sources` first")
    for res in libs:
        lib_found, lib_declare = defined(res)
        want |= {k for k in lib_found if k in ids}
        declare |= {n for n in lib_declare if ("id", n) in ids}
    app_only = defined(RES)[0]
    added = {}
    for t, n in sorted(app_only):
        if (t, n) in ids:
            continue
        same = [v for (tt, _), v in ids.items() if tt == t]
        if same:
            base = same[0] & 0xffff0000
        else:
            base = 0x7f000000 | NEW_TYPE_BYTES[t] << 16
        ids[(t, n)] = max(same, default=base - 1) + 1
        added.setdefault(t, []).append(n)
    for t, names in added.items():
        lines = [f"        public static int {n}=0x{ids[(t, n)]:08x};" for n in names]
        start = next((i for i, l in enumerate(src) if re.match(rf"\s*public static final class {t} \{{", l)), None)
        if start is None:
            last = max(i for i, l in enumerate(src) if l.strip() == "}")
            src[last:last] = [f"    public static final class {t} {{"] + lines + [f"        private {t}() {{}}", "    }"]
        else:
            end = next(i for i in range(start + 1, len(src)) if src[i] == "    }")
            priv = next((i for i in range(start + 1, end) if src[i].strip().startswith(f"private {t}(")), end)
            while priv > start + 1 and not src[priv - 1].strip():
                priv -= 1
            src[priv:priv] = lines
    open(RJAVA, "w", encoding="utf-8").write("\n".join(src))
    out = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- Written by .ci/sync-r.py: each resource at the id that R.java gives it. -->", "<resources>"]
    out += [f'    <item type="id" name="{n}"/>' for n in sorted(declare)]
    for (t, n) in sorted(want, key=lambda k: ids[k]):
        out.append(f'    <public type="{t}" name="{n}" id="0x{ids[(t, n)]:08x}"/>')
    out.append("</resources>")
    open(PUBLIC, "w", encoding="utf-8").write("\n".join(out) + "\n")
    for t, names in sorted(added.items()):
        print(f"R.java: added {len(names)} {t}: {' '.join(names)}")


if __name__ == "__main__":
    main()
