// Android build step for Maven (run by exec-maven-plugin in generate-sources, cwd = basedir):
//   java tools/AndroidBuild.java <basedir> <package>
// Installs aapt2 if needed, assembles target/app-src (src/main/java minus left-out.txt, plus stubs/),
// unzips the AARs listed in target/aapt/{main,test}-aars.txt, merges the manifests, compiles and links
// the resources with aapt2 (API 29 framework-res.apk), generates the app R.java and one R class per AAR
// package, extracts the AAR classes into target/classes / target/test-classes and writes Robolectric's
// test_config.properties. Expensive parts are skipped when their inputs are unchanged (keys under target/aapt).
// JDK only; see /work/shared/toolchain.md for the reasons behind each step.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int FRAMEWORK_API = 29;
    static Path base, target, aapt;
    static String pkg, toolHash, aapt2;

    record Aar(String scope, String name, Path file, Path dir, String stamp) {
        String manifestPackage() throws Exception {
            Path m = dir.resolve("AndroidManifest.xml");
            return Files.exists(m) ? parse(m).getDocumentElement().getAttribute("package") : "";
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) die("usage: java tools/AndroidBuild.java <basedir> <package>");
        long start = System.nanoTime();
        base = Path.of(args[0]).toAbsolutePath().normalize();
        pkg = args[1];
        target = base.resolve("target");
        aapt = target.resolve("aapt");
        Files.createDirectories(aapt);
        Path self = base.resolve("tools/AndroidBuild.java");
        toolHash = hash(Files.exists(self) ? Files.readString(self) : "");

        step("aapt2", AndroidBuild::ensureAapt2);
        step("sources", AndroidBuild::sources);
        List<Aar> main = new ArrayList<>(), test = new ArrayList<>();
        step("aars", () -> { main.addAll(unpack("main")); test.addAll(unpack("test"));
            return main.size() + " main, " + test.size() + " test AARs"; });
        List<Aar> all = new ArrayList<>(main);
        all.addAll(test);
        step("manifest", () -> mergeManifests(all));
        step("resources", () -> resources(all));
        step("R classes", () -> rClasses(main, test));
        step("extract", () -> extract("main", main, target.resolve("classes")) + "; "
                + extract("test", test, target.resolve("test-classes")));
        step("test config", AndroidBuild::testConfig);
        System.out.printf("[android-build] done in %.1f s%n", (System.nanoTime() - start) / 1e9);
    }

    interface Step { String run() throws Exception; }

    static void step(String name, Step s) throws Exception {
        long t0 = System.nanoTime();
        String msg = s.run();
        System.out.printf("[android-build] %-12s %s (%d ms)%n", name + ":", msg, (System.nanoTime() - t0) / 1_000_000);
    }

    static void die(String msg) {
        System.err.println("[android-build] ERROR: " + msg);
        System.exit(1);
    }

    // ---------------------------------------------------------------- 1. aapt2 + framework-res.apk

    static String ensureAapt2() throws Exception {
        aapt2 = onPath("aapt2");
        if (aapt2 != null && Files.exists(Path.of(FRAMEWORK))) return "found " + aapt2;
        if (!"0".equals(String.valueOf(Files.getAttribute(Path.of("/proc/self"), "unix:uid"))))
            die("aapt2 and/or " + FRAMEWORK + " missing. Install them once with:\n"
                    + "    sudo apt-get install -y --no-install-recommends aapt android-framework-res");
        for (String[] cmd : new String[][] {{"apt-get", "update", "-q"},
                {"apt-get", "install", "-y", "-q", "--no-install-recommends", "aapt", "android-framework-res"}}) {
            ProcessBuilder pb = new ProcessBuilder(cmd).inheritIO();
            pb.environment().put("DEBIAN_FRONTEND", "noninteractive");
            if (pb.start().waitFor() != 0) die("failed: " + String.join(" ", cmd));
        }
        aapt2 = onPath("aapt2");
        if (aapt2 == null || !Files.exists(Path.of(FRAMEWORK))) die("aapt2 still missing after apt-get install");
        return "installed aapt + android-framework-res";
    }

    static String onPath(String exe) {
        for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            Path p = Path.of(d.isEmpty() ? "." : d, exe);
            if (Files.isExecutable(p)) return p.toString();
        }
        return null;
    }

    // ---------------------------------------------------------------- 2. target/app-src

    static String sources() throws Exception {
        Path src = base.resolve("src/main/java"), stubs = base.resolve("stubs"), out = target.resolve("app-src");
        Map<String, String> leftOut = new LinkedHashMap<>();
        Path lo = base.resolve("left-out.txt");
        if (Files.exists(lo)) for (String line : Files.readAllLines(lo)) {
            String t = line.strip();
            if (t.isEmpty() || t.startsWith("#")) continue;
            leftOut.put(t.split("\\s+", 2)[0], line);
        }
        Map<String, Path> want = new TreeMap<>();
        int left = 0, stubCount = 0, overridden = 0;
        for (Path f : files(src)) {
            String rel = rel(src, f);
            if (leftOut.remove(rel) != null) left++; else want.put(rel, f);
        }
        for (Path f : files(stubs)) {
            stubCount++;
            if (want.put(rel(stubs, f), f) != null) overridden++;
        }
        for (String missing : leftOut.keySet()) System.out.println("[android-build] warning: left-out.txt names a missing file: " + missing);
        String rJava = pkg.replace('.', '/') + "/R.java";
        if (want.containsKey(rJava)) die("sources contain " + rJava + ", which is generated");
        int removed = 0, added = 0;
        if (Files.exists(out)) for (Path p : walk(out)) {
            if (Files.isDirectory(p, LinkOption.NOFOLLOW_LINKS)) continue;
            String rel = rel(out, p);
            Path w = want.get(rel);
            if (rel.equals(rJava) || (w != null && (!Files.isSymbolicLink(p) || Files.readSymbolicLink(p).equals(w)))) continue;
            Files.delete(p);
            removed++;
        }
        for (Map.Entry<String, Path> e : want.entrySet()) {
            Path p = out.resolve(e.getKey());
            if (Files.exists(p, LinkOption.NOFOLLOW_LINKS)) {  // a hard copy (no symlinks here): refresh it
                if (!Files.isSymbolicLink(p)) Files.copy(e.getValue(), p, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            Files.createDirectories(p.getParent());
            try { Files.createSymbolicLink(p, e.getValue()); }
            catch (IOException | UnsupportedOperationException ex) { Files.copy(e.getValue(), p); }
            added++;
        }
        pruneEmptyDirs(out);
        return want.size() + " files (" + left + " left out, " + stubCount + " stubs, " + overridden
                + " replacing sources), " + added + " linked, " + removed + " stale removed";
    }

    // ---------------------------------------------------------------- 3. unzip the AARs

    static List<Aar> unpack(String scope) throws Exception {
        Path list = aapt.resolve(scope + "-aars.txt"), root = aapt.resolve("aar/" + scope);
        List<Aar> aars = new ArrayList<>();
        Set<String> names = new HashSet<>();
        int unzipped = 0;
        String text = Files.exists(list) ? Files.readString(list).strip() : "";
        for (String s : text.isEmpty() ? new String[0] : text.split(Pattern.quote(File.pathSeparator))) {
            if (s.isBlank() || !s.strip().endsWith(".aar")) continue;
            Path f = Path.of(s.strip());
            String name = f.getFileName().toString().replaceFirst("\\.aar$", "");
            if (!names.add(name) && f.getNameCount() > 3)  // same file name from another group: prefix the group's last part
                names.add(name = f.getParent().getParent().getParent().getFileName() + "_" + name);
            Path dir = root.resolve(name);
            String stamp = f + "|" + Files.size(f) + "|" + Files.getLastModifiedTime(f).toMillis();
            Path stampFile = dir.resolve(".stamp");
            if (!Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp)) {
                deleteTree(dir);
                unzip(f, dir);
                Files.writeString(stampFile, stamp);
                unzipped++;
            }
            aars.add(new Aar(scope, name, f, dir, stamp));
        }
        if (Files.isDirectory(root)) try (Stream<Path> s = Files.list(root)) {
            for (Path d : s.toList()) if (!names.contains(d.getFileName().toString())) deleteTree(d);
        }
        if (unzipped > 0) System.out.println("[android-build]   unzipped " + unzipped + " " + scope + " AARs");
        return aars;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                Path p = dir.resolve(e.getName()).normalize();
                if (!p.startsWith(dir)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                try (InputStream in = z.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    // ---------------------------------------------------------------- 6. manifest merging

    static final String TOOLS_REMOVE = "remove";
    static final Set<String> NEWER_THAN_AAPT2 = Set.of("queries", "property", "uses-native-library");  // aapt2 10 rejects them
    static final Set<String> COMPONENTS = Set.of("activity", "activity-alias", "service", "receiver", "provider", "application", "instrumentation");

    static String mergeManifests(List<Aar> aars) throws Exception {
        loadFrameworkAttrs();
        Path appManifest = base.resolve("src/main/AndroidManifest.xml");
        if (!Files.exists(appManifest)) die("missing " + appManifest);
        Document doc = parse(appManifest);
        Element root = doc.getDocumentElement();
        if (root.getAttribute("package").isEmpty()) root.setAttribute("package", pkg);
        Set<String> removed = new HashSet<>();
        collectRemovals(root, "", removed);
        int merged = 0;
        for (Aar a : aars) {
            Path m = a.dir().resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element lib = parse(m).getDocumentElement();
            mergeInto(doc, root, lib, "", lib.getAttribute("package"), removed);
            merged++;
        }
        cleanup(root);
        rewrite(root, false, Map.of());
        Path out = aapt.resolve("AndroidManifest.xml");
        writeIfChanged(out, serialize(doc, true).replace("${applicationId}", pkg));
        return "app + " + merged + " AAR manifests -> " + rel(base, out);
    }

    /** Identifies an element among its siblings: tag + (qualified) android:name, or tag + content when unnamed. */
    static String key(Element e, String ownerPkg) {
        String name = e.getAttribute("android:name");
        if (name.isEmpty()) return e.getTagName() + "#" + canonical(e);
        if (COMPONENTS.contains(e.getTagName()) && !ownerPkg.isEmpty())
            name = name.startsWith(".") ? ownerPkg + name : name.contains(".") ? name : ownerPkg + "." + name;
        return e.getTagName() + ":" + name;
    }

    static String canonical(Element e) {
        StringBuilder b = new StringBuilder("<" + e.getTagName());
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) b.append(' ').append(attrs.item(i));  // sorted by the DOM
        for (Element c : children(e)) b.append(canonical(c));
        return b.append('>').toString();
    }

    static void collectRemovals(Element e, String path, Set<String> removed) {
        for (Element c : children(e)) {
            String p = path + "/" + key(c, pkg);
            if (TOOLS_REMOVE.equals(c.getAttribute("tools:node"))) removed.add(p);
            collectRemovals(c, p, removed);
        }
    }

    static void mergeInto(Document doc, Element dst, Element src, String path, String libPkg, Set<String> removed) {
        for (Element c : children(src)) {
            if (c.getTagName().equals("uses-sdk") || TOOLS_REMOVE.equals(c.getAttribute("tools:node"))) continue;
            boolean app = c.getTagName().equals("application");
            String k = key(c, libPkg), p = path + "/" + k;
            if (removed.contains(p)) continue;
            Element existing = null;
            for (Element d : children(dst)) if (app ? d.getTagName().equals("application") : key(d, pkg).equals(k)) existing = d;
            if (existing == null) {
                Element copy = (Element) doc.importNode(c, true);
                qualifyNames(copy, libPkg);
                dst.appendChild(copy);
            } else if ((app || !k.contains("#")) && !existing.getAttribute("tools:node").equals("replace")) {
                NamedNodeMap attrs = c.getAttributes();  // add the attributes the app doesn't set, then the children
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr a = (Attr) attrs.item(i);
                    if (!existing.hasAttribute(a.getName())) existing.setAttribute(a.getName(), qualify(a, libPkg));
                }
                mergeInto(doc, existing, c, p, libPkg, removed);
            }
        }
    }

    static void qualifyNames(Element e, String libPkg) {
        if (e.hasAttribute("android:name")) e.setAttribute("android:name", qualify(e.getAttributeNode("android:name"), libPkg));
        for (Element c : children(e)) qualifyNames(c, libPkg);
    }

    static String qualify(Attr a, String libPkg) {  // ".Foo" of a library component -> libPkg.Foo
        String v = a.getValue();
        boolean cls = a.getName().equals("android:name") && COMPONENTS.contains(a.getOwnerElement().getTagName());
        if (!cls || libPkg.isEmpty()) return v;
        return v.startsWith(".") ? libPkg + v : v.contains(".") ? v : libPkg + "." + v;
    }

    static void cleanup(Element e) {  // drop tools:* attributes, elements marked tools:node="remove", API>29 elements, blank text
        for (Node n = e.getFirstChild(), next; n != null; n = next) {
            next = n.getNextSibling();
            if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().isBlank()) e.removeChild(n);
        }
        for (Element c : children(e)) {
            if (TOOLS_REMOVE.equals(c.getAttribute("tools:node")) || NEWER_THAN_AAPT2.contains(c.getTagName())) e.removeChild(c);
            else cleanup(c);
        }
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            String n = attrs.item(i).getNodeName();
            if (n.startsWith("tools:") || n.equals("xmlns:tools")) e.removeAttribute(n);
        }
    }

    // ---------------------------------------------------------------- 4. resources

    static Map<String, Set<String>> frameworkAttrs = new HashMap<>();  // public android attrs -> their enum/flag symbols
    static String fwStamp;

    /** Reads the public attributes of framework-res.apk (cached in target/aapt/framework-attrs.txt: "name sym|sym..."). */
    static void loadFrameworkAttrs() throws Exception {
        Path fwList = aapt.resolve("framework-attrs.txt"), fwApk = Path.of(FRAMEWORK);
        fwStamp = FRAMEWORK + "|" + Files.size(fwApk) + "|" + Files.getLastModifiedTime(fwApk).toMillis() + "|" + toolHash;
        if (!Files.exists(fwList) || !Files.readAllLines(fwList).get(0).equals(fwStamp)) {
            List<String> lines = new ArrayList<>(List.of(fwStamp));
            Pattern attr = Pattern.compile("\\s*resource 0x01\\w+ (\\w+)/(\\w+).*"), symbol = Pattern.compile("\\s+(\\w+)\\(0x\\w+\\)=.*");
            StringBuilder current = null;
            for (String line : exec(aapt2, "dump", "resources", FRAMEWORK).split("\n")) {
                Matcher m = attr.matcher(line), s = symbol.matcher(line);
                if (m.matches()) {
                    if (current != null) lines.add(current.toString());
                    current = m.group(1).equals("attr") && line.endsWith(" PUBLIC") ? new StringBuilder(m.group(2) + " ") : null;
                } else if (current != null && s.matches()) current.append(s.group(1)).append('|');
            }
            if (current != null) lines.add(current.toString());
            Files.write(fwList, lines);
        }
        List<String> fw = Files.readAllLines(fwList);
        for (String line : fw.subList(1, fw.size())) {
            String[] p = line.split(" ", 2);
            frameworkAttrs.put(p[0], p.length < 2 || p[1].isEmpty() ? Set.of() : Set.of(p[1].split("\\|")));
        }
    }

    /** value adapted to the API-29 attribute: enum/flag symbols it lacks removed; null when unknown or nothing is left. */
    static String adapt(String attr, String value) {
        Set<String> symbols = frameworkAttrs.get(attr);
        if (symbols == null) return null;
        if (symbols.isEmpty() || !value.strip().matches("[A-Za-z_]\\w*(\\s*\\|\\s*[A-Za-z_]\\w*)*")) return value;
        String kept = Arrays.stream(value.split("\\|")).map(String::strip).filter(symbols::contains).collect(Collectors.joining("|"));
        return kept.isEmpty() ? null : kept.equals(value.strip()) ? value : kept;
    }

    static String resources(List<Aar> aars) throws Exception {
        String resKey = hash(toolHash, fwStamp);

        // compile the res of each AAR (main and test: test AAR manifests refer to their styles) and of the app, in parallel
        ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        List<Future<String[]>> jobs = new ArrayList<>();
        for (Aar a : aars)
            jobs.add(pool.submit(() -> compile(a.dir().resolve("res"), a.scope() + "/" + a.name(), hash(resKey, a.stamp()))));
        Path appRes = base.resolve("src/main/res");
        jobs.add(pool.submit(() -> compile(appRes, "app", hash(resKey, treeStamp(appRes)))));
        pool.shutdown();
        List<String> zips = new ArrayList<>(), keys = new ArrayList<>();
        int compiled = 0;
        for (Future<String[]> f : jobs) {
            String[] r;
            try { r = f.get(); } catch (ExecutionException e) { throw (Exception) e.getCause(); }
            if (r == null) continue;
            zips.add(r[0]);
            keys.add(r[1]);
            if (r[2] != null) compiled++;
        }

        // link (overlays in order: the last one wins, so the app overrides the libraries)
        Path manifest = aapt.resolve("AndroidManifest.xml"), apk = aapt.resolve("resources.ap_"), rTxt = aapt.resolve("R.txt");
        Path gen = aapt.resolve("gen"), assets = base.resolve("src/main/assets"), stableIds = base.resolve("tools/stable-ids.txt");
        Path genR = gen.resolve(pkg.replace('.', '/') + "/R.java");
        String linkKey = hash(String.join(",", keys), Files.readString(manifest), pkg, treeStamp(assets),
                Files.exists(stableIds) ? Files.readString(stableIds) : "");
        Path linkKeyFile = aapt.resolve("link.key");
        String linked = "link skipped (unchanged)";
        if (!(Files.exists(linkKeyFile) && Files.readString(linkKeyFile).equals(linkKey) && Files.exists(apk) && Files.exists(genR))) {
            Files.deleteIfExists(linkKeyFile);
            deleteTree(gen);
            List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-I", FRAMEWORK, "--manifest", manifest.toString(),
                    "-o", apk.toString(), "--java", gen.toString(), "--custom-package", pkg,
                    "--output-text-symbols", rTxt.toString(), "--auto-add-overlay", "--no-version-vectors"));
            if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
            if (Files.exists(stableIds)) cmd.addAll(List.of("--stable-ids", stableIds.toString()));
            for (String z : zips) cmd.addAll(List.of("-R", z));
            exec(cmd.toArray(String[]::new));
            Files.writeString(linkKeyFile, linkKey);
            linked = "linked " + zips.size() + " resource sets -> " + rel(base, apk) + (Files.exists(stableIds) ? " (stable ids)" : "");
        }
        Path appR = target.resolve("app-src").resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(appR.getParent());
        writeIfChanged(appR, Files.readString(genR));
        return compiled + " of " + zips.size() + " compiled; " + linked;
    }

    /** Adapts res/ to the API-29 framework and compiles it; returns {zip, key, compiled?}, or null when there is nothing. */
    static String[] compile(Path res, String name, String key) throws Exception {
        if (files(res).isEmpty()) return null;
        Path zip = aapt.resolve("compiled/" + name + ".zip"), keyFile = aapt.resolve("compiled/" + name + ".key");
        if (Files.exists(zip) && Files.exists(keyFile) && Files.readString(keyFile).equals(key))
            return new String[] {zip.toString(), key, null};
        Path out = aapt.resolve("res/" + name);
        deleteTree(out);
        adaptRes(res, out);
        Files.createDirectories(zip.getParent());
        Files.deleteIfExists(zip);
        exec(aapt2, "compile", "--dir", out.toString(), "-o", zip.toString());
        Files.writeString(keyFile, key);
        return new String[] {zip.toString(), key, "compiled"};
    }

    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");
    static final Pattern ANDROID_ATTR = Pattern.compile("\\bandroid:(\\w+)\\s*=\\s*\"([^\"]*)\"|name\\s*=\\s*\"android:(\\w+)\"[^>]*>([^<]*)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");
    static final String AAPTCOMPAT = "aaptcompat", RES_AUTO = "http://schemas.android.com/apk/res-auto";

    /** Copies res/ leaving out -vNN (NN>29) directories, expanding macros, mapping android:lStar, dropping unknown android: attributes. */
    static void adaptRes(Path res, Path out) throws Exception {
        Map<String, String> macros = new HashMap<>();
        for (Path f : files(res)) {
            if (!rel(res, f).startsWith("values") || !f.toString().endsWith(".xml") || !Files.readString(f).contains("<macro")) continue;
            for (Element e : elements(parse(f).getDocumentElement(), "macro")) macros.put(e.getAttribute("name"), e.getTextContent().strip());
        }
        for (Path f : files(res)) {
            String rel = rel(res, f), dir = rel.contains("/") ? rel.substring(0, rel.indexOf('/')) : "";
            Matcher api = API_QUALIFIER.matcher(dir);
            if (f.getFileName().toString().startsWith(".") || (api.find() && Integer.parseInt(api.group(1)) > FRAMEWORK_API)) continue;
            Path o = out.resolve(rel);
            Files.createDirectories(o.getParent());
            if (!rel.endsWith(".xml") || !needsRewrite(Files.readString(f))) { Files.copy(f, o); continue; }
            Document d = parse(f);
            rewrite(d.getDocumentElement(), dir.startsWith("values"), macros);
            Files.writeString(o, serialize(d, false));
        }
    }

    static boolean needsRewrite(String xml) {
        if (xml.contains("<macro") || xml.contains("@macro/")) return true;
        Matcher m = ANDROID_ATTR.matcher(xml);
        while (m.find()) {
            String value = m.group(1) != null ? m.group(2) : m.group(4);
            if (!value.equals(adapt(m.group(1) != null ? m.group(1) : m.group(3), value))) return true;
        }
        return false;
    }

    static void rewrite(Element e, boolean values, Map<String, String> macros) {
        for (Element c : children(e)) {
            String tag = c.getTagName(), name = c.getAttribute("name");
            if (values && tag.equals("macro")) { e.removeChild(c); continue; }
            if (values && (tag.equals("attr") || tag.equals("item")) && name.startsWith("android:")) {
                String text = c.getTextContent(), adapted = adapt(name.substring(8), text);
                if (name.equals("android:lStar") && adapted == null) {
                    c.setAttribute("name", "android_lStar");  // kept as an app attribute: R.styleable.*_android_lStar must exist
                    if (tag.equals("attr") && !c.hasAttribute("format")) c.setAttribute("format", "float");
                } else if (adapted == null) {
                    e.removeChild(c);
                    continue;
                } else if (!adapted.equals(text)) c.setTextContent(adapted);
            }
            rewrite(c, values, macros);
        }
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            String n = a.getName(), v = a.getValue();
            String adapted = n.startsWith("android:") ? adapt(n.substring(8), v) : v;
            if (adapted == null) {
                e.removeAttribute(n);
                if (n.equals("android:lStar")) {
                    e.getOwnerDocument().getDocumentElement().setAttribute("xmlns:" + AAPTCOMPAT, RES_AUTO);
                    e.setAttribute(AAPTCOMPAT + ":android_lStar", expand(v, macros));
                }
            } else if (!adapted.equals(v) || v.contains("@macro/")) a.setValue(expand(adapted, macros));
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().contains("@macro/")) n.setNodeValue(expand(n.getNodeValue(), macros));
    }

    static String expand(String v, Map<String, String> macros) {
        for (int depth = 0; depth < 20 && v.contains("@macro/"); depth++)
            v = MACRO_REF.matcher(v).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        return v;
    }

    // ---------------------------------------------------------------- 5. one R class per AAR package

    static String rClasses(List<Aar> main, List<Aar> test) throws Exception {
        Path rTxt = aapt.resolve("R.txt");
        StringBuilder k = new StringBuilder(toolHash).append(Files.readString(rTxt));
        for (Aar a : main) k.append(a.stamp());
        for (Aar a : test) k.append(a.stamp());
        Path keyFile = aapt.resolve("rclasses.key");
        String key = hash(k.toString());
        if (Files.exists(keyFile) && Files.readString(keyFile).equals(key)) return "unchanged";
        Files.deleteIfExists(keyFile);
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[3]);
        }
        Set<String> done = new HashSet<>(Set.of(pkg));
        StringBuilder out = new StringBuilder();
        int missing = 0;
        for (List<Aar> scope : List.of(main, test)) {
            String scopeName = scope == main ? "main" : "test";
            // package -> type -> name -> declaration (the union of the R.txt files of AARs sharing a package)
            Map<String, Map<String, Map<String, String>>> classes = new TreeMap<>();
            for (Aar a : scope) {
                Path symbols = a.dir().resolve("R.txt");
                String p = a.manifestPackage();
                if (p.isEmpty() || done.contains(p) || !Files.exists(symbols)) continue;
                for (String line : Files.readAllLines(symbols)) {
                    String[] f = line.split(" ", 4);
                    if (f.length < 3) continue;
                    String v = values.get(f[1] + " " + f[2]);
                    if (v == null) { missing++; v = f[0].equals("int") ? "0" : "{}"; }
                    classes.computeIfAbsent(p, x -> new TreeMap<>()).computeIfAbsent(f[1], x -> new TreeMap<>())
                            .put(f[2], "public static " + f[0] + " " + f[2] + " = " + v + ";");
                }
            }
            done.addAll(classes.keySet());
            Path srcDir = aapt.resolve("rgen/" + scopeName), classDir = aapt.resolve("rclasses/" + scopeName);
            deleteTree(srcDir);
            deleteTree(classDir);
            Files.createDirectories(classDir);
            List<File> sources = new ArrayList<>();
            for (var c : classes.entrySet()) {
                StringBuilder java = new StringBuilder("package " + c.getKey() + ";\n\npublic final class R {\n    private R() {}\n");
                for (var type : c.getValue().entrySet()) {
                    java.append("    public static final class ").append(type.getKey()).append(" {\n        private ").append(type.getKey()).append("() {}\n");
                    for (String decl : type.getValue().values()) java.append("        ").append(decl).append('\n');
                    java.append("    }\n");
                }
                Path f = srcDir.resolve(c.getKey().replace('.', '/') + "/R.java");
                Files.createDirectories(f.getParent());
                Files.writeString(f, java.append("}\n"));
                sources.add(f.toFile());
            }
            if (!sources.isEmpty()) {
                JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
                if (javac == null) die("no system Java compiler (a JDK is needed, not a JRE)");
                try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
                    List<String> opts = List.of("-d", classDir.toString(), "--release", "8", "-nowarn", "-Xlint:none", "-proc:none", "-g:none");
                    if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(sources)).call())
                        die("compiling the library R classes failed");
                }
            }
            out.append(out.length() > 0 ? ", " : "").append(sources.size()).append(" ").append(scopeName);
        }
        Files.writeString(keyFile, key);
        return out + " packages; " + missing + " symbols without a resource kept as 0/{}";
    }

    // ---------------------------------------------------------------- 7. extraction into target/classes, target/test-classes

    static String extract(String scope, List<Aar> aars, Path outDir) throws Exception {
        Path listFile = aapt.resolve("extracted-" + scope + ".txt"), rDir = aapt.resolve("rclasses/" + scope);
        StringBuilder k = new StringBuilder(toolHash).append(outDir);
        for (Aar a : aars) k.append(a.stamp());
        for (Path f : files(rDir)) k.append(rel(rDir, f)).append(Files.size(f)).append(Files.getLastModifiedTime(f));
        String key = hash(k.toString());
        List<String> previous = Files.exists(listFile) ? Files.readAllLines(listFile) : List.of();
        if (!previous.isEmpty() && previous.get(0).equals(key)
                && previous.stream().skip(1).allMatch(p -> Files.exists(outDir.resolve(p)))) return scope + " unchanged";
        // remove what the previous extraction wrote (only that: the app's own classes land in target/classes too)
        Set<Path> dirs = new HashSet<>();
        for (String p : previous.subList(Math.min(1, previous.size()), previous.size())) {
            Path f = outDir.resolve(p);
            Files.deleteIfExists(f);
            dirs.add(f.getParent());
        }
        for (Path d : dirs) while (d != null && d.startsWith(outDir) && !d.equals(outDir) && isEmptyDir(d)) { Files.delete(d); d = d.getParent(); }
        Files.deleteIfExists(listFile);

        Set<String> written = new LinkedHashSet<>();
        Map<String, ByteArrayOutputStream> services = new TreeMap<>();
        int jars = 0;
        for (Aar a : aars) {
            List<Path> jarFiles = new ArrayList<>();
            if (Files.exists(a.dir().resolve("classes.jar"))) jarFiles.add(a.dir().resolve("classes.jar"));
            for (Path f : files(a.dir().resolve("libs"))) if (f.toString().endsWith(".jar")) jarFiles.add(f);
            for (Path jar : jarFiles) {
                jars++;
                try (ZipFile z = new ZipFile(jar.toFile())) {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        String n = e.getName();
                        if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                                || n.equals("META-INF/MANIFEST.MF") || n.contains("..")) continue;
                        if (n.startsWith("META-INF/services/")) {  // concatenated
                            ByteArrayOutputStream b = services.computeIfAbsent(n, x -> new ByteArrayOutputStream());
                            byte[] bytes;
                            try (InputStream in = z.getInputStream(e)) { bytes = in.readAllBytes(); }
                            b.write(bytes);
                            if (bytes.length > 0 && bytes[bytes.length - 1] != '\n') b.write('\n');
                            continue;
                        }
                        if (n.endsWith(".kotlin_module") && written.contains(n))  // kotlinc reads every META-INF/*.kotlin_module
                            n = n.replaceFirst("\\.kotlin_module$", "_" + a.name().replaceAll("\\W", "_") + ".kotlin_module");
                        if (!written.add(n)) continue;  // the first one wins
                        Path p = outDir.resolve(n);
                        Files.createDirectories(p.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
        }
        for (Path f : files(rDir)) {
            String n = rel(rDir, f);
            written.add(n);
            Files.createDirectories(outDir.resolve(n).getParent());
            Files.copy(f, outDir.resolve(n), StandardCopyOption.REPLACE_EXISTING);
        }
        for (var s : services.entrySet()) {
            written.add(s.getKey());
            Files.createDirectories(outDir.resolve(s.getKey()).getParent());
            Files.write(outDir.resolve(s.getKey()), s.getValue().toByteArray());
        }
        List<String> lines = new ArrayList<>(List.of(key));
        lines.addAll(written);
        Files.write(listFile, lines);
        return scope + ": " + written.size() + " files from " + jars + " jars -> " + rel(base, outDir);
    }

    // ---------------------------------------------------------------- 8. Robolectric's test_config.properties

    static String testConfig() throws Exception {
        Path assets = base.resolve("src/main/assets");
        if (!Files.isDirectory(assets)) Files.createDirectories(assets = aapt.resolve("assets"));
        Path f = target.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        writeIfChanged(f, "android_merged_manifest=" + aapt.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + aapt.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + pkg + "\n");
        return rel(base, f);
    }

    // ---------------------------------------------------------------- helpers

    static String exec(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            die("command failed (" + p.exitValue() + "): " + String.join(" ", cmd));
        }
        return out;
    }

    static Document parse(Path f) throws Exception {  // not namespace aware: prefixes (android:, tools:) stay as written
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
    }

    static String serialize(Document d, boolean indent) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            if (indent) {
                t.setOutputProperty(OutputKeys.INDENT, "yes");
                t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            }
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(d), new StreamResult(w));
            return w.toString();
        } catch (TransformerException e) { throw new RuntimeException(e); }
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) l.add(c);
        return l;
    }

    static List<Element> elements(Element e, String tag) {
        NodeList nl = e.getElementsByTagName(tag);
        return IntStream.range(0, nl.getLength()).mapToObj(i -> (Element) nl.item(i)).toList();
    }

    static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().toList(); }
    }

    static List<Path> walk(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.toList(); }
    }

    static String rel(Path root, Path p) { return root.relativize(p).toString().replace(File.separatorChar, '/'); }

    static boolean isEmptyDir(Path d) throws IOException {
        if (!Files.isDirectory(d, LinkOption.NOFOLLOW_LINKS)) return false;
        try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); }
    }

    static void pruneEmptyDirs(Path root) throws IOException {
        if (!Files.isDirectory(root)) return;
        List<Path> all = new ArrayList<>(walk(root));
        Collections.reverse(all);
        for (Path p : all) if (!p.equals(root) && isEmptyDir(p)) Files.delete(p);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        List<Path> all = new ArrayList<>(walk(p));
        Collections.reverse(all);
        for (Path f : all) Files.delete(f);
    }

    static void writeIfChanged(Path f, String text) throws IOException {
        if (!Files.exists(f) || !Files.readString(f).equals(text)) Files.writeString(f, text);
    }

    /** Paths, sizes and modification times of every file under dir ("" when absent). */
    static String treeStamp(Path dir) throws IOException {
        StringBuilder b = new StringBuilder();
        for (Path f : files(dir)) b.append(rel(dir, f)).append('|').append(Files.size(f)).append('|').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
        return b.toString();
    }

    static String hash(String... parts) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (String s : parts) { md.update(s.getBytes(StandardCharsets.UTF_8)); md.update((byte) 0); }
        return HexFormat.of().formatHex(md.digest());
    }
}
