import re,os,sys,json
ROOT=os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))),'src/main/java')
NUM=r'(0[xX][0-9a-fA-F]+|\d+)'
def parse(path):
    s=open(path,encoding='utf-8').read()
    s=re.sub(r'/\*.*?\*/','',s,flags=re.S); s=re.sub(r'//[^\n]*','',s)
    out={}
    for m in re.finditer(r'\b(\w+)\s*=\s*'+NUM+r'\s*;',s):
        v=int(m.group(2),0)
        if 0x7f000000<=v<=0x7fffffff: out[m.group(1)]=v
    return out
def tables():
    res={}
    for d in ['com/peltafen/driver/resources','unnamed']:
        for f in sorted(os.listdir(os.path.join(ROOT,d))):
            if not f.endswith('.java') or f.endswith('.2.java'): continue
            t=parse(os.path.join(ROOT,d,f))
            if t: res[d.split('/')[-1]+'/'+f[:-5]]=t
    return res
if __name__=='__main__':
    T=tables()
    for k,t in T.items():
        types=sorted(set((v>>16)&0xff for v in t.values()))
        print(k,len(t),['%02x'%x for x in types])
