#!/usr/bin/env python3
"""Expands aapt2 resource macros for aapt v1: each @macro/NAME in the res folder's XML takes the macro's
value, and the <macro> elements are removed. Usage: expand-macros.py RES_DIR"""
import os, re, sys

res = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macro = re.compile(r'[ \t]*<macro name="([^"]+)">(.*?)</macro>\s*?\n?', re.S)
values = {}
for f in files:
    text = open(f, encoding='utf-8').read()
    if '<macro' in text:
        values.update((m.group(1), m.group(2).strip()) for m in macro.finditer(text))
        open(f, 'w', encoding='utf-8').write(macro.sub('', text))
if values:
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for f in files:
        text = open(f, encoding='utf-8').read()
        if '@macro/' in text:
            for _ in range(5):  # a macro may name another macro
                text = ref.sub(lambda m: values[m.group(1)], text)
            open(f, 'w', encoding='utf-8').write(text)
