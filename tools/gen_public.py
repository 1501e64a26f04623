"""Generates src/main/res/values/ids.xml and public.xml from the id tables in the code.

ids.xml declares every view id the tables name (so layouts can use them and they can be pinned);
public.xml pins every resource that exists in the merged resource set (app res + library res) and
that a table names, to the table's number. Run from the repository root: python3 tools/gen_public.py  (runs aapt through mvn generate-sources)."""
import re,os,sys,subprocess,collections
HERE=os.path.dirname(os.path.abspath(__file__)); BASE=os.path.dirname(HERE)
sys.path.insert(0,HERE)
from tables import tables
RES=os.path.join(BASE,'src/main/res/values')
RJAVA=os.path.join(BASE,'target/generated-sources/r/com/peltafen/driver/resources/R.java')
TY={1:'attr',2:'drawable',3:'layout',4:'anim',5:'animator',6:'xml',7:'raw',8:'string',9:'dimen',0xa:'style',
    0xb:'bool',0xc:'integer',0xd:'color',0xe:'array',0xf:'id',0x10:'menu'}
T=tables()
pins={}; src=collections.defaultdict(set); conflicts=[]
for k,t in T.items():
    for n,v in t.items():
        ty=TY[(v>>16)&0xff]; key=(ty,n)
        if key in pins and pins[key]!=v: conflicts.append((key,pins[key],v,k))
        pins.setdefault(key,v); src[key].add(k)
byval=collections.defaultdict(set)
for (ty,n),v in pins.items(): byval[v].add((ty,n))
dup=[(hex(v),s) for v,s in byval.items() if len(s)>1]
print('table entries',len(pins),'name->2 numbers',conflicts,'number->2 names',dup)

def resname(ty,n): return STYLENAMES.get(n,n) if ty=='style' else n
# styles whose resource name has dots (R turns '.' into '_')
STYLE_DOTS={'AppTheme_Dark','AppTheme_Light','Theme_Dialog','TextAppearance_Compat_Notification',
 'TextAppearance_Compat_Notification_Info','TextAppearance_Compat_Notification_Info_Media','TextAppearance_Compat_Notification_Line2',
 'TextAppearance_Compat_Notification_Line2_Media','TextAppearance_Compat_Notification_Media','TextAppearance_Compat_Notification_Time',
 'TextAppearance_Compat_Notification_Time_Media','TextAppearance_Compat_Notification_Title','TextAppearance_Compat_Notification_Title_Media',
 'Widget_Compat_NotificationActionContainer','Widget_Compat_NotificationActionText'}

ids=sorted(n for (ty,n) in pins if ty=='id')
with open(os.path.join(RES,'ids.xml'),'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Generated from the view id tables (driver.resources.ResourceIds, unnamed.ViewIdConstants, ...):\n     declares every id they name, so public.xml can pin it. -->\n<resources>\n')
    for n in ids: f.write('    <item type="id" name="%s" />\n'%n)
    f.write('</resources>\n')
pub=os.path.join(RES,'public.xml')
if os.path.exists(pub): os.remove(pub)
AAPT=['mvn','-B','-q','generate-sources']
def run_aapt():
    r=subprocess.run(AAPT,capture_output=True,text=True,cwd=BASE)
    if r.returncode: print(r.stdout[-3000:],r.stderr[-3000:]); sys.exit(1)
def rjava():
    s=open(RJAVA).read(); cur=None; ex={}
    for line in s.splitlines():
        m=re.match(r'\s*public static final class (\w+)',line)
        if m: cur=m.group(1); continue
        m=re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);',line)
        if m and cur!='styleable': ex[(cur,m.group(1))]=int(m.group(2),16)
    return ex
run_aapt(); ex=rjava()
STYLENAMES={}
for m in re.finditer(r'spec resource 0x7f\w+ [\w.]+:style/([\w.]+):', subprocess.run(['aapt','dump','resources',os.path.join(BASE,'target/resources.ap_')],capture_output=True,text=True).stdout):
    STYLENAMES[m.group(1).replace('.','_')]=m.group(1)
have=sorted((k for k in pins if k in ex), key=lambda k:pins[k])
missing=collections.Counter(k[0] for k in pins if k not in ex)
print('pinned',len(have),'not existing (left out):',dict(missing))
# Resources no table names get numbers past the highest table number of their type, so no table
# number can reach a resource of another name. Interpolators (no table) go to type 0x11, which keeps
# the type bytes 0x0e (array) and 0x10 (menu) for their types.
TYB={v:k for k,v in TY.items()}; TYB['interpolator']=0x11
top={}
for (ty,n),v in pins.items(): top[ty]=max(top.get(ty,0),v)
extra=[]
for ty,n in sorted(k for k in ex if k not in pins):
    v=top.get(ty,0x7f000000|(TYB[ty]<<16)|0xffff)+1 if ty in top else 0x7f000000|(TYB[ty]<<16)
    top[ty]=v; extra.append((ty,n,v))
print('numbered past the tables:',collections.Counter(e[0] for e in extra))
libids=[]
def write_ids():
    with open(os.path.join(RES,'ids.xml'),'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Generated from the view id tables (driver.resources.ResourceIds, unnamed.ViewIdConstants, ...):\n     declares every id they name, and the library ids that exist only as @+id, so public.xml can pin them. -->\n<resources>\n')
        for n in sorted(set(ids)|set(libids)): f.write('    <item type="id" name="%s" />\n'%n)
        f.write('</resources>\n')
def write_pub():
    with open(pub,'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Generated: pins every resource that exists to the number an id table in the code gives it\n     (com.peltafen.driver.resources.* and unnamed.* tables); resources no table names follow the\n     highest table number of their type. -->\n<resources>\n')
        for ty,n in have: f.write('    <public type="%s" name="%s" id="0x%08x" />\n'%(ty,resname(ty,n),pins[(ty,n)]))
        for ty,n,v in extra: f.write('    <public type="%s" name="%s" id="0x%08x" />\n'%(ty,resname(ty,n),v))
        f.write('</resources>\n')
dropped=[]
for attempt in range(5):
    write_ids(); write_pub()
    r=subprocess.run(AAPT,capture_output=True,text=True,cwd=BASE)
    bad=re.findall(r'Public symbol (\w+)/([\w.]+) declared here is not defined',r.stdout+r.stderr)
    if not bad: break
    for ty,n in bad:
        if ty=='id': libids.append(n)
        else:
            dropped.append((ty,n)); extra=[e for e in extra if (e[0],e[1])!=(ty,n) and (e[0],resname(e[0],e[1]))!=(ty,n)]
print('library ids declared:',len(libids),'left unpinned (not pinnable):',dropped)
ex=rjava()
want={k:pins[k] for k in have}; want.update({(t,n):v for t,n,v in extra})
bad=[(k,hex(v),hex(ex.get(k,0))) for k,v in want.items() if ex.get(k)!=v]
print('after pinning, mismatches:',bad[:20],len(bad))
tb=collections.defaultdict(set)
for (ty,n),v in ex.items(): tb[ty].add((v>>16)&0xff)
print({k:sorted('%02x'%x for x in v) for k,v in tb.items()})
