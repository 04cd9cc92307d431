#!/usr/bin/env python3
"""Checks src/main/res/values-*/ against values/: every translated name exists in values/ with the
same type, the same format placeholders and, for arrays, the same item count; and the texts keep
to aapt 1's escaping (apostrophes and quotes escaped, no bare @ or ? at the start)."""
import glob, os, re, sys
import xml.etree.ElementTree as ET
RES = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res')
PH = re.compile(r'%(?:\d+\$)?[-#+ 0,(]*\d*(?:\.\d+)?[a-zA-Z%]')

def load(folder):
    found = {}
    for f in sorted(glob.glob(os.path.join(folder, '*.xml'))):
        raw = open(f, encoding='utf-8').read()
        for e in ET.fromstring(raw.encode('utf-8')):
            if e.tag in ('string', 'string-array'):
                texts = [e.text or ''] if e.tag == 'string' else [i.text or '' for i in e]
                found[e.get('name')] = (e.tag, texts, os.path.basename(f))
    return found

def raw_texts(path):
    return re.findall(r'<(?:string|item)\b[^>]*>(.*?)</(?:string|item)>', open(path, encoding='utf-8').read(), re.S)

base = load(os.path.join(RES, 'values'))
bad = 0
for folder in sorted(glob.glob(os.path.join(RES, 'values-*'))):
    lang = os.path.basename(folder)
    for name, (tag, texts, f) in load(folder).items():
        where = f'{lang}/{f}: {name}'
        if name not in base:
            print(f'{where}: not in values/'); bad += 1; continue
        btag, btexts, _ = base[name]
        if btag != tag:
            print(f'{where}: {tag} here, {btag} in values/'); bad += 1; continue
        if len(texts) != len(btexts):
            print(f'{where}: {len(texts)} items, values/ has {len(btexts)}'); bad += 1; continue
        for t, b in zip(texts, btexts):
            if sorted(PH.findall(t)) != sorted(PH.findall(b)):
                print(f'{where}: placeholders {PH.findall(t)} != values/ {PH.findall(b)}'); bad += 1
    for path in glob.glob(os.path.join(folder, '*.xml')):
        for t in raw_texts(path):
            if re.search(r"(?<!\\)['\"]", t) or t[:1] in '@?':
                print(f'{lang}/{os.path.basename(path)}: unescaped for aapt: {t[:60]}'); bad += 1
print(f'translations: {"ok" if not bad else str(bad) + " problem(s)"}')
sys.exit(1 if bad else 0)
