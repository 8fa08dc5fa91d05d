#!/usr/bin/env python3
"""Placeholder resources for every R name that the code uses and src/main/res doesn't define yet,
so that the code compiles while its resources are being written. They go to
src/main/res-placeholders, which aapt reads after src/main/res: a resource written by hand in
src/main/res takes the place of its placeholder, and the next run drops the placeholder.
usage: python3 build/placeholder-res.py [REPO_ROOT]   (after mvn generate-sources)"""
import os, re, sys, glob, zlib, struct, hashlib, collections

ROOT = sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
OUT = os.path.join(ROOT, 'src/main/res-placeholders')
MARK = 'placeholder generated from the code'
SRC_ROOTS = ['src/main/java', 'stubs/libs']
GIVEN_R = {'com.draradex.rxwidget', 'com.draradex.rxassist', 'com.draradex.rxnetaction', 'com.draradex.rxnetty'}

def read(p):
    return open(p, encoding='utf-8', errors='replace').read()

def is_generated(p):
    if p.endswith('.png'):
        return MARK.encode() in open(p, 'rb').read()
    return MARK in read(p)

# ---- remove old placeholders
import shutil
shutil.rmtree(OUT, ignore_errors=True)

# ---- what is defined
defined = collections.defaultdict(set)
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'integer': 'integer', 'bool': 'bool',
              'style': 'style', 'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'plurals': 'plurals', 'attr': 'attr', 'declare-styleable': 'styleable', 'drawable': 'drawable', 'fraction': 'fraction'}
for p in glob.glob(RES + '/*/*'):
    d = os.path.basename(os.path.dirname(p)).split('-')[0]
    name = os.path.basename(p).split('.')[0]
    if d == 'values':
        s = read(p)
        for tag, name in re.findall(r'<(string|color|dimen|integer|bool|style|string-array|integer-array|array|plurals|attr|declare-styleable|drawable|fraction)\s[^>]*?name="([^"]+)"', s):
            defined[VALUE_TAGS[tag]].add(name.replace('.', '_'))
        for typ, name in re.findall(r'<item\s[^>]*?type="(\w+)"[^>]*?name="([^"]+)"', s):
            defined[typ].add(name)
        for name, typ in re.findall(r'<item\s[^>]*?name="([^"]+)"[^>]*?type="(\w+)"', s):
            defined[typ].add(name)
        for name in re.findall(r'<declare-styleable\s+name="(\w+)"', s):
            for a in re.findall(r'<attr\s+name="([\w:]+)"', s):
                pass
    else:
        defined[d].add(name)
        if p.endswith('.xml'):
            for i in re.findall(r'@\+id/(\w+)', read(p)):
                defined['id'].add(i)
for rtxt in glob.glob(ROOT + '/target/aars/*/R.txt'):
    for line in open(rtxt):
        parts = line.split()
        if len(parts) >= 3:
            defined[parts[1]].add(parts[2])

# ---- the code
files = {}
for r in SRC_ROOTS:
    for p in glob.glob(os.path.join(ROOT, r) + '/**/*.java', recursive=True):
        files[p] = read(p)

RREF = re.compile(r'(?<![\w.])((?:com\.[\w.]+\.)?)R\s*\.\s*(\w+)\s*\.\s*(\w+)')
used = collections.defaultdict(set)
for p, s in files.items():
    for pkg, typ, name in RREF.findall(s):
        if pkg.rstrip('.') in GIVEN_R:
            continue
        used[typ].add(name)

missing = {t: sorted(n for n in used[t] if n not in defined[t]) for t in used if t not in ('class', 'styleable', 'attr')}

# ---- string format arguments
def call_args(s, start):
    """Count top-level arguments of the call whose '(' is at start."""
    depth, n, i, seen = 0, 0, start, False
    while i < len(s):
        c = s[i]
        if c in '([{':
            depth += 1
        elif c in ')]}':
            depth -= 1
            if depth == 0:
                return n + (1 if seen else 0)
        elif c == ',' and depth == 1:
            n += 1
        elif c == '"':
            i += 1
            while i < len(s) and s[i] != '"':
                if s[i] == '\\':
                    i += 1
                i += 1
        elif not c.isspace() and depth >= 1:
            seen = True
        i += 1
    return 0

fmt_args = collections.defaultdict(int)
for s in files.values():
    for m in re.finditer(r'getString\s*\(', s):
        inner = s[m.end():m.end() + 200]
        mm = re.match(r'\s*(?:[\w.]*R)\.string\.(\w+)', inner)
        if mm:
            n = call_args(s, m.end() - 1) - 1
            fmt_args[mm.group(1)] = max(fmt_args[mm.group(1)], n)
    for m in re.finditer(r'String\.format\s*\(', s):
        inner = s[m.end():m.end() + 300]
        mm = re.match(r'\s*(?:Locale\.\w+\s*,\s*)?[\w.]*getString\s*\(\s*(?:[\w.]*R)\.string\.(\w+)\s*\)', inner)
        if mm:
            n = call_args(s, m.end() - 1) - 1 - (1 if 'Locale' in inner[:mm.start(1)] else 0)
            fmt_args[mm.group(1)] = max(fmt_args[mm.group(1)], n)

def text_of(name):
    words = [w for w in name.split('_') if w]
    while len(words) > 1 and re.fullmatch(r'\d+', words[-1]):
        words.pop()
    t = ' '.join(words)
    t = re.sub(r'([a-z])([A-Z])', r'\1 \2', t).lower()
    t = t[:1].upper() + t[1:]
    n = fmt_args.get(name, 0)
    if n > 0:
        t += ': ' + ' '.join('%%%d$s' % (i + 1) for i in range(n))
    return t.replace("'", "\\'").replace('&', 'and')

# ---- colours: a few families by name, distinct shades by hash
def colour(name, alpha='FF'):
    n = name.lower()
    h = int(hashlib.md5(name.encode()).hexdigest(), 16)
    fam = [('red', (0xE0, 0x40, 0x40)), ('orange', (0xF0, 0x90, 0x20)), ('yellow', (0xE8, 0xC0, 0x20)),
           ('green', (0x30, 0xA0, 0x50)), ('blue', (0x20, 0x70, 0xD0)), ('purple', (0x80, 0x50, 0xC0)),
           ('gray', (0x90, 0x94, 0x9A)), ('grey', (0x90, 0x94, 0x9A)), ('black', (0x22, 0x22, 0x22)),
           ('white', (0xFF, 0xFF, 0xFF)), ('transparent', None)]
    for k, rgb in fam:
        if k in n:
            if rgb is None:
                return '#00000000'
            d = (h % 5) * 6 - 12
            rgb = tuple(max(0, min(255, c + d)) for c in rgb)
            return '#%s%02X%02X%02X' % (alpha, *rgb)
    if 'text' in n or 'font' in n:
        v = 0x30 + (h % 5) * 0x10
        return '#%s%02X%02X%02X' % (alpha, v, v, v + 8)
    if 'bg' in n or 'background' in n or 'line' in n or 'divider' in n:
        v = 0xE8 + (h % 4) * 4
        return '#%s%02X%02X%02X' % (alpha, v, v, min(255, v + 4))
    rgb = [(h >> (8 * i)) % 160 + 40 for i in range(3)]
    return '#%s%02X%02X%02X' % (alpha, *rgb)

def png(path, rgb, w=24, h=24):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def ch(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = (b'\x89PNG\r\n\x1a\n' + ch(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + ch(b'tEXt', b'Comment\x00' + MARK.encode()) + ch(b'IDAT', zlib.compress(raw)) + ch(b'IEND', b''))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)

def rgb_of(name):
    c = colour(name)
    return (int(c[3:5], 16), int(c[5:7], 16), int(c[7:9], 16))

def write(path, body):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(body)

values = []
HEAD = '<?xml version="1.0" encoding="utf-8"?>\n<!-- %s: a name the code uses that no resource gives yet -->\n' % MARK
for n in missing.get('string', []):
    values.append('    <string name="%s" formatted="false">%s</string>' % (n, text_of(n)))
for n in missing.get('color', []):
    values.append('    <color name="%s">%s</color>' % (n, colour(n)))
for n in missing.get('dimen', []):
    m = re.search(r'(\d+)', n)
    unit = 'sp' if re.search(r'(^|_)(sp|text|font)', n) else 'dp'
    values.append('    <dimen name="%s">%s%s</dimen>' % (n, m.group(1) if m else '12', unit))
for n in missing.get('integer', []):
    v = 300 if ('duration' in n) else 50 if 'max_length' in n else 100 if 'describe' in n else 14 if 'size' in n else 128 if 'alpha' in n else 1
    if 'login_type_text_size_min' in n: v = 14
    if 'login_type_text_size_max' in n: v = 17
    values.append('    <integer name="%s">%d</integer>' % (n, v))
for n in missing.get('style', []):
    values.append('    <style name="%s" />' % n)
for n in missing.get('array', []):
    values.append('    <string-array name="%s">\n        <item>%s</item>\n    </string-array>' % (n, text_of(n)))
ids = set(missing.get('id', []))

# ---- layouts: the views each inflating class binds
class_src = {}   # simple or nested name -> (file, body text)
for p, s in files.items():
    for m in re.finditer(r'\b(?:class|interface|enum)\s+(\w+)', s):
        name = m.group(1)
        # body = from the class's '{' to its matching '}'
        i = s.find('{', m.end())
        if i < 0:
            continue
        depth, j = 0, i
        while j < len(s):
            if s[j] == '{':
                depth += 1
            elif s[j] == '}':
                depth -= 1
                if depth == 0:
                    break
            j += 1
        class_src.setdefault(name, []).append((p, i, j))

def enclosing(p, pos):
    best = None
    for name, spans in class_src.items():
        for (fp, i, j) in spans:
            if fp == p and i <= pos <= j and (best is None or i > best[1]):
                best = (name, i)
    return best[0] if best else None

def imports_of(s):
    return dict((i.split('.')[-1], i) for i in re.findall(r'^import\s+([\w.]+);', s, re.M))

OWN_CLASSES = {}
for _p in files:
    _rel = None
    for _r in SRC_ROOTS:
        _root = os.path.join(ROOT, _r) + '/'
        if _p.startswith(_root):
            _rel = _p[len(_root):-5].replace('/', '.')
    if _rel:
        OWN_CLASSES.setdefault(_rel.split('.')[-1], _rel)

PLAIN = {'View': 'View', 'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
         'CompoundButton': 'CheckBox', 'Button': 'Button'}
def tag_of(typ, imps, pkg):
    typ = typ.split('<')[0]
    if typ in PLAIN:
        return PLAIN[typ]
    if '.' in typ:
        return typ
    if typ in imps:
        fq = imps[typ]
        if fq.startswith('android.widget.') or fq.startswith('android.webkit.'):
            return typ
        if fq.startswith('android.view.'):
            return fq
        return fq
    return OWN_CLASSES.get(typ, typ)  # a class of the code's own (same package), else android.widget

def views_of(name):
    """(id, tag) pairs bound or looked up by class `name`."""
    out = collections.OrderedDict()
    for key in (name + '_ViewBinding',):
        for (p, i, j) in class_src.get(key, []):
            s = files[p]
            imps = imports_of(s)
            body = s[i:j]
            for m in re.finditer(r'findRequiredViewAsType\(\s*\w+\s*,\s*((?:[\w.]*\.)?R)\.id\.(\w+)\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', body):
                out.setdefault(m.group(2), tag_of(m.group(3), imps, ''))
            for m in re.finditer(r'castView\(\s*\w+\s*,\s*((?:[\w.]*\.)?R)\.id\.(\w+)\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', body):
                out.setdefault(m.group(2), tag_of(m.group(3), imps, ''))
            for m in re.finditer(r'findRequiredView\(\s*\w+\s*,\s*((?:[\w.]*\.)?R)\.id\.(\w+)', body):
                out.setdefault(m.group(2), 'View')
            for m in re.finditer(r'findOptionalViewAsType\(\s*\w+\s*,\s*((?:[\w.]*\.)?R)\.id\.(\w+)\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', body):
                out.setdefault(m.group(2), tag_of(m.group(3), imps, ''))
    for (p, i, j) in class_src.get(name, []):
        s = files[p]
        imps = imports_of(s)
        body = s[i:j]
        fields = dict((f, t) for t, f in re.findall(r'\b([A-Z][\w.]*(?:<[^;=()]*>)?)\s+(\w+)\s*[;=]', s))
        for m in re.finditer(r'(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?(?:[\w.()]*\.)?findViewById\(\s*((?:[\w.]*\.)?R)\.id\.(\w+)\s*\)', body):
            typ = m.group(1)
            if not typ:
                pre = body[max(0, m.start() - 80):m.start()]
                a = re.search(r'(\w+)\s*=\s*$', pre)
                if a and a.group(1) in fields:
                    typ = fields[a.group(1)]
            out.setdefault(m.group(3), tag_of(typ or 'View', imps, ''))
    return out

layout_users = collections.defaultdict(list)
for p, s in files.items():
    for m in re.finditer(r'(?<![\w.])(?:[\w.]*\.)?R\.layout\.(\w+)', s):
        stmt_start = max(s.rfind(';', 0, m.start()), s.rfind('{', 0, m.start()), s.rfind('}', 0, m.start()))
        stmt_end = s.find(';', m.end())
        stmt = s[stmt_start:stmt_end]
        classes = re.findall(r'\b([A-Z]\w*)\.class\b', stmt)
        owner = classes[0] if classes else enclosing(p, m.start())
        layout_users[m.group(1)].append(owner)

CONTAINERS = ('Layout', 'ScrollView', 'ViewPager', 'RecyclerView', 'ListView', 'GridView', 'Group', 'Pager', 'Host', 'Toolbar', 'Bar')
for name in missing.get('layout', []):
    views = collections.OrderedDict()
    for owner in layout_users.get(name, []):
        if owner:
            for k, v in views_of(owner).items():
                views.setdefault(k, v)
    lines = [HEAD.rstrip('\n'),
             '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"',
             '    android:layout_width="match_parent"',
             '    android:layout_height="wrap_content"',
             '    android:orientation="vertical">']
    for vid, tag in views.items():
        ids.discard(vid)
        h = 'wrap_content'
        extra = ''
        if tag.endswith(('TextView', 'Button', 'EditText', 'CheckBox', 'RadioButton', 'CheckedTextView')) and 'ImageButton' not in tag:
            extra = '\n        android:text="%s"' % re.sub(r'^(tv|btn|et|rb|cb|tg|rBtn|ctv)', '', vid)
        lines.append('    <%s\n        android:id="@+id/%s"\n        android:layout_width="match_parent"\n        android:layout_height="%s"%s />'
                     % (tag, vid, h, extra))
    lines.append('</LinearLayout>')
    write(os.path.join(OUT, 'layout', name + '.xml'), '\n'.join(lines) + '\n')

for n in sorted(ids):
    values.append('    <item type="id" name="%s" />' % n)

for n in missing.get('drawable', []) + missing.get('mipmap', []):
    typ = 'mipmap' if n in missing.get('mipmap', []) else 'drawable'
    if n.startswith('selector') or 'selector' in n:
        on, off = colour(n + 'on'), colour(n + 'off')
        write(os.path.join(OUT, typ, n + '.xml'), HEAD +
              '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
              '    <item android:state_checked="true"><shape><solid android:color="%s" /></shape></item>\n'
              '    <item android:state_selected="true"><shape><solid android:color="%s" /></shape></item>\n'
              '    <item android:state_pressed="true"><shape><solid android:color="%s" /></shape></item>\n'
              '    <item><shape><solid android:color="%s" /></shape></item>\n</selector>\n' % (on, on, on, off))
    elif n.startswith(('shape', 'bg', 'layer')):
        write(os.path.join(OUT, typ, n + '.xml'), HEAD +
              '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n'
              '    <solid android:color="%s" />\n</shape>\n' % colour(n))
    else:
        png(os.path.join(OUT, typ + ('-mdpi' if typ == 'mipmap' else ''), n + '.png'), rgb_of(n))

for n in missing.get('anim', []):
    if 'translate' in n or 'in' in n.split('_') or 'out' in n.split('_') or 'top' in n or 'bottom' in n:
        frm, to = ('100%', '0') if ('in' in n) else ('0', '100%')
        body = '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromYDelta="%s" android:toYDelta="%s" />\n' % (frm, to)
    else:
        frm, to = ('1.0', '0.0') if ('out' in n or 'down' in n) else ('0.0', '1.0')
        body = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromAlpha="%s" android:toAlpha="%s" />\n' % (frm, to)
    write(os.path.join(OUT, 'anim', n + '.xml'), HEAD + body)

if values:
    write(os.path.join(OUT, 'values', 'placeholders.xml'), HEAD + '<resources>\n' + '\n'.join(values) + '\n</resources>\n')

report = {t: len(v) for t, v in missing.items() if v}
print('generated:', report)
