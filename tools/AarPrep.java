/*
 * Runs a one-shot preparation step. It unpacks AAR files into class directories, rewrites their
 * resources, compiles app and library resources with aapt, and generates per-library R sources
 * plus a Robolectric properties file. main executes the numbered stages strictly in order, passing
 * paths, the Lib map and the resDirs list from one stage to the next, so later stages read files
 * that earlier ones wrote under the work directory. The static argument map is filled before
 * anything else reads it. A SHA-256 stamp over inputs and arguments lets a repeat run return
 * early. Static helpers handle zip extraction, POM and manifest scraping, dependency ordering and
 * symbol tables.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven (exec-maven-plugin, `java tools/AarPrep.java ...`, JDK 11+ source launcher).
 * No Android SDK: only Debian's aapt (v1) and framework-res.apk.
 *
 *  1. unzips every AAR that maven-dependency-plugin:copy-dependencies copied (with copyPom=true),
 *     and puts its classes.jar + libs/*.jar contents into target/classes (main/runtime scope)
 *     or target/test-classes (test-only AARs such as androidx.test:monitor);
 *  2. rewrites the few aapt2-only constructs in AAR res/values so aapt v1 accepts them;
 *  3. declares every id used as "@+id/x" or "@id/x" in a generated values file (aapt v1 does not
 *     accept forward "@id/" references that aapt2 accepts);
 *  4. runs aapt package: app res first, then each AAR's res as an overlay (dependents before their
 *     dependencies, like AGP), -I framework-res.apk, producing the resources .ap_ and a full R.txt;
 *  5. writes one R.java per AAR package containing exactly the symbols in that AAR's R.txt, with the
 *     ids of the compiled table (the app's own R is NOT generated: the hand-written one is used);
 *  6. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
 *
 * Arguments are key=value pairs (see main()).
 */
public class AarPrep {
    /**
     * Parsed key=value arguments, filled once at the start of main before any arg() lookup. A
     * repeated key keeps its last value.
     */
    static Map<String, String> a = new HashMap<>();

    /**
     * Looks up a required argument and fails with the key's name. Optional arguments are read with
     * getOrDefault instead.
     */
    static String arg(String k) {
        String v = a.get(k);
        if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
        return v;
    }

    public static void main(String[] args) throws Exception {
        for (String s : args) {
            // Splits at the first '=' only, so "aaptArgs=--foo=bar" yields key "aaptArgs" and
            // value "--foo=bar".
            int i = s.indexOf('=');
            a.put(s.substring(0, i), s.substring(i + 1));
        }
        Path aarMain = Paths.get(arg("aarMain"));      // .aar + .pom of compile/runtime scope
        Path aarAll = Paths.get(arg("aarAll"));        // .aar + .pom of all scopes (incl. test)
        Path work = Paths.get(arg("work"));
        Path classes = Paths.get(arg("classes"));
        Path testClasses = Paths.get(arg("testClasses"));
        Path manifest = Paths.get(arg("manifest"));
        Path res = Paths.get(arg("res"));
        Path assets = Paths.get(arg("assets"));
        Path apk = Paths.get(arg("apk"));
        Path gen = Paths.get(arg("gen"));
        String appPackage = arg("appPackage");
        String aapt = a.getOrDefault("aapt", "/usr/bin/aapt");
        String framework = a.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        // An empty default adds nothing to the aapt command, because empty tokens are skipped when
        // it is split.
        String extraAaptArgs = a.getOrDefault("aaptArgs", "");

        long t0 = System.currentTimeMillis();
        // ---- up-to-date check -------------------------------------------------------------
        String stamp = fingerprint(List.of(aarAll, res, assets, manifest, Paths.get(framework), Paths.get(arg("self"))), args);
        // The stamp lives inside work, so the deleteTree(work) below removes it and a failed run
        // never leaves a matching stamp behind.
        Path stampFile = work.resolve(".stamp");
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        // Skips only if the stamp matches and the key outputs exist. classes/androidx is checked
        // merely for presence, as a sign that extraction already ran.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
                && Files.exists(cfg) && Files.exists(classes.resolve("androidx"))) {
            System.out.println("[aar-prep] up to date");
            return;
        }
        // work and gen are cleared so unpacked AARs and R.java files of dropped dependencies do
        // not linger. classes and testClasses are not cleared; extracted entries overwrite
        // existing files.
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(work);
        Files.createDirectories(gen);

        // ---- 1. unzip AARs, extract classes ------------------------------------------------
        Set<String> mainNames = listAars(aarMain).stream().map(p -> p.getFileName().toString())
                .collect(Collectors.toCollection(TreeSet::new));
        // An AAR counts as main when a file of the same name exists in aarMain. Everything else
        // from aarAll goes to testClasses and gets no Lib.
        List<Path> all = listAars(aarAll);
        // Insertion order follows the sorted aarAll listing, which keeps later loops
        // deterministic.
        Map<String, Lib> libs = new LinkedHashMap<>(); // key groupId:artifactId
        for (Path aar : all) {
            boolean isMain = mainNames.contains(aar.getFileName().toString());
            // For example "foo-1.0.aar" becomes base "foo-1.0", unpacked to work/foo-1.0, with its
            // POM expected at foo-1.0.pom beside the AAR.
            String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(base);
            unzip(aar, dir);
            Path into = isMain ? classes : testClasses;
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            for (Path j : jars) unzipClasses(j, into);
            if (!isMain) continue;
            Lib lib = new Lib();
            lib.dir = dir;
            // May be null when the manifest or its package attribute is absent. Such libraries
            // still get their resources compiled but no R class in stage 5.
            lib.pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            Path pom = aar.resolveSibling(base + ".pom");
            // Without a POM the key falls back to the file base name and the library has no
            // dependencies, so topoOrder treats it as a leaf.
            if (Files.exists(pom)) {
                String p = Files.readString(pom);
                lib.key = pomCoord(p);
                lib.deps = pomDeps(p);
            } else {
                lib.key = base;
                lib.deps = List.of();
            }
            // A second AAR with the same coordinates replaces the first under that key.
            libs.put(lib.key, lib);
        }

        // ---- 2. aapt2-only syntax -> aapt v1 ------------------------------------------------
        int fixed = 0;
        // Only main-scope libraries are rewritten, and only their unpacked copies. The app's own
        // res is left untouched.
        for (Lib lib : libs.values()) {
            Path r = lib.dir.resolve("res");
            if (!Files.isDirectory(r)) continue;
            List<Path> valueFiles;
            try (Stream<Path> s = Files.walk(r)) {
                // Takes XML files whose immediate parent is values or a qualified variant such as
                // values-v21. The res root itself is excluded because its parent is the library
                // directory.
                valueFiles = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                        && p.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            for (Path f : valueFiles) {
                String x = Files.readString(f, StandardCharsets.UTF_8);
                String y = fixValues(x);
                // Writes only changed files, so fixed counts files actually rewritten.
                if (!x.equals(y)) {
                    Files.writeString(f, y, StandardCharsets.UTF_8);
                    fixed++;
                }
            }
        }

        // ---- 3. declare all ids ----------------------------------------------------------------
        List<Path> resDirs = new ArrayList<>();
        // The order of resDirs becomes the order of -S flags: app res first, then the optional
        // public.xml directory, then libraries in topoOrder, and the generated ids directory last.
        resDirs.add(res);
        // optional: public.xml generated from the hand-written app R.java (single source of truth)
        if (a.containsKey("publicFromR")) {
            Path pub = work.resolve("_public/res");
            writePublicXml(Paths.get(a.get("publicFromR")), res, pub.resolve("values/public.xml"));
            resDirs.add(pub);
        }
        // Libraries without a res directory contribute classes only.
        for (Lib lib : topoOrder(libs)) {
            if (Files.isDirectory(lib.dir.resolve("res"))) resDirs.add(lib.dir.resolve("res"));
        }
        TreeSet<String> ids = new TreeSet<>();
        // Matches "@id/x" and "@+id/x" with names of letters, digits, '_' and '.'. Framework
        // references such as "@android:id/x" do not match, because "android:" sits between '@' and
        // "id/".
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        for (Path r : resDirs) {
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = idRef.matcher(Files.readString(f, StandardCharsets.UTF_8));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        // The TreeSet both removes duplicates across all directories and sorts the names, so
        // ids.xml is identical for identical inputs.
        Path idsRes = work.resolve("_ids/res");
        Files.createDirectories(idsRes.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("values/ids.xml"), sb.append("</resources>\n").toString());
        resDirs.add(idsRes);

        // ---- 4. aapt ------------------------------------------------------------------------
        Path rDir = work.resolve("_r");
        // aapt writes both the app R.java (-J, under package directories because of -m) and R.txt
        // (--output-text-symbols) here. Stage 5 reads only R.txt.
        Files.createDirectories(rDir);
        Files.createDirectories(apk.getParent());
        // --auto-add-overlay lets overlay directories add resources the base lacks instead of only
        // overriding existing ones.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
                "--non-constant-id", "-m", "-J", rDir.toString(), "--output-text-symbols", rDir.toString(),
                "-M", manifest.toString(), "-I", framework, "-F", apk.toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // Extra arguments are split on whitespace, so a single extra argument cannot contain a
        // space.
        for (String x : extraAaptArgs.trim().split("\\s+")) if (!x.isEmpty()) cmd.add(x);
        // Saved one argument per line with shell continuations, so a failed run can be reproduced
        // by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        // stderr is merged into stdout and read to the end before waitFor, so aapt cannot block on
        // a full, unread pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (command in " + work.resolve("aapt-command.txt") + ")");
        }

        // ---- 5. R classes for library packages --------------------------------------------------
        Map<String, String> table = readSymbols(rDir.resolve("R.txt")); // "type name" -> "int 0x.." line
        Map<String, TreeSet<String>> perPkg = new TreeMap<>();
        for (Lib lib : libs.values()) {
            Path rtxt = lib.dir.resolve("R.txt");
            // Skips libraries without a package, those sharing the app's package (the app's R
            // source is used as is), and those without an R.txt.
            if (lib.pkg == null || lib.pkg.equals(appPackage) || !Files.exists(rtxt)) continue;
            // AARs declaring the same package share one symbol set and therefore one R.java.
            TreeSet<String> syms = perPkg.computeIfAbsent(lib.pkg, k -> new TreeSet<>());
            for (String line : Files.readAllLines(rtxt)) {
                // "int attr foo 0x7f010001" gives f[1]="attr" and f[2]="foo", so the key is "attr
                // foo". Lines with fewer than three fields are ignored.
                String[] f = line.trim().split("\\s+");
                if (f.length >= 3) syms.add(f[1] + " " + f[2]);
            }
        }
        int missing = 0, written = 0;
        for (Map.Entry<String, TreeSet<String>> e : perPkg.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            Map<String, List<String>> byType = new TreeMap<>();
            for (String sym : e.getValue()) {
                String def = table.get(sym);
                // Symbols absent from the compiled table are counted and dropped; only the first
                // three are printed to keep the log short.
                if (def == null) {
                    missing++;
                    if (missing <= 3) System.out.println("[aar-prep] warning: " + e.getKey() + " R." + sym + " not in compiled table (dropped, as AGP does)");
                    continue;
                }
                // Grouped by type in a TreeMap, so nested classes appear alphabetically, and
                // fields follow the sorted symbol order.
                byType.computeIfAbsent(sym.split(" ")[0], k -> new ArrayList<>()).add(def);
            }
            StringBuilder j = new StringBuilder("/* Generated by tools/AarPrep.java from the AAR's R.txt and the aapt-compiled table. */\n");
            j.append("package ").append(e.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, List<String>> t : byType.entrySet()) {
                j.append("    public static final class ").append(t.getKey()).append(" {\n        private ")
                        .append(t.getKey()).append("() {}\n");
                for (String def : t.getValue()) {
                    // def: "int attr foo 0x7f010001" or "int[] styleable Foo { 0x.., 0x.. }"
                    String[] f = def.split("\\s+", 4);
                    if (f[0].equals("int[]"))
                        j.append("        public static final int[] ").append(f[2]).append(" = ")
                                .append(f[3].trim()).append(";\n");
                    else
                        j.append("        public static final int ").append(f[2]).append(" = ").append(f[3].trim())
                                .append(";\n");
                }
                j.append("    }\n");
            }
            j.append("}\n");
            // Package androidx.core becomes gen/androidx/core/R.java.
            Path dest = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(dest.getParent());
            Files.writeString(dest, j.toString());
            written++;
        }

        // ---- 6. Robolectric test_config.properties ---------------------------------------------
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        // Absolute paths keep the properties valid whatever working directory the tests run in.
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        props.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
        props.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(cfg)) {
            props.store(w, "written by tools/AarPrep.java");
        }
        // The stamp is written last, so any earlier exception leaves no stamp and the next run
        // redoes everything.
        Files.writeString(stampFile, stamp);
        System.out.printf("[aar-prep] %d AARs (%d main), %d values files fixed, %d ids declared, %d R classes, %d symbols missing, %d ms%n",
                all.size(), libs.size(), fixed, ids.size(), written, missing, System.currentTimeMillis() - t0);
    }

    /**
     * res/values/public.xml from the app's hand-written R.java: every "public static int NAME = ID;" of every
     * nested type class becomes <public type=".." name=".." id="0x.."/>; R.id entries are also declared
     * (aapt v1 refuses a public id that is only created by "@+id/" in a layout). Style field names have '_'
     * where the resource name has '.', so styles are looked up among the names declared in the app's res.
     */
    static void writePublicXml(Path rJava, Path appRes, Path out) throws IOException {
        // Maps a field name back to its style name, e.g. "Theme_App" to "Theme.App".
        Map<String, String> styleNames = new HashMap<>();
        // "type name" of every resource the app's res holds: only those are pinned (ids are all declared)
        Set<String> existing = new HashSet<>();
        try (Stream<Path> s = Files.walk(appRes)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The qualifier is dropped from the directory name: "drawable-hdpi" becomes
                // "drawable" and "values-v21" becomes "values".
                String dir = f.getParent().getFileName().toString().split("-")[0];
                String file = f.getFileName().toString();
                if (!dir.equals("values")) {
                    // A file outside values is recorded by directory type and the name before its
                    // first dot, so "layout/main.xml" gives "layout main" and
                    // "drawable/icon.9.png" gives "drawable icon".
                    existing.add(dir + " " + file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.')));
                    continue;
                }
                String x = Files.readString(f);
                Matcher m = Pattern.compile("<style\\s+name=\"([^\"]+)\"").matcher(x);
                while (m.find()) styleNames.put(m.group(1).replace('.', '_'), m.group(1));
                // Only these element kinds count as existing. Fields of other types, apart from
                // ids, are never pinned.
                Matcher v = Pattern.compile("<(string|color|style|string-array|dimen|bool|integer)\\s+name=\"([^\"]+)\"").matcher(x);
                while (v.find()) existing.add(v.group(1) + " " + v.group(2));
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder();
        // Holds the nested class most recently opened. Fields seen before any class line are
        // ignored, and each field must sit on one line to match.
        String type = null;
        Pattern cls = Pattern.compile("static\\s+final\\s+class\\s+(\\w+)");
        // Accepts hex or decimal int fields with or without final. "int[]" fields do not match,
        // because '[' follows "int".
        Pattern fld = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = cls.matcher(line);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = fld.matcher(line);
            if (type == null || !f.find()) continue;
            String name = f.group(1);
            // Parsed as long so values such as 0x7f020001 (2130837505) fit, then printed back as
            // eight hex digits.
            long id = f.group(2).startsWith("0x") ? Long.parseLong(f.group(2).substring(2), 16) : Long.parseLong(f.group(2));
            // A style field whose name is unknown keeps its field form unchanged.
            if (type.equals("style")) name = styleNames.getOrDefault(name, name);
            // Every R.id field is both declared as an item and pinned, whether or not the app's
            // res mentions it.
            if (type.equals("id")) ids.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
            else if (!existing.contains(type + " " + name)) continue;
            pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
        }
        Files.createDirectories(out.getParent());
        // The id items follow all public entries inside the same resources element.
        Files.writeString(out, pub.append(ids).append("</resources>\n").toString());
    }

    /**
     * One main-scope AAR: key is groupId:artifactId or the file base name, pkg is the manifest
     * package or null, dir is the unpacked copy, and deps are coordinates from the POM, including
     * ones absent from the map.
     */
    static class Lib {
        String key, pkg;
        Path dir;
        List<String> deps;
    }

    /** aapt2 accepts these in values/*.xml, aapt v1 does not. */
    static String fixValues(String x) {
        // <id name="foo"/>  (aapt2 shorthand) -> <item type="id" name="foo"/>
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The same shorthand written with an empty open and close tag.
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // <attr format="dimension" name="android:translationX"/> inside declare-styleable: aapt v1 says
        // "already defined"; a format on an android: attr is redundant -> drop it.
        Matcher m = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*>").matcher(x);
        // For example, `<attr name="android:translationX" format="dimension"/>` becomes `<attr
        // name="android:translationX"/>`. quoteReplacement keeps any '$' or '\' in the tag
        // literal. The rewrite also applies to such attrs outside declare-styleable.
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        m.appendTail(sb);
        return sb.toString();
    }

    /** Dependents before their dependencies (so a library's overrides win over what it depends on). */
    static List<Lib> topoOrder(Map<String, Lib> libs) {
        // Roots are visited in sorted key order, so the result is stable for the same inputs.
        List<Lib> out = new ArrayList<>();
        Set<String> done = new HashSet<>();
        // post-order DFS gives dependencies first; reverse it.
        for (String k : new TreeSet<>(libs.keySet())) visit(k, libs, done, out);
        Collections.reverse(out);
        return out;
    }

    /**
     * Post-order DFS: if A depends on B, visiting A emits [B, A], which topoOrder reverses to [A,
     * B].
     */
    static void visit(String k, Map<String, Lib> libs, Set<String> done, List<Lib> out) {
        // A key is marked before recursing, so a dependency cycle terminates.
        if (!done.add(k)) return;
        Lib l = libs.get(k);
        // Dependencies that are not main-scope AARs have no Lib and are skipped.
        if (l == null) return;
        for (String d : l.deps) visit(d, libs, done, out);
        out.add(l);
    }

    static String pomCoord(String pom) {
        // Removes the parent block and everything from the dependencies block onward, so the first
        // groupId and artifactId left are the project's own. A tag absent there yields "?".
        String head = pom.replaceAll("(?s)<parent>.*?</parent>", "").replaceAll("(?s)<dependencies>.*", "");
        return tag(head, "groupId") + ":" + tag(head, "artifactId");
    }

    static List<String> pomDeps(String pom) {
        List<String> out = new ArrayList<>();
        // dependencyManagement is removed first, so only declared dependencies remain, of every
        // scope. Versions are ignored.
        Matcher m = Pattern.compile("(?s)<dependency>(.*?)</dependency>").matcher(pom.replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", ""));
        while (m.find()) out.add(tag(m.group(1), "groupId") + ":" + tag(m.group(1), "artifactId"));
        return out;
    }

    static String tag(String s, String t) {
        // Returns the first occurrence, trimmed, or "?" when absent. t is placed into the pattern
        // unescaped, so it must be a plain tag name.
        Matcher m = Pattern.compile("<" + t + ">\\s*([^<]+?)\\s*</" + t + ">").matcher(s);
        return m.find() ? m.group(1) : "?";
    }

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        // Takes the first package="..." attribute anywhere in the file.
        Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> t = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // The limit of 4 keeps an array's brace list as one field. Lines with fewer than four
            // fields are ignored, and a repeated key keeps its last line.
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4) t.put(f[1] + " " + f[2], line.trim());
        }
        return t;
    }

    static List<Path> listAars(Path dir) throws IOException {
        // A missing directory yields an empty list. Sorting by path makes the extraction order
        // deterministic.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalizing before the startsWith check rejects entries such as "../x" that
                // would land outside dest.
                Path p = dest.resolve(e.getName()).normalize();
                if (!p.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                // Copies only the current entry's bytes, since the stream stops at the entry's
                // end.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Class files and other resources of a jar; skips signatures and module-info. */
    static void unzipClasses(Path jar, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directories are skipped because parents are created on demand for each file.
                if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("/module-info.class")
                        || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                Path p = dest.resolve(n).normalize();
                if (!p.startsWith(dest)) throw new IOException("bad entry " + n);
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse lexical order puts each path before its parent directory, so directories are
            // already empty when deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static String fingerprint(List<Path> roots, String[] args) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Arguments are hashed too, so changing any argument forces a rebuild.
        md.update(String.join("\n", args).getBytes(StandardCharsets.UTF_8));
        for (Path r : roots) {
            if (!Files.exists(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    // Files are fingerprinted by path, size and modification time, not content, so
                    // touching a file forces a rebuild. Missing roots contribute nothing, and
                    // sorting keeps the digest stable across walks.
                    md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n")
                            .getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }
}
