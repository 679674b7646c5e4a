# Run by Maven before compiling: unpacks the AARs, makes R and target/app.ap_ with aapt, writes the view bindings.
import glob, os, re, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

res, pkgs, gen = [], [], 'target/gen/com/example/qcsydzappgdscgdyz/databinding/'
for aar in sys.argv[1].split(os.pathsep):
    d = f'target/aar/{os.path.basename(aar)}/'
    zipfile.ZipFile(aar).extractall(d)
    zipfile.ZipFile(d + 'classes.jar').extractall('target/classes')
    pkgs += re.findall(r'package="(.+?)"', open(d + 'AndroidManifest.xml').read())
    res += ['-S', d + 'res'] * os.path.isdir(d + 'res')
    for f in glob.glob(d + 'res/*/*.xml'):  # what Debian's aapt rejects
        s = open(f).read().replace('<id name=', '<item type="id" name=').replace('"@id/', '"@+id/')
        open(f, 'w').write(re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', s))
os.makedirs(gen, exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '-J', 'target/gen', '-F', 'target/app.ap_', '-M', 'src/main/AndroidManifest.xml',
                '-S', 'src/main/res', *res, '-I', '/usr/share/android-framework-res/framework-res.apk',
                '--auto-add-overlay', '--extra-packages', ':'.join(pkgs)], check=True)
camel = lambda s: re.sub(r'_(\w)', lambda m: m[1].upper(), s)
for f in glob.glob('src/main/res/layout/*.xml'):
    name = os.path.basename(f)[:-4]
    cls, fields, inits = camel('_' + name) + 'Binding', '', ''
    for e in ET.parse(f).iter():
        i = e.get('{http://schemas.android.com/apk/res/android}id', '/')[5:]
        if i:  # a field per id, an <include>'s the binding of its layout
            t, v = e.tag, f'root.findViewById(R.id.{i})'
            if t == 'include':
                t = camel('_' + e.get('layout')[8:]) + 'Binding'
                v = f'{t}.bind({v})'
            elif '.' not in t:
                t = 'android.widget.' + t
            fields += f'public final {t} {camel(i)};\n'
            inits += f'{camel(i)} = {v};\n'
    open(gen + cls + '.java', 'w').write(f'''package com.example.qcsydzappgdscgdyz.databinding;
import android.view.*;
import com.example.qcsydzappgdscgdyz.R;
public final class {cls} {{
private final View root;
{fields}private {cls}(View root) {{
this.root = root;
{inits}}}
public View getRoot() {{ return root; }}
public static {cls} bind(View root) {{ return new {cls}(root); }}
public static {cls} inflate(LayoutInflater inflater) {{ return bind(inflater.inflate(R.layout.{name}, null)); }}
}}
''')
