#!/usr/bin/env python3
"""Writes the Android resources that the sources name and src/main/res lacks.

For each R.<type>.<name> the built and pending sources use (files listed as copies are skipped):
- layouts: a LinearLayout holding just the views the code looks up in it (by R.id, with the type it
  casts to or declares, found in the files that name the layout, through a view inflated from it where
  the file shows which, or the data-binding Binding/BindingImpl pair; a holder's getView(holder, id), a RadioGroup's check(id) and findFragmentById count too);
  a layout inflated and cast to a plain widget is that widget alone;
  data-bound layouts carry the tags the binding runtime maps ("layout/<name>_0", "binding_<n>");
- ids, strings, colours, dimens, integers, bools, arrays, styles, attrs and styleables in
  src/main/res/values/gen_*.xml (colours named like color333333 or color_E50D18 take that value);
- drawables and mipmaps: one small solid PNG each, a colour per name; anims, menus, raw: minimal files;
- public.xml entries that keep the ids of the first commit's own R.java files.
Never overwrites a layout, drawable or other file that exists; rewrites only the gen_*.xml files.
Usage: python3 build-support/gen-resources.py
"""
import hashlib, os, re, struct, zlib, collections, colorsys, glob

ROOTS = ["001_com/src/main/java", "002_com/src/main/java", "003_activity/src/main/java"]
RES = "src/main/res"
TYPES = "layout|id|string|drawable|color|mipmap|dimen|style|styleable|anim|array|attr|raw|xml|menu|integer|bool|font|animator|plurals"
RREF = re.compile(r"(?<![\w])(?:[\w.]+\.)?R\.(" + TYPES + r")\.([A-Za-z0-9_]+)")
IMPORT = re.compile(r"^import\s+([\w.]+)\s*;?\s*$", re.M)
PKG = re.compile(r"^\s*package\s+([\w.]+)", re.M)
WIDGETS = {"View": "View", "ViewGroup": "FrameLayout", "TextView": "TextView", "ImageView": "ImageView",
           "Button": "Button", "EditText": "EditText", "CheckBox": "CheckBox", "RadioButton": "RadioButton",
           "RadioGroup": "RadioGroup", "LinearLayout": "LinearLayout", "RelativeLayout": "RelativeLayout",
           "FrameLayout": "FrameLayout", "ScrollView": "ScrollView", "HorizontalScrollView": "HorizontalScrollView",
           "ListView": "ListView", "GridView": "GridView", "ProgressBar": "ProgressBar", "SeekBar": "SeekBar",
           "WebView": "WebView", "Switch": "Switch", "ImageButton": "ImageButton", "Spinner": "Spinner",
           "VideoView": "VideoView", "SurfaceView": "SurfaceView", "TextureView": "TextureView",
           "CheckedTextView": "CheckedTextView", "RatingBar": "RatingBar", "ToggleButton": "ToggleButton",
           "ViewFlipper": "ViewFlipper", "TableLayout": "TableLayout", "GridLayout": "GridLayout",
           "AutoCompleteTextView": "AutoCompleteTextView", "ExpandableListView": "ExpandableListView",
           "ViewStub": "ViewStub", "Chronometer": "Chronometer", "TextSwitcher": "TextSwitcher",
           "AbsListView": "ListView", "AdapterView": "ListView", "CompoundButton": "CheckBox"}
ABSTRACT = ("ViewGroup", "AbsListView", "AdapterView", "CompoundButton")   # an inflated view must be concrete
KNOWN = set()                                 # the classes of the sources, by full name


def files():
    skip = set()
    for line in open("build-support/exclude-sources.txt", encoding="utf-8"):
        if " # copy of " in line:
            skip.add(line.split(" # ")[0].strip())
    for r in ROOTS:
        for d, _, fs in os.walk(r):
            for f in fs:
                p = os.path.join(d, f)
                if f.endswith((".java", ".kt")) and f != "R.java" and p not in skip:
                    yield p


def resolve(simple, imports, pkg):
    simple = simple.split("<")[0].strip()
    if "." in simple:
        return simple
    if simple in ABSTRACT:
        return WIDGETS[simple]
    for i in imports:
        if i.endswith("." + simple):
            return i
    if simple in WIDGETS:
        return WIDGETS[simple]
    if f"{pkg}.{simple}" in KNOWN:
        return f"{pkg}.{simple}"
    return None


def camel_to_snake(name):
    return re.sub(r"(?<!^)(?=[A-Z])", "_", name).lower()


def main():
    refs = collections.defaultdict(set)          # type -> names
    layouts_of_file, ids_of_file, types_of_id = {}, {}, collections.defaultdict(dict)
    text_of, class_users = {}, collections.defaultdict(set)
    styleable_fmt = {}
    KNOWN.update(p.split("/src/main/java/")[1].rsplit(".", 1)[0].replace("/", ".") for p in files())
    bindings = {}                                 # layout name -> (root type, {id: type}, {n: type})
    roots = {}                                    # layout name -> widget its inflated root is cast to
    for p in files():
        t = open(p, encoding="utf-8", errors="replace").read()
        text_of[p] = t
        imports = IMPORT.findall(t)
        m = PKG.search(t)
        pkg = m.group(1) if m else ""
        lays, ids = [], []
        for ty, name in RREF.findall(t):
            refs[ty].add(name)
            if ty == "layout" and name not in lays:
                lays.append(name)
            if ty == "id" and name not in ids:
                ids.append(name)
        layouts_of_file[p], ids_of_file[p] = lays, ids
        CONTAINERS.update(re.findall(r"\.(?:replace|add)\(\s*(?:[\w.]+\s*,\s*)*(?:[\w.]+\.)?R\.id\.(\w+)\b", t))
        for ty_name, meth in re.findall(r"R\.styleable\.([A-Za-z0-9_]+)\s*,?[^)]*?\)?", ""):
            pass
        for meth, name in re.findall(r"\.(get\w+)\(\s*(?:[\w.]+\.)?R\.styleable\.([A-Za-z0-9_]+)", t):
            styleable_fmt[name] = meth
        # the type each id is cast to or declared as
        for idname in ids:
            ty = None
            # a lookup: findViewById/getView/findView/get, with or without a holder argument first
            look = r"(?:findViewById|getView|findView|get)\s*\(\s*(?:\w+\s*,\s*)?(?:[\w.]+\.)?R\.id\.%s\b" % idname
            pats = [
                r"\(\s*([\w.]+)\s*\)\s*[\w.()]*?" + look,
                r"(?:findViewById|getView|findView)\s*<\s*([\w.]+)\s*>\s*\(\s*(?:[\w.]+\.)?R\.id\.%s\b" % idname,
                r"\b([A-Z][\w.]*)(?:<[^>]*>)?\s+\w+\s*=\s*[\w.()]*?" + look,
                r"\w+\s*:\s*([A-Z][\w.]*)\??\s*=\s*[\w.()]*?" + look,
            ]
            for pat in pats:
                mm = re.search(pat, t)
                if mm:
                    ty = mm.group(1)
                    break
            if not ty:
                mm = re.search(r"\b(\w+)\s*=\s*[\w.()]*?" + look, t)
                if mm:
                    # also a field declared in a list: "TextView a, b, name;"
                    decl = re.search(r"\b([A-Z][\w.]*)(?:<[^>]*>)?\s+(?:\w+\s*,\s*)*%s\s*[;=,)]" % mm.group(1), t) or \
                        re.search(r"\b%s\s*:\s*([A-Z][\w.]*)" % mm.group(1), t)
                    if decl:
                        ty = decl.group(1)
            if not ty and re.search(r"\.(?:replace|add)\(\s*(?:[\w.]+\s*,\s*)*(?:[\w.]+\.)?R\.id\.%s\b" % idname, t):
                ty = "FrameLayout"
            if not ty:
                mm = re.search(r"\(\s*([\w.]+)\s*\)\s*[\w.()]*?findFragmentById\s*\(\s*(?:[\w.]+\.)?R\.id\.%s\b" % idname, t)
                if mm and resolve(mm.group(1), imports, pkg):
                    ty = "fragment:" + resolve(mm.group(1), imports, pkg)
            if not ty and re.search(r"(?:\.check\(\s*|getCheckedRadioButtonId\(\)\s*[!=]=\s*)(?:[\w.]+\.)?R\.id\.%s\b" % idname, t):
                ty = "RadioButton"
            if not ty:
                if re.search(r"set(?:Text|TextColor|TextSize)\s*\(\s*(?:[\w.]+\.)?R\.id\.%s\b" % idname, t):
                    ty = "TextView"
                elif re.search(r"setImage\w*\s*\(\s*(?:[\w.]+\.)?R\.id\.%s\b" % idname, t):
                    ty = "ImageView"
            if ty:
                full = resolve(ty, imports, pkg)
                if full:
                    types_of_id[idname].setdefault(p, full)
        # data binding: Binding (fields) + BindingImpl (slots)
        cls = os.path.basename(p).rsplit(".", 1)[0]
        if cls.endswith("BindingImpl") and "sViewsWithIds" in t:
            lname = camel_to_snake(cls[:-len("BindingImpl")])
            slots = {int(n): c for c, n in re.findall(r"\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]", t)}
            withid = {name: int(n) for name, n in re.findall(r"sViewsWithIds\.put\(\s*(?:[\w.]+\.)?R\.id\.(\w+)\s*,\s*(\d+)\s*\)", t)}
            bindings[lname] = (slots, withid, imports, pkg)
        for c, l in re.findall(r"\(\s*([\w.]+)\s*\)\s*[\w.]*inflate\(\s*(?:[\w.]+\.)?R\.layout\.(\w+)", t):
            if c.split(".")[-1] in ("TextView", "ImageView", "Button", "CheckBox", "RadioButton", "EditText"):
                roots.setdefault(l, resolve(c, imports, pkg))
        for c in re.findall(r"\bnew\s+([A-Z]\w*)\s*[(<]", t) + re.findall(r"\bextends\s+([A-Z]\w*)", t):
            class_users[c].add(p)
    public = read_public()
    for (ty, name) in public:
        refs[ty].add(name)
    # ids of files without a layout go to the layouts of the files that construct or extend them
    layout_ids = collections.defaultdict(dict)   # layout -> {id: type}
    for p, lays in layouts_of_file.items():
        through = owners(text_of[p], lays)
        for l in lays:
            for i in ids_of_file[p]:
                if l in through.get(i, ()):
                    layout_ids[l].setdefault(i, types_of_id[i].get(p) or next(iter(types_of_id[i].values()), "View"))
    for p, ids in ids_of_file.items():
        if layouts_of_file[p] or not ids:
            continue
        cls = os.path.basename(p).rsplit(".", 1)[0]
        for user in class_users.get(cls, ()):
            for l in layouts_of_file.get(user, ()):
                for i in ids:
                    layout_ids[l].setdefault(i, types_of_id[i].get(p) or next(iter(types_of_id[i].values()), "View"))
    # layouts whose code sets a list's layout manager itself
    managed = {l for p, lays in layouts_of_file.items() if re.search(r"[Ll]ayoutManager", text_of[p]) for l in lays}
    os.makedirs(f"{RES}/layout", exist_ok=True)
    A = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    for l in sorted(refs["layout"]):
        path = f"{RES}/layout/{l}.xml"
        if os.path.exists(path):
            continue
        lines = ['<?xml version="1.0" encoding="utf-8"?>']
        if l in bindings:
            slots, withid, imports, pkg = bindings[l]
            root = resolve(slots.get(0, "LinearLayout"), imports, pkg) or "LinearLayout"
            if root not in ("LinearLayout",) and "Layout" not in root and not root.endswith("View"):
                root = "LinearLayout"
            inner = "LinearLayout" if root == "LinearLayout" else root
            column = inner.split(".")[-1] == "LinearLayout"
            lines.append(f'<{inner} {A}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"'
                         + ('\n    android:orientation="vertical"' if column else "")
                         + f'\n    android:tag="layout/{l}_0">')
            byslot = {n: name for name, n in withid.items()}
            for n in sorted(k for k in slots if k != 0):
                ty = resolve(slots[n], imports, pkg) or "View"
                attr = f'android:id="@+id/{byslot[n]}"' if n in byslot else f'android:tag="binding_{n}"'
                lines.append(view(ty, attr, l in managed, column))
            lines.append(f"</{inner}>")
        elif l in roots:
            # inflated and cast to a widget that holds no children: the layout is that widget alone
            lines.append(f'<{roots[l]} {A}\n    android:layout_width="wrap_content"\n    android:layout_height="wrap_content" />')
        else:
            lines.append(f'<LinearLayout {A}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical">')
            for i, ty in sorted(layout_ids.get(l, {}).items()):
                lines.append(view(ty, f'android:id="@+id/{i}"', l in managed))
            lines.append("</LinearLayout>")
        open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")
    write_values(refs, styleable_fmt)
    write_files(refs)
    write_public(public)


def owners(t, lays):
    """id -> the layouts of a file that the id is looked up through: the view inflated from a layout
    last assigned to the receiver before the lookup; the content view for a bare lookup; else all."""
    lref = r"(?:[\w.]+\.)?R\.layout\.(\w+)"
    content = set(re.findall(r"(?<![.\w])setContentView\(\s*" + lref, t)
                  + re.findall(r"(?:getLayoutId|getRootViewLayId|getImplLayoutId|getContentViewId)\b[^;{}]*?[{=]\s*(?:return\s+)?" + lref, t))
    assigned = [(m.start(), m.group(1), m.group(2)) for m in re.finditer(r"(\w+)\s*=\s*[^;\n]*?" + lref, t)]
    out = collections.defaultdict(set)
    looks = list(re.finditer(r"(?:(\.)?(\w+)\s*(?:\(\))?[?!]*\s*\.\s*)?(?:findViewById|getView)\s*(?:<[^>]*>)?\(\s*(?:[\w.]+\.)?R\.id\.(\w+)", t))
    # an empty view set inline, or a view kept in variables that nothing looks up through, is looked up nowhere
    idle = {l for l in re.findall(r"setEmptyView\([^;]*?" + lref, t) + [l for _, _, l in assigned] if l not in content
            and not any(w == m.group(2) for _, w, l2 in assigned if l2 == l for m in looks)}
    anyof = set(lays) - idle
    for m in looks:
        dot, v, i = m.groups()
        before = [l for pos, w, l in assigned if w == v and pos < m.start()]
        out[i] |= {before[-1]} if v and not dot and before else content if not v and content else anyof
    radio = "getCheckedRadioButtonId" in t or "onCheckedChanged" in t
    for m in re.finditer(r"(case\s+|[!=]=\s*)?(?:[\w.]+\.)?R\.id\.(\w+)", t):
        if m.group(2) not in out and (not m.group(1) or radio):    # a comparison alone is no lookup
            out[m.group(2)] = anyof
    return out


# placeholders of the roles a clickable image's id names (hand-kept drawables of the same roles)
ROLE_ART = [({"replay"}, "refresh"), ({"back", "left", "return"}, "icon_arrow_back"), ({"add"}, "icon_chat_add"),
            ({"search"}, "btn_search"), ({"fil", "filter"}, "icon_filter"), ({"more"}, "ic_more_dt10"),
            ({"close", "guanbi"}, "icon_close_x"), ({"play", "player"}, "ic_play_circle_outline_white_48dp")]


# views that take the remaining room of their column; bars that fill their width; tab strips
GROWS = re.compile(r"^(?!Horizontal).*(RecyclerView|ListView|GridView|ViewPager|WebView|ScrollView|RefreshLayout)|^fragment$")
BARS = re.compile(r"(NavBar|TitleBar|TopBar|^Toolbar)$")
TABS = ("SlidingTabLayout", "CommonTabLayout", "SegmentTabLayout")
CONTAINERS = set()                                # ids that fragments are added to or replaced in


def view(ty, attr, managed=True, column=True):
    """A view as the hand-kept layouts have it: an input fills its row, a list whose code sets no
    manager gets a vertical LinearLayoutManager, an image whose id names a role gets that role's placeholder
    at 24dp; in a column a list, pager, web view or fragment container takes the remaining room (0dp and
    weight 1) while the others keep their wrap size, and elsewhere a fragment container fills its parent;
    a bare View is a 1dp divider, a bar fills its width and a tab strip gets the app's title colours."""
    if ty.startswith("fragment:"):
        attr = f'android:name="{ty[9:]}"\n        {attr}'
        ty = "fragment"
    width, height, weight, short = "wrap_content", "wrap_content", "", ty.split(".")[-1]
    i = re.search(r'@\+id/(\w+)', attr)
    if short == "EditText" or BARS.search(short):
        width = "match_parent"
    if short == "View":
        width, height = "match_parent", "1dp"
    if column and (GROWS.search(short) or (i and i.group(1) in CONTAINERS)):
        width, height, weight = "match_parent", "0dp", '\n        android:layout_weight="1"'
    elif i and i.group(1) in CONTAINERS:
        width = height = "match_parent"
    if short in TABS:
        attr += ('\n        xmlns:app="http://schemas.android.com/apk/res-auto"\n        app:tl_textSelectColor="@color/defred"'
                 '\n        app:tl_textUnselectColor="@color/color666666"\n        app:tl_indicator_color="@color/defred"')
    if short in ("RecyclerView", "XRecyclerView", "HorizontalRecyclerView") and not managed:
        attr += '\n        xmlns:app="http://schemas.android.com/apk/res-auto"\n        app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"'
    if short in ("ImageView", "ImageButton"):
        words = {w.lower() for w in re.findall(r"[A-Z]?[a-z]+", i.group(1))} if i else set()
        art = next((d for role, d in ROLE_ART if role & words), None)
        if art:
            attr += f'\n        android:src="@drawable/{art}"'
            width = height = "24dp"
    return f'    <{ty}\n        {attr}\n        android:layout_width="{width}"\n        android:layout_height="{height}"{weight} />'


def existing(kind):
    names = set()
    for f in glob.glob(f"{RES}/values*/*.xml"):
        if os.path.basename(f).startswith("gen_"):
            continue
        t = open(f, encoding="utf-8").read()
        for tag, name in re.findall(r'<(\w[\w-]*)[^>]*\bname="([^"]+)"', t):
            names.add((tag, name))
        for name in re.findall(r'type="%s"\s+name="([^"]+)"' % kind, t):
            names.add((kind, name))
    names |= {("color", os.path.basename(f)[:-4]) for f in glob.glob(f"{RES}/color/*.xml")}
    return names


def library_names(ty):
    names = set()
    for f in glob.glob("target/aar/*/R.txt"):
        for line in open(f, encoding="utf-8"):
            parts = line.split()
            if len(parts) >= 3 and parts[1] == ty:
                names.add(parts[2])
    return names


def colour(name):
    m = re.search(r"([0-9A-Fa-f]{8}|[0-9A-Fa-f]{6})$", name)
    if m:
        return "#" + m.group(1).upper()
    known = {"white": "#FFFFFF", "black": "#000000", "red": "#E53935", "green": "#43A047", "blue": "#1E88E5",
             "gray": "#9E9E9E", "grey": "#9E9E9E", "transparent": "#00000000", "yellow": "#FDD835"}
    for k, v in known.items():
        if k in name.lower():
            return v
    h = int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 65535.0
    r, g, b = colorsys.hsv_to_rgb(h, 0.55, 0.85)
    return "#%02X%02X%02X" % (int(r * 255), int(g * 255), int(b * 255))


def write_values(refs, styleable_fmt):
    os.makedirs(f"{RES}/values", exist_ok=True)
    have = existing("id")
    out = collections.defaultdict(list)
    simple = {"string": lambda n: f'<string name="{n}">{n}</string>',
              "color": lambda n: f'<color name="{n}">{colour(n)}</color>',
              "dimen": lambda n: f'<dimen name="{n}">8dp</dimen>',
              "integer": lambda n: f'<integer name="{n}">0</integer>',
              "bool": lambda n: f'<bool name="{n}">false</bool>',
              "array": lambda n: f'<string-array name="{n}"></string-array>',
              "plurals": lambda n: f'<plurals name="{n}"><item quantity="other">{n}</item></plurals>'}
    for ty, fn in simple.items():
        lib = library_names(ty)
        for n in sorted(refs[ty]):
            tag = {"array": "string-array"}.get(ty, ty)
            if (tag, n) not in have and n not in lib:
                out[ty].append(fn(n))
    for n in sorted(refs["id"]):
        out["id"].append(f'<item type="id" name="{n}"/>')
    libstyle = library_names("style")
    for n in sorted(refs["style"]):
        if ("style", n) in have or n in libstyle:
            continue
        parent = "Theme.AppCompat.Light.NoActionBar" if "theme" in n.lower() or "activity" in n.lower() else \
            ("Theme.AppCompat.Light.Dialog" if "dialog" in n.lower() or "pop" in n.lower() else "")
        out["style"].append(f'<style name="{n}" parent="{parent}"/>')
    libattr = library_names("attr")
    fmt = {"getColor": "color", "getColorStateList": "color", "getDimension": "dimension",
           "getDimensionPixelSize": "dimension", "getDimensionPixelOffset": "dimension", "getBoolean": "boolean",
           "getInt": "integer", "getInteger": "integer", "getFloat": "float", "getString": "string",
           "getText": "string", "getDrawable": "reference", "getResourceId": "reference", "getLayoutDimension": "dimension"}
    styleables = collections.defaultdict(list)
    for n in sorted(refs["styleable"]):
        if n in refs["styleable"] and not any(n.startswith(o + "_") for o in refs["styleable"] if o != n):
            styleables.setdefault(n, [])
    for n in sorted(refs["styleable"]):
        for o in refs["styleable"]:
            if o != n and n.startswith(o + "_"):
                styleables[o].append((n[len(o) + 1:], fmt.get(styleable_fmt.get(n, ""), "reference")))
    declared = set()
    for s, attrs in sorted(styleables.items()):
        body = []
        for a, f in attrs:
            if a in libattr or a in declared:
                body.append(f'    <attr name="{a}"/>')
            else:
                body.append(f'    <attr name="{a}" format="{f}"/>')
                declared.add(a)
        out["attr"].append(f'<declare-styleable name="{s}">\n' + "\n".join(body) + "\n</declare-styleable>")
    for n in sorted(refs["attr"]):
        if n not in libattr and n not in declared:
            out["attr"].append(f'<attr name="{n}" format="reference|color|dimension|string|integer|boolean|float"/>')
            declared.add(n)
    for ty, items in out.items():
        with open(f"{RES}/values/gen_{ty}s.xml", "w", encoding="utf-8") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for i in items:
                f.write("    " + i.replace("\n", "\n    ") + "\n")
            f.write("</resources>\n")


def png(path, rgb):
    w = h = 8
    raw = b"".join(b"\x00" + bytes(rgb) * w for _ in range(h))
    def chunk(tag, data):
        return struct.pack(">I", len(data)) + tag + data + struct.pack(">I", zlib.crc32(tag + data) & 0xffffffff)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def write_files(refs):
    for ty in ("drawable", "mipmap"):
        lib = library_names(ty)
        os.makedirs(f"{RES}/{ty}", exist_ok=True)
        for n in sorted(refs[ty]):
            if n in lib or glob.glob(f"{RES}/{ty}*/{n}.*"):
                continue
            c = colour(n)
            png(f"{RES}/{ty}/{n}.png", tuple(int(c[i:i + 2], 16) for i in (1, 3, 5)))
    for n in sorted(refs["anim"]):
        if not glob.glob(f"{RES}/anim/{n}.*") and n not in library_names("anim"):
            os.makedirs(f"{RES}/anim", exist_ok=True)
            open(f"{RES}/anim/{n}.xml", "w").write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0" />\n')
    for n in sorted(refs["menu"]):
        if not glob.glob(f"{RES}/menu/{n}.*"):
            os.makedirs(f"{RES}/menu", exist_ok=True)
            open(f"{RES}/menu/{n}.xml", "w").write('<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android" />\n')
    for n in sorted(refs["raw"]):
        if not glob.glob(f"{RES}/raw/{n}.*"):
            os.makedirs(f"{RES}/raw", exist_ok=True)
            # a tenth of a second of silence
            data = b"\x00\x00" * 800
            hdr = b"RIFF" + struct.pack("<I", 36 + len(data)) + b"WAVEfmt " + struct.pack("<IHHIIHH", 16, 1, 1, 8000, 16000, 2, 16) \
                + b"data" + struct.pack("<I", len(data))
            open(f"{RES}/raw/{n}.wav", "wb").write(hdr + data)
    for n in sorted(refs["xml"]):
        if not glob.glob(f"{RES}/xml/{n}.*"):
            os.makedirs(f"{RES}/xml", exist_ok=True)
            open(f"{RES}/xml/{n}.xml", "w").write('<?xml version="1.0" encoding="utf-8"?>\n<paths>\n    <files-path name="files" path="." />\n    <cache-path name="cache" path="." />\n    <external-path name="external" path="." />\n</paths>\n')


def read_public():
    skip = set()
    for line in open("build-support/exclude-sources.txt", encoding="utf-8"):
        if " # copy of " in line:
            skip.add(line.split(" # ")[0].strip())
    entries, fields, type_of_byte = {}, [], {}
    for r in ROOTS:
        for p in sorted(glob.glob(f"{r}/**/R.java", recursive=True)):
            if p in skip:
                continue
            t = open(p, encoding="utf-8").read()
            for cls, body in re.findall(r"class (\w+) \{(.*?)\n\s*\}", t, re.S):
                for name, val in re.findall(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", body):
                    v = int(val, 16) if val.startswith("0x") else int(val)
                    fields.append((cls, name, v))
                    if cls in TYPES.split("|"):
                        type_of_byte[v >> 16] = cls
    # a class named otherwise (Id, id_2, ViewId) is the type whose values share its type byte
    taken = set()
    for cls, name, v in fields:
        cls = type_of_byte.get(v >> 16) if cls not in TYPES.split("|") else cls
        # aapt v1 keeps attr as type 1, so the ids of attr and anim (type 1 in those files) can't be kept;
        # a name or value that an earlier file (in path order) already holds keeps that file's
        if cls in (None, "styleable", "attr", "anim") or (cls, name) in entries or v in taken:
            continue
        entries[(cls, name)] = v
        taken.add(v)
    return entries


def write_public(entries):
    with open(f"{RES}/values/gen_public.xml", "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (cls, name), v in sorted(entries.items(), key=lambda e: e[1]):
            f.write(f'    <public type="{cls}" name="{name}" id="0x{v:08x}"/>\n')
        f.write("</resources>\n")


if __name__ == "__main__":
    main()
