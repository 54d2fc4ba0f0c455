#!/usr/bin/env python3
"""Dev-time resolver: computes the closure of tools/android-deps.txt "the Gradle way" and writes it,
flat, between the GENERATED DEPENDENCIES markers of pom.xml.

    python3 tools/resolve_deps.py tools/android-deps.txt pom.xml

Why: Maven cannot resolve androidx/Google AAR POMs transitively (exact-version ranges between siblings,
AAR modules referenced as jar, nearest-wins picking old versions). Rules used here:
  * highest requested version wins (Gradle's version ordering); `force g:a:v` overrides;
  * the own <dependencyManagement> of every selected POM (and BOMs it imports) acts as a constraint:
    it raises the version of a module already in the graph, also of its KMP -android/-jvm variants;
    inherited (parent) dependencyManagement only fills in missing versions, as in Maven;
  * compile and runtime dependencies are followed; test/provided/system/optional ones are not;
    <exclusions> inside POMs are ignored: use `exclude g` / `exclude g:a` lines instead;
  * the packaging of the selected version's POM gives the type (aar or jar); modules with packaging
    pom (KMP roots, BOMs) are followed but not written;
  * modules reachable only from `test g:a:v` roots get <scope>test</scope>.
POMs are downloaded with `mvn` only (one batch per round, then each missing POM alone with -U).
"""
import functools, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET
from collections import defaultdict

REPO = os.environ.get('M2_REPO') or os.path.expanduser('~/.m2/repository')
BEGIN, END = '<!-- BEGIN GENERATED DEPENDENCIES -->', '<!-- END GENERATED DEPENDENCIES -->'
EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
SPECIAL = {'dev': -1, 'rc': 1, 'snapshot': 2, 'final': 3, 'ga': 4, 'release': 5, 'sp': 6}


def vcmp(a, b):
    """Gradle's ordering: numeric parts numerically, numbers above words, 1.0-beta < 1.0 < 1.0.1."""
    pa, pb = re.findall(r'\d+|[A-Za-z]+', a), re.findall(r'\d+|[A-Za-z]+', b)
    for x, y in zip(pa, pb):
        if x == y:
            continue
        if x.isdigit() and y.isdigit():
            return (int(x) > int(y)) - (int(x) < int(y))
        if x.isdigit() != y.isdigit():
            return 1 if x.isdigit() else -1
        kx, ky = (SPECIAL.get(x.lower(), 0), x), (SPECIAL.get(y.lower(), 0), y)
        return (kx > ky) - (kx < ky)
    if len(pa) == len(pb):
        return (a > b) - (a < b)
    longer, sign = (pa, 1) if len(pa) > len(pb) else (pb, -1)
    return sign if longer[min(len(pa), len(pb))].isdigit() else -sign


def vmax(versions):
    return max(versions, key=functools.cmp_to_key(vcmp))


def clean(v):
    """'[1.2]' -> '1.2'; a range '[1.0,2.0)' -> its lower bound (simplification)."""
    v = v.strip()
    if v[:1] in '[(':
        lo, _, hi = v[1:-1].partition(',')
        return lo.strip() or hi.strip()
    return v


def pom_path(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"


class Missing(Exception):
    pass


ABSENT = set()  # POMs that even a lone -U download did not bring


def text(el, tag, default=None):
    e = el.find(tag) if el is not None else None
    return e.text.strip() if e is not None and e.text else default


def deps_of(el):
    return [] if el is None else el.findall('dependency')


@functools.lru_cache(maxsize=None)
def raw(g, a, v):
    """Uninterpolated model with the parent chain merged: props, inherited management, own parts."""
    if not os.path.exists(pom_path(g, a, v)):
        raise Missing((g, a, v))
    root = ET.parse(pom_path(g, a, v)).getroot()
    for e in root.iter():
        if isinstance(e.tag, str):
            e.tag = e.tag.split('}')[-1]
    par = root.find('parent')
    base = raw(text(par, 'groupId'), text(par, 'artifactId'), text(par, 'version')) if par is not None else None
    props = dict(base['props']) if base else {}
    props.update({p.tag: (p.text or '').strip() for p in root.findall('properties/*')})
    props.update({'project.groupId': g, 'project.artifactId': a, 'project.version': v, 'groupId': g,
                  'version': v, 'pom.version': v, 'project.parent.version': text(par, 'version', v)})
    own_mgmt = deps_of(root.find('dependencyManagement/dependencies'))
    return {'props': props, 'packaging': text(root, 'packaging', 'jar'),
            'inherited': (base['inherited'] + base['own_mgmt']) if base else [],
            'own_mgmt': own_mgmt, 'deps': deps_of(root.find('dependencies'))}


@functools.lru_cache(maxsize=None)
def model(g, a, v):
    """-> packaging, deps [(ga, version)], constraints [(ga, version)], managed {ga: version}."""
    r = raw(g, a, v)

    def interp(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: r['props'].get(m.group(1), m.group(0)), s)
        return s

    def coord(d):
        return interp(text(d, 'groupId', '')) + ':' + interp(text(d, 'artifactId', ''))

    managed, cons = {}, []
    for d in r['inherited'] + r['own_mgmt']:
        if text(d, 'scope') == 'import':
            bom = model(*coord(d).split(':'), clean(interp(text(d, 'version'))))
            for ga, bv in bom['managed'].items():
                managed.setdefault(ga, bv)
                if d in r['own_mgmt']:
                    cons.append((ga, bv))
        elif text(d, 'version'):
            managed[coord(d)] = clean(interp(text(d, 'version')))
            if d in r['own_mgmt']:
                cons.append((coord(d), managed[coord(d)]))
    deps = []
    for d in r['deps']:
        if text(d, 'scope', 'compile') in ('compile', 'runtime') and text(d, 'optional') != 'true':
            ver = text(d, 'version')
            ver = clean(interp(ver)) if ver else managed.get(coord(d))
            if ver:
                deps.append((coord(d), ver))
    return {'packaging': r['packaging'], 'deps': deps, 'cons': cons, 'managed': managed}


def mvn(args, cwd):
    subprocess.run(['mvn', '-B', '-q', f'-Dmaven.repo.local={REPO}'] + args, cwd=cwd,
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def fetch(coords):
    """Download POMs (and, through Maven's model building, their parents/BOMs) in one mvn run."""
    coords = sorted(coords)
    print(f'fetching {len(coords)} POMs', file=sys.stderr)
    items = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                    f'<type>pom</type>{EXCL}</dependency>' for g, a, v in coords)
    with tempfile.TemporaryDirectory() as d:
        with open(f'{d}/pom.xml', 'w') as f:
            f.write('<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>tmp</artifactId>'
                    f'<version>0</version><packaging>pom</packaging><dependencies>{items}</dependencies></project>')
        mvn(['dependency:resolve'], d)
        for g, a, v in coords:  # a failed download is cached (*.lastUpdated): retry alone with -U
            if not os.path.exists(pom_path(g, a, v)):
                mvn(['-U', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'], d)
            if not os.path.exists(pom_path(g, a, v)):
                ABSENT.add((g, a, v))


def resolve(roots, forced, excluded):
    sel = {}
    while True:
        reqs, cons, edges = defaultdict(set), defaultdict(set), defaultdict(set)
        why, missing, broken = {}, set(), set()
        for ga, v in roots:
            reqs[ga].add(v)
        todo, seen = [ga for ga, _ in roots], set()
        while todo:
            ga = todo.pop(0)
            if ga in seen:
                continue
            seen.add(ga)
            v = forced.get(ga) or sel.get(ga) or vmax(reqs[ga])
            try:
                m = model(*ga.split(':'), v)
            except Missing as e:  # download it; if it can't be, fatal only if still selected at the end
                (broken if e.args[0] in ABSENT else missing).add((f'{ga}:{v}', ':'.join(e.args[0])))
                continue
            for dga, dv in m['deps']:
                if dga not in excluded and dga.split(':')[0] not in excluded:
                    reqs[dga].add(dv)
                    edges[ga].add(dga)
                    why.setdefault(dga, f'{ga}:{v}')
                    todo.append(dga)
            for cga, cv in m['cons']:  # alignment, also of the KMP platform artifacts
                for suffix in ('', '-android', '-jvm'):
                    cons[cga + suffix].add(cv)
        if missing:
            fetch({tuple(pom.split(':')) for _, pom in missing})
            continue
        new = {ga: forced.get(ga) or vmax(reqs[ga] | cons[ga]) for ga in seen}
        if new == sel:
            for node, pom in sorted(broken):
                sys.exit(f'not served: {pom} (POM of {node} or its parent/BOM; {node} wanted by '
                         f'{why.get(node.rsplit(":", 1)[0], "deps file")}): add a force or exclude line')
            return sel, edges
        sel = new


def main(deps_file, pom_file):
    roots, tests, forced, excluded = [], set(), {}, set()
    for line in open(deps_file):
        words = line.split('#')[0].split()
        if not words:
            continue
        kind, arg = (words[0], words[1]) if len(words) == 2 else ('main', words[0])
        if kind == 'exclude':
            excluded.add(arg)
            continue
        g, a, v = arg.split(':')
        if kind == 'force':
            forced[f'{g}:{a}'] = v
        else:
            roots.append((f'{g}:{a}', v))
            if kind == 'test':
                tests.add(f'{g}:{a}')
    sel, edges = resolve(roots, forced, excluded)
    main_set, todo = set(), [ga for ga, _ in roots if ga not in tests]
    while todo:
        ga = todo.pop()
        if ga not in main_set:
            main_set.add(ga)
            todo.extend(edges[ga])
    lines, aars = [], 0
    for is_test in (False, True):
        for ga in sorted(ga for ga in sel if (ga not in main_set) == is_test):
            packaging = model(*ga.split(':'), sel[ga])['packaging']
            if packaging == 'pom':
                continue
            aars += packaging == 'aar'
            g, a = ga.split(':')
            lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{sel[ga]}'
                         f'</version>{"<type>aar</type>" if packaging == "aar" else ""}'
                         f'{"<scope>test</scope>" if is_test else ""}{EXCL}</dependency>')
    pom = open(pom_file).read()
    i, j = pom.index(BEGIN) + len(BEGIN), pom.index(END)
    indent = pom[pom.rindex('\n', 0, j) + 1:j]
    with open(pom_file, 'w') as f:
        f.write(pom[:i] + '\n' + '\n'.join(lines) + '\n' + indent + pom[j:])
    tests_n = sum('<scope>test</scope>' in x for x in lines)
    print(f'{len(lines)} artifacts ({aars} AARs, {tests_n} test-only) written to {pom_file}', file=sys.stderr)


if __name__ == '__main__':
    if len(sys.argv) != 3:
        sys.exit(__doc__)
    main(sys.argv[1], sys.argv[2])
