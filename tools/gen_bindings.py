#!/usr/bin/env python3
"""View binding classes, as Android's build makes them: one <Layout>Binding per file of res/layout,
with a field for each view that has an id (an <include> with an id gets the included layout's binding).
Usage: gen_bindings.py RES_DIR OUT_DIR"""
import os, sys, xml.etree.ElementTree as ET

PKG = 'com.tallerio.gocharge'
A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'
VIEW_PKG = {'View': 'android.view', 'ViewGroup': 'android.view', 'ViewStub': 'android.view',
            'SurfaceView': 'android.view', 'TextureView': 'android.view', 'WebView': 'android.webkit'}

def pascal(name):
    return ''.join(p[:1].upper() + p[1:] for p in name.split('_') if p)

def camel(name):
    p = pascal(name)
    return p[:1].lower() + p[1:]

def view_type(el):
    tag = el.tag
    if tag == 'view':
        tag = el.get('class')
    if tag == 'fragment':
        return 'android.view.View'
    if '.' in tag:
        return tag.replace('$', '.')
    return VIEW_PKG.get(tag, 'android.widget') + '.' + tag

def view_id(el):
    v = el.get(A + 'id')
    if v and v.startswith('@') and '/' in v and not v.startswith('@android:'):
        return v.split('/', 1)[1]
    return None

def generate(res, out):
    layout_dir = os.path.join(res, 'layout')
    if not os.path.isdir(layout_dir):
        return 0
    os.makedirs(os.path.join(out, *PKG.split('.'), 'databinding'), exist_ok=True)
    # The bindings of layouts that are gone (renamed or deleted) go too.
    for old in os.listdir(os.path.join(out, *PKG.split('.'), 'databinding')):
        if old.endswith('Binding.java'):
            os.remove(os.path.join(out, *PKG.split('.'), 'databinding', old))
    n = 0
    for fn in sorted(os.listdir(layout_dir)):
        if not fn.endswith('.xml'):
            continue
        root = ET.parse(os.path.join(layout_dir, fn)).getroot()
        if root.get(T + 'viewBindingIgnore') == 'true':
            continue
        name = fn[:-4]
        cls = pascal(name) + 'Binding'
        merge = root.tag == 'merge'
        root_type = 'android.view.View' if merge else view_type(root)
        fields, seen = [], set()
        for el in root.iter():
            vid = view_id(el)
            if not vid or vid in seen:
                continue
            seen.add(vid)
            if el.tag == 'include':
                inc = el.get('layout').split('/', 1)[1]
                fields.append((camel(vid), vid, pascal(inc) + 'Binding', True, el is root))
            else:
                fields.append((camel(vid), vid, view_type(el), False, el is root))
        w = []
        w.append(f'// Generated from res/layout/{fn} by tools/gen_bindings.py. Do not edit.')
        w.append(f'package {PKG}.databinding;\n')
        w.append('import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;')
        w.append('import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\n')
        w.append(f'public final class {cls} implements ViewBinding {{')
        w.append(f'  private final {root_type} rootView;')
        for f, _, t, _, _ in fields:
            w.append(f'  public final {t} {f};')
        params = ''.join(f', {t} {f}' for f, _, t, _, _ in fields)
        w.append(f'\n  private {cls}({root_type} rootView{params}) {{\n    this.rootView = rootView;')
        for f, *_ in fields:
            w.append(f'    this.{f} = {f};')
        w.append('  }\n')
        w.append(f'  @Override\n  public {root_type} getRoot() {{\n    return rootView;\n  }}\n')
        if merge:
            w.append(f'  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent) {{')
            w.append('    if (parent == null) throw new NullPointerException("parent");')
            w.append(f'    inflater.inflate({PKG}.R.layout.{name}, parent);\n    return bind(parent);\n  }}\n')
        else:
            w.append(f'  public static {cls} inflate(LayoutInflater inflater) {{\n    return inflate(inflater, null, false);\n  }}\n')
            w.append(f'  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{')
            w.append(f'    View root = inflater.inflate({PKG}.R.layout.{name}, parent, false);')
            w.append('    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n')
        w.append(f'  public static {cls} bind(View rootView) {{')
        args = []
        for f, vid, t, inc, is_root in fields:
            if is_root and not inc:
                w.append(f'    {t} {f} = ({t}) rootView;')
            else:
                w.append(f'    View {f}View = ViewBindings.findChildViewById(rootView, {PKG}.R.id.{vid});')
                w.append(f'    if ({f}View == null) throw new NullPointerException("Missing required view with ID: {vid}");')
                w.append(f'    {t} {f} = ' + (f'{t}.bind({f}View);' if inc else f'({t}) {f}View;'))
            args.append(f)
        cast = '' if merge else f'({root_type}) '
        w.append(f'    return new {cls}({cast}rootView' + ''.join(', ' + a for a in args) + ');\n  }\n}')
        with open(os.path.join(out, *PKG.split('.'), 'databinding', cls + '.java'), 'w') as o:
            o.write('\n'.join(w) + '\n')
        n += 1
    return n

if __name__ == '__main__':
    print(f'gen_bindings: {generate(sys.argv[1], sys.argv[2])} binding classes')
