// Android build step for a plain Maven build (no Gradle, no Android SDK), run by exec-maven-plugin as
//   java src/build/AndroidPrep.java key=value ...   (JDK 11+ single-file source launcher: no compile step)
// Arguments: see the exec-maven-plugin execution "android-prep" in pom.xml. Outputs all go under target/.
//
// 1. AARs: unpacks every AAR that Maven resolved (lists made by dependency:build-classpath, in Maven's order) into
//    target/android/aar/ and copies the classes of each classes.jar and libs/*.jar into target/classes (AARs that only
//    tests need go to target/test-classes); META-INF/services files are merged. Reports where Maven's nearest-wins
//    choice is older than what a POM asks for (Gradle would take the highest), and untyped AAR entries left unresolved.
// 2. Rewrites AAPT2-only syntax in the AARs' res/ and in a copy of the app's res/ so that aapt v1 takes it
//    (<id>, <macro>, fraction <dimen>, format on android: attrs, duplicate styleable attrs, inline <aapt:attr>,
//    forward @id/ references).
// 3. Manifest: fills in package= and <uses-sdk> when missing, merges the <application> components and permissions of
//    the libraries' manifests (a small stand-in for AGP's manifest merger).
// 4. Framework supplement: a small package "android" (id 0x01) with the public android:* resources that the
//    android-all jar of the SDK Robolectric runs has and Debian's framework-res.apk (API 29) lacks (android:lStar,
//    @android:color/system_*, ...), with their real ids, so aapt can link resources that name them.
// 5. Runs Debian's aapt once: app res first (the first -S wins), then every AAR's res in Maven's order; writes
//    target/android/resources.ap_ (what Robolectric loads, see test_config.properties) and R.java for the app
//    package and every library package (--extra-packages).
// 6. Compiles aapt's R classes (app package, extraPackages, libraries) into target/classes. The hand-kept R.java
//    files (handR=...) stay out of the compile (they stand twice); every id they give is compared with aapt's and
//    the build fails on a difference (pin ids in res/values/public.xml).
// 0. Compile set: copies the sources of stageSrc (src/main/java, stubs) less the files named in the exclusion list
//    (exclude=src/build/excluded.txt) to stageOut, the one source root kotlinc and javac read.
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AndroidPrep {
  static final Map<String, String> arg = new HashMap<>();
  static final String NORMALIZER_VERSION = "res-normalizer-4"; // bump when normalizeRes changes: AARs get unpacked again

  static String arg(String k) {
    String v = arg.get(k);
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  static class Lib {
    Path aar, dir;
    String name, pkg;
    boolean testOnly;
  }

  public static void main(String[] args) throws Exception {
    long t0 = System.nanoTime();
    for (String s : args) {
      int i = s.indexOf('=');
      arg.put(s.substring(0, i), s.substring(i + 1));
    }
    Path out = Paths.get(arg("out"));
    Path classes = Paths.get(arg("classes"));
    Path testClasses = Paths.get(arg("testClasses"));
    Files.createDirectories(out);

    // ---- 0. compile set
    if (arg.containsKey("stageOut")) stage();

    // ---- 1. AARs
    List<Path> mainAars = readList(Paths.get(arg("aarMain")));
    List<Path> testAars = readList(Paths.get(arg("aarTest")));
    testAars.removeAll(mainAars);
    jetify(mainAars, out);
    // unpack again whenever the set of AARs changes (their res/ is rewritten for aapt v1 below)
    Path aarRoot = out.resolve("aar");
    StringBuilder setKey = new StringBuilder(NORMALIZER_VERSION + "\n");
    for (Path p : mainAars) setKey.append(p).append(' ').append(Files.size(p)).append('\n');
    for (Path p : testAars) setKey.append(p).append(' ').append(Files.size(p)).append(" test\n");
    Path setStamp = aarRoot.resolve(".stamp");
    boolean fresh = !(Files.exists(setStamp) && new String(Files.readAllBytes(setStamp), StandardCharsets.UTF_8).equals(setKey.toString()));
    if (fresh) deleteTree(aarRoot);
    List<Lib> libs = new ArrayList<>();
    Set<String> names = new HashSet<>();
    for (Path p : mainAars) libs.add(explode(p, aarRoot, false, names));
    for (Path p : testAars) libs.add(explode(p, aarRoot, true, names));
    if (fresh) {
      List<Path> dirs = new ArrayList<>();
      for (Lib l : libs) if (Files.isDirectory(l.dir.resolve("res"))) dirs.add(l.dir.resolve("res"));
      Map<String, String> macros = new HashMap<>();
      normalizeRes(dirs, macros);
      Files.write(out.resolve("macros.txt"), macros.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).sorted().collect(Collectors.toList()));
      Files.write(setStamp, setKey.toString().getBytes(StandardCharsets.UTF_8));
    }
    Map<Path, Map<String, Set<String>>> services = new HashMap<>();
    int jars = 0;
    for (Lib l : libs) {
      Path target = l.testOnly ? testClasses : classes;
      List<Path> js = new ArrayList<>();
      if (Files.isRegularFile(l.dir.resolve("classes.jar"))) js.add(l.dir.resolve("classes.jar"));
      Path libsDir = l.dir.resolve("libs");
      if (Files.isDirectory(libsDir))
        try (Stream<Path> s = Files.list(libsDir)) {
          s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(js::add);
        }
      for (Path j : js) {
        unpackClasses(j, target, services.computeIfAbsent(target, k -> new TreeMap<>()));
        jars++;
      }
    }
    for (Map.Entry<Path, Map<String, Set<String>>> e : services.entrySet())
      for (Map.Entry<String, Set<String>> s : e.getValue().entrySet()) {
        Path f = e.getKey().resolve(s.getKey());
        Files.createDirectories(f.getParent());
        Files.write(f, s.getValue());
      }
    pomLint(readList(Paths.get(arg("classpath"))));
    log("unpacked %d AARs (%d test-only), %d class jars", libs.size(), testAars.size(), jars);

    // ---- 2. manifest (package, uses-sdk filled in when missing)
    String pkg = arg("package");
    Path manifest = out.resolve("AndroidManifest.xml");
    String m = new String(Files.readAllBytes(Paths.get(arg("manifest"))), StandardCharsets.UTF_8);
    m = m.replace("${applicationId}", pkg);
    if (!Pattern.compile("<manifest[^>]*\\spackage=", Pattern.DOTALL).matcher(m).find())
      m = m.replaceFirst("<manifest", "<manifest package=\"" + pkg + "\"");
    if (!m.contains("<uses-sdk"))
      m = m.replaceFirst("(<manifest[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\"" + arg("minSdk")
          + "\" android:targetSdkVersion=\"" + arg("targetSdk") + "\"/>");
    if (!"false".equals(arg.getOrDefault("mergeManifests", "true")))
      m = mergeLibraryManifests(m, libs, pkg);
    writeIfChanged(manifest, m.getBytes(StandardCharsets.UTF_8));

    // ---- 3. framework supplement
    Path supplement = frameworkSupplement(out);

    // ---- 4. aapt
    List<String> cmd = new ArrayList<>(List.of(arg("aapt"), "package", "-f", "--auto-add-overlay", "--no-crunch",
        "-M", manifest.toString(), "-I", supplement.toString(), "-I", arg("frameworkRes")));
    Path appResSrc = Paths.get(arg("res"));
    Path appRes = out.resolve("res-app");
    deleteTree(appRes);
    if (Files.isDirectory(appResSrc)) {
      copyTree(appResSrc, appRes);
      Map<String, String> macros = new HashMap<>();
      Path macroFile = out.resolve("macros.txt");
      for (String line : Files.exists(macroFile) ? Files.readAllLines(macroFile) : List.<String>of()) {
        int i = line.indexOf('=');
        if (i > 0) macros.put(line.substring(0, i), line.substring(i + 1));
      }
      normalizeRes(List.of(appRes), macros);
      Path handRFile = Paths.get(arg("javaSrc")).resolve(pkg.replace('.', '/')).resolve("R.java");
      if ("true".equals(arg.getOrDefault("publicFromR", "false")) && Files.exists(handRFile)) {
        List<Path> all = new ArrayList<>(List.of(appRes));
        for (Lib l : libs) if (Files.isDirectory(l.dir.resolve("res"))) all.add(l.dir.resolve("res"));
        publicFromR(handRFile, appRes, all);
      }
      cmd.addAll(List.of("-S", appRes.toString())); // first -S wins over the libraries' res
    }
    LinkedHashSet<String> pkgs = new LinkedHashSet<>();
    int resDirs = 0;
    for (Lib l : libs) {
      Path r = l.dir.resolve("res");
      if (Files.isDirectory(r) && !isEmptyDir(r)) {
        cmd.addAll(List.of("-S", r.toString()));
        resDirs++;
      }
      if (l.pkg != null && !l.pkg.equals(pkg) && hasRTxt(l)) pkgs.add(l.pkg);
    }
    Path assets = out.resolve("assets"); // the app's assets and the stand-ins' (stubs/assets), in one folder for aapt
    deleteTree(assets);
    for (String dir : arg("assets").split(File.pathSeparator)) {
      if (Files.isDirectory(Paths.get(dir))) copyTree(Paths.get(dir), assets);
    }
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    Path rGen = out.resolve("r-gen");
    deleteTree(rGen);
    Files.createDirectories(rGen);
    Path apk = out.resolve("resources.ap_");
    cmd.addAll(List.of("-F", apk.toString(), "-J", rGen.toString(), "-m"));
    for (String x : arg.getOrDefault("extraPackages", "").split(",")) if (!x.isBlank()) pkgs.add(x.trim());
    if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));
    Files.write(out.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    run(cmd, out.resolve("aapt.log"));
    log("aapt: %d library res dirs, R for %s + %d library packages -> %s", resDirs, pkg, pkgs.size(), apk);

    // ---- 5. R classes
    Path appR = rGen.resolve(pkg.replace('.', '/')).resolve("R.java");
    List<Path> toCompile;
    try (Stream<Path> s = Files.walk(rGen)) {
      // aapt also writes Manifest.java for each package when the manifest declares <permission>s: not needed
      toCompile = s.filter(x -> x.getFileName().toString().equals("R.java")).sorted().collect(Collectors.toList());
    }
    for (String h : arg.getOrDefault("handR", "").split(","))
      if (!h.isBlank() && Files.exists(Paths.get(h.trim()))) checkHandR(Paths.get(h.trim()), appR);
    compileR(toCompile, classes, out);
    log("done in %.1f s", (System.nanoTime() - t0) / 1e9);
  }

  // ------------------------------------------------------------------------------------------------ compile set

  static void stage() throws IOException {
    Path root = Paths.get(arg("basedir")), to = Paths.get(arg("stageOut"));
    Set<String> excluded = new HashSet<>();
    for (String line : Files.readAllLines(Paths.get(arg("exclude")))) {
      line = line.replaceAll("#.*", "").trim();
      if (!line.isEmpty()) excluded.add(line);
    }
    // stageSkip: folders that are not app code (the host-side stand-ins in stubs/host are test sources)
    List<String> skip = Arrays.stream(arg.getOrDefault("stageSkip", "").split(",")).map(String::trim)
        .filter(x -> !x.isEmpty()).collect(Collectors.toList());
    Set<Path> kept = new HashSet<>();
    int n = 0;
    for (String dir : arg("stageSrc").split(",")) {
      Path from = root.resolve(dir.trim());
      if (!Files.isDirectory(from)) continue;
      try (Stream<Path> s = Files.walk(from)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
          if (excluded.contains(rel) || skip.stream().anyMatch(rel::startsWith)) continue;
          Path dst = to.resolve(from.relativize(f).toString());
          if (!kept.add(dst)) throw new IllegalStateException("two copies of " + dst + " in " + arg("stageSrc"));
          writeIfChanged(dst, Files.readAllBytes(f));
          n++;
        }
      }
    }
    if (Files.isDirectory(to))
      try (Stream<Path> s = Files.walk(to)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!kept.contains(f)) Files.delete(f);
      }
    log("compile set: %d files staged in %s, %d excluded", n, to, excluded.size());
  }

  // ------------------------------------------------------------------------------------------------ AARs

  static List<Path> readList(Path f) throws IOException {
    String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
    List<Path> r = new ArrayList<>();
    if (s.isEmpty()) return r;
    for (String p : s.split(Pattern.quote(File.pathSeparator))) r.add(Paths.get(p.trim()));
    return r;
  }

  // AARs still built on the Support Library (android.support.*): rewritten to AndroidX by Jetifier, as Gradle's
  // android.enableJetifier does. jetify = path fragments of those AARs; jetifierJars = Jetifier and its dependencies.
  static void jetify(List<Path> aars, Path out) throws Exception {
    List<String> which = Arrays.stream(arg.getOrDefault("jetify", "").split(",")).map(String::trim)
        .filter(x -> !x.isEmpty()).collect(Collectors.toList());
    Object processor = null;
    for (int i = 0; i < aars.size(); i++) {
      Path aar = aars.get(i);
      String unix = aar.toString().replace(File.separatorChar, '/');
      if (which.stream().noneMatch(unix::contains)) continue;
      Path done = out.resolve("jetified").resolve(aar.getFileName());
      if (!Files.exists(done)) {
        if (processor == null) {
          List<URL> urls = new ArrayList<>();
          for (String j : arg("jetifierJars").split(File.pathSeparator)) urls.add(Paths.get(j).toUri().toURL());
          ClassLoader cl = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
          Class<?> parser = cl.loadClass("com.android.tools.build.jetifier.core.config.ConfigParser");
          Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
          Class<?> proc = cl.loadClass("com.android.tools.build.jetifier.processor.Processor");
          Object companion = proc.getField("Companion").get(null);
          processor = companion.getClass().getMethod("createProcessor3", cl.loadClass("com.android.tools.build.jetifier.core.config.Config"),
              boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class)
              .invoke(companion, config, false, false, true, false, false, null);
        }
        ClassLoader cl = processor.getClass().getClassLoader();
        Object mapping = cl.loadClass("com.android.tools.build.jetifier.processor.FileMapping")
            .getConstructor(File.class, File.class).newInstance(aar.toFile(), done.toFile());
        Files.createDirectories(done.getParent());
        processor.getClass().getMethod("transform2", Set.class, boolean.class, boolean.class)
            .invoke(processor, Set.of(mapping), true, false);
        log("jetified %s", aar.getFileName());
      }
      aars.set(i, done);
    }
  }

  static Lib explode(Path aar, Path root, boolean testOnly, Set<String> names) throws IOException {
    Lib l = new Lib();
    l.aar = aar;
    l.testOnly = testOnly;
    String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
    String n = base;
    for (int i = 2; !names.add(n); i++) n = base + "-" + i;
    l.name = n;
    l.dir = root.resolve(n);
    if (!Files.isDirectory(l.dir)) unzip(aar, l.dir);
    Path mf = l.dir.resolve("AndroidManifest.xml");
    if (Files.exists(mf)) {
      Matcher mm = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
          .matcher(new String(Files.readAllBytes(mf), StandardCharsets.UTF_8));
      if (mm.find()) l.pkg = mm.group(1);
    }
    return l;
  }

  static boolean hasRTxt(Lib l) throws IOException {
    Path r = l.dir.resolve("R.txt");
    return !Files.exists(r) || Files.size(r) > 0; // no R.txt: be safe and generate its R
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path f = dest.resolve(e.getName()).normalize();
        if (!f.startsWith(dest)) continue;
        if (e.isDirectory()) {
          Files.createDirectories(f);
          continue;
        }
        Files.createDirectories(f.getParent());
        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void unpackClasses(Path jar, Path dest, Map<String, Set<String>> services) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
            || n.startsWith("META-INF/versions/9/module-info") || n.equals("module-info.class")) continue;
        if (n.startsWith("META-INF/services/") && !n.endsWith("/")) {
          BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
          Set<String> lines = services.computeIfAbsent(n, k -> new LinkedHashSet<>());
          for (String line; (line = r.readLine()) != null; ) if (!line.isBlank()) lines.add(line.trim());
          continue;
        }
        Path f = dest.resolve(n).normalize();
        if (!f.startsWith(dest)) continue;
        Files.createDirectories(f.getParent());
        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
        if (e.getLastModifiedTime() != null) Files.setLastModifiedTime(f, e.getLastModifiedTime());
      }
    }
  }

  // Maven takes the NEAREST version of a library, Gradle (which these POMs were made for) the HIGHEST.
  // Read the POM of everything resolved and report where a POM asks for more than Maven chose, and POM entries that
  // name an AAR without <type>aar</type> (Maven then looks for a .jar; see the phantoms in pom.xml) with no AAR resolved.
  static void pomLint(List<Path> resolved) throws IOException {
    Map<String, String> have = new HashMap<>(); // group:artifact -> version
    Map<String, String> ext = new HashMap<>();
    Map<Path, String> gaOf = new HashMap<>();
    Path repo = null;
    for (Path a : resolved) {
      Path vdir = a.getParent();
      if (vdir == null || vdir.getParent() == null) continue;
      Path adir = vdir.getParent();
      String file = a.getFileName().toString();
      String stem = adir.getFileName() + "-" + vdir.getFileName();
      if (!file.startsWith(stem)) continue; // system-scope files (phantoms) and such
      Path pom = vdir.resolve(stem + ".pom");
      String g = groupOf(pom);
      if (g == null) continue;
      String ga = g + ":" + adir.getFileName();
      have.put(ga, vdir.getFileName().toString());
      ext.put(ga, file.endsWith(".aar") ? "aar" : "jar");
      gaOf.put(pom, ga);
      if (repo == null) {
        repo = adir.getParent();
        for (int i = 0; i < g.split("\\.").length; i++) repo = repo.getParent();
      }
    }
    Set<String> ignore = new HashSet<>(Arrays.asList(arg.getOrDefault("lintIgnore", "").split(",")));
    Map<String, String> wants = new TreeMap<>(); // ga -> highest version asked for
    Map<String, String> who = new HashMap<>();
    Set<String> untyped = new TreeSet<>();
    for (Map.Entry<Path, String> e : gaOf.entrySet()) {
      String x = new String(Files.readAllBytes(e.getKey()), StandardCharsets.UTF_8);
      x = x.replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "")
          .replaceAll("(?s)<build>.*?</build>", "").replaceAll("(?s)<profiles>.*?</profiles>", "")
          .replaceAll("(?s)<reporting>.*?</reporting>", "");
      Matcher d = Pattern.compile("(?s)<dependency>(.*?)</dependency>").matcher(x);
      while (d.find()) {
        String body = d.group(1);
        String g = tag(body, "groupId"), art = tag(body, "artifactId"), v = tag(body, "version"),
            type = tag(body, "type"), scope = tag(body, "scope"), optional = tag(body, "optional");
        if (ignore.contains(g + ":" + art)) continue;
        if (g == null || art == null || "test".equals(scope) || "provided".equals(scope) || "true".equals(optional)) continue;
        String ga = g + ":" + art;
        if (v != null && !v.contains("$")) {
          String cv = clean(v);
          if (have.containsKey(ga) && compareVersions(cv, have.get(ga)) > 0
              && (!wants.containsKey(ga) || compareVersions(cv, wants.get(ga)) > 0)) {
            wants.put(ga, cv);
            who.put(ga, e.getValue() + ":" + have.get(e.getValue()));
          }
        }
        if (type == null && !have.containsKey(ga) && repo != null) {
          Path gadir = repo.resolve(g.replace('.', '/')).resolve(art);
          boolean jarSomewhere = false;
          if (Files.isDirectory(gadir))
            try (Stream<Path> s = Files.walk(gadir, 2)) {
              jarSomewhere = s.anyMatch(p -> p.toString().endsWith(".jar"));
            }
          if (!jarSomewhere)
            untyped.add(ga + ":" + v + " (asked for by " + e.getValue() + ", no <type>aar</type> in its POM)");
        }
      }
    }
    for (Map.Entry<String, String> w : wants.entrySet())
      System.out.println("[android-prep] WARNING: Maven chose " + w.getKey() + ":" + have.get(w.getKey()) + " but "
          + who.get(w.getKey()) + " asks for " + w.getValue() + ": pin <version>" + w.getValue()
          + "</version>" + ("aar".equals(ext.get(w.getKey())) ? " <type>aar</type>" : "") + " in dependencyManagement");
    for (String u : untyped)
      System.out.println("[android-prep] WARNING: not resolved: " + u + ": if it is an AAR, add it as a dependency with <type>aar</type>");
  }

  static String groupOf(Path pom) throws IOException {
    if (!Files.exists(pom)) return null;
    String x = new String(Files.readAllBytes(pom), StandardCharsets.UTF_8);
    x = x.replaceAll("(?s)<parent>.*?</parent>", "").replaceAll("(?s)<dependencies>.*", "");
    return tag(x, "groupId");
  }

  static String tag(String s, String t) {
    Matcher m = Pattern.compile("<" + t + ">\\s*([^<]*?)\\s*</" + t + ">").matcher(s);
    return m.find() ? m.group(1) : null;
  }

  static String clean(String v) {
    return v.replaceAll("[\\[\\]()]", "").split(",")[0];
  }

  static int compareVersions(String a, String b) {
    String[] x = a.split("[.-]"), y = b.split("[.-]");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
      int c;
      if (p.matches("\\d+") && q.matches("\\d+")) c = Long.compare(Long.parseLong(p), Long.parseLong(q));
      else c = p.compareTo(q);
      if (c != 0) return c;
    }
    return 0;
  }


  // ------------------------------------------------------------------------------------------------ manifests
  // A small stand-in for AGP's manifest merger: the <application> components (providers such as androidx.startup's
  // InitializationProvider with its <meta-data> initializers, services, receivers, activities) and the permissions of
  // every non-test AAR are added to the app's manifest; entries of the same name are merged (their <meta-data> added up).
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  static String mergeLibraryManifests(String appManifest, List<Lib> libs, String pkg) throws Exception {
    javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    org.w3c.dom.Document app = dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(appManifest)));
    org.w3c.dom.Element root = app.getDocumentElement();
    org.w3c.dom.Element application = firstChild(root, "application");
    if (application == null) {
      application = app.createElement("application");
      root.appendChild(application);
    }
    Map<String, org.w3c.dom.Element> components = new HashMap<>();
    for (org.w3c.dom.Element e : children(application)) components.put(e.getTagName() + "|" + fullName(e, pkg), e);
    Set<String> topLevel = new HashSet<>();
    for (org.w3c.dom.Element e : children(root)) topLevel.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
    int added = 0;
    for (Lib l : libs) {
      Path mf = l.dir.resolve("AndroidManifest.xml");
      if (l.testOnly || !Files.exists(mf)) continue;
      String text = new String(Files.readAllBytes(mf), StandardCharsets.UTF_8).replace("${applicationId}", pkg);
      org.w3c.dom.Element lroot = dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(text))).getDocumentElement();
      for (org.w3c.dom.Element e : children(lroot)) {
        String tag = e.getTagName();
        if ((tag.equals("uses-permission") || tag.equals("permission")) && topLevel.add(tag + "|" + e.getAttributeNS(ANDROID_NS, "name")))
          root.insertBefore(app.importNode(e, true), application);
      }
      org.w3c.dom.Element lapp = firstChild(lroot, "application");
      if (lapp == null) continue;
      for (org.w3c.dom.Element e : children(lapp)) {
        String name = fullName(e, l.pkg);
        String key = e.getTagName() + "|" + name;
        org.w3c.dom.Element have = components.get(key);
        if (have == null) {
          org.w3c.dom.Element copy = (org.w3c.dom.Element) app.importNode(e, true);
          if (!name.isEmpty()) copy.setAttributeNS(ANDROID_NS, "android:name", name);
          application.appendChild(copy);
          components.put(key, copy);
          added++;
        } else {
          Set<String> sub = new HashSet<>();
          for (org.w3c.dom.Element c : children(have)) sub.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"));
          for (org.w3c.dom.Element c : children(e))
            if (sub.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"))) have.appendChild(app.importNode(c, true));
        }
      }
    }
    StringWriter w = new StringWriter();
    javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    t.transform(new javax.xml.transform.dom.DOMSource(app), new javax.xml.transform.stream.StreamResult(w));
    log("manifest: %d components merged in from library manifests", added);
    return w.toString();
  }

  static String fullName(org.w3c.dom.Element e, String pkg) {
    String n = e.getAttributeNS(ANDROID_NS, "name");
    if (n.startsWith(".")) return pkg + n;
    if (!n.isEmpty() && !n.contains(".") && pkg != null) return pkg + "." + n;
    return n;
  }

  static org.w3c.dom.Element firstChild(org.w3c.dom.Element e, String tag) {
    for (org.w3c.dom.Element c : children(e)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
    List<org.w3c.dom.Element> r = new ArrayList<>();
    for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof org.w3c.dom.Element) r.add((org.w3c.dom.Element) c);
    return r;
  }

  // ------------------------------------------------------------------------------------------------ res for aapt v1
  // AAR res/ is written for AAPT2. Rewrite what aapt v1 (Debian's) does not know:
  //  - <id name="x"/>                           -> <item type="id" name="x"/>
  //  - <dimen name="x">30%</dimen>               -> <item type="dimen" name="x" format="fraction">30%</item>
  //  - <macro name="m">v</macro> + @macro/m      -> v inlined, macro removed
  //  - <attr name="android:x" format="..."/>     -> format dropped (a framework attr can't be redefined)
  //  - the same <attr> twice in one <declare-styleable> -> once
  //  - inline <aapt:attr name="android:drawable"><vector .../></aapt:attr> -> extracted into its own file
  //    (res/<type>/zz_inline_<file>__<n>.xml, as AAPT2 does with $<file>__<n>) and referenced by attribute
  static final Pattern MACRO_DEF = Pattern.compile("(?s)<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern STYLEABLE = Pattern.compile("(?s)(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)");
  static final Pattern ATTR_REF = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?/>");
  static final String AAPT_NS = "http://schemas.android.com/aapt";

  static void normalizeRes(List<Path> resDirs, Map<String, String> macros) throws Exception {
    List<Path> valueFiles = new ArrayList<>(), xmlFiles = new ArrayList<>();
    for (Path res : resDirs)
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(x -> x.toString().endsWith(".xml")).sorted().collect(Collectors.toList())) {
          if (f.getParent().getFileName().toString().startsWith("values")) valueFiles.add(f);
          else xmlFiles.add(f);
        }
      }
    Map<Path, String> text = new HashMap<>();
    for (Path f : valueFiles) {
      String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8), o = s;
      s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      s = s.replaceAll("(?s)<id\\s+name=\"([^\"]+)\"\\s*>(.*?)</id>", "<item type=\"id\" name=\"$1\">$2</item>");
      s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
      Matcher m = MACRO_DEF.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      s = MACRO_DEF.matcher(s).replaceAll("");
      s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
      s = s.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
      StringBuilder sb = new StringBuilder();
      Matcher st = STYLEABLE.matcher(s);
      while (st.find()) {
        Set<String> seen = new HashSet<>();
        StringBuilder body = new StringBuilder();
        Matcher a = ATTR_REF.matcher(st.group(2));
        while (a.find()) a.appendReplacement(body, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
        a.appendTail(body);
        st.appendReplacement(sb, Matcher.quoteReplacement(st.group(1) + body + st.group(3)));
      }
      st.appendTail(sb);
      s = sb.toString();
      if (!s.equals(o)) text.put(f, s);
    }
    List<Path> all = new ArrayList<>(valueFiles);
    all.addAll(xmlFiles);
    for (Path f : all) {
      String s = text.containsKey(f) ? text.get(f) : new String(Files.readAllBytes(f), StandardCharsets.UTF_8), o = s;
      for (int round = 0; round < 5 && s.contains("@macro/"); round++) {
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          if (v == null) throw new IllegalStateException("unknown macro @macro/" + m.group(1) + " in " + f);
          m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        s = sb.toString();
      }
      if (!s.equals(o) || text.containsKey(f)) Files.write(f, s.getBytes(StandardCharsets.UTF_8));
    }
    for (Path f : xmlFiles) extractInline(f);
    for (Path res : resDirs) declarePlusIds(res);
  }

  // publicFromR=true: pin every id of the hand-kept R.java (res/values/public.xml entries win) by writing
  // values/zz_public_from_r.xml into the copy of the app's res/ that aapt reads. R field names have '_' where
  // resource names may have '.', so the real names are looked up in all res dirs.
  static void publicFromR(Path handR, Path appRes, List<Path> resDirs) throws IOException {
    Map<String, String> realName = new HashMap<>(); // type/sanitized -> name
    Pattern valueName = Pattern.compile("<(item|string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|attr|drawable|fraction)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");
    Pattern typeAttr = Pattern.compile("\\btype=\"([^\"]+)\"");
    Set<String> pinned = new HashSet<>();
    for (Path res : resDirs)
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String dir = f.getParent().getFileName().toString();
          String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
          if (!type.equals("values")) {
            String n = f.getFileName().toString().replaceAll("\\..*$", "");
            realName.put(type + "/" + n.replace('.', '_'), n);
            continue;
          }
          String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
          Matcher m = valueName.matcher(x);
          while (m.find()) {
            String tag = m.group(1), attrs = m.group(2) + m.group(4);
            String t = tag.equals("item") ? null : tag.endsWith("array") ? "array" : tag;
            Matcher ta = typeAttr.matcher(attrs);
            if (ta.find()) t = ta.group(1);
            if (t == null) continue;
            realName.put(t + "/" + m.group(3).replace('.', '_'), m.group(3));
          }
          Matcher pub = Pattern.compile("<public\\s+type=\"([^\"]+)\"\\s+name=\"([^\"]+)\"").matcher(x);
          if (res.equals(appRes)) while (pub.find()) pinned.add(pub.group(1) + "/" + pub.group(2));
        }
      }
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    int n = 0;
    for (Map.Entry<String, String> e : rValues(handR).entrySet()) {
      String[] k = e.getKey().split("\\.", 2);
      if (k[0].equals("styleable")) continue;
      String name = realName.getOrDefault(k[0] + "/" + k[1], k[1]);
      if (pinned.contains(k[0] + "/" + name)) continue;
      sb.append("    <public type=\"").append(k[0]).append("\" name=\"").append(name).append("\" id=\"").append(e.getValue()).append("\"/>\n");
      n++;
    }
    sb.append("</resources>\n");
    Files.createDirectories(appRes.resolve("values"));
    Files.write(appRes.resolve("values/zz_public_from_r.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
    log("publicFromR: pinned %d more ids from %s", n, handR.getFileName());
  }

  // aapt v1 wants an id to exist before a layout names it with @id/ (AAPT2 allows forward references), and checks
  // public.xml before it has seen the ids that layouts create with @+id/: declare all of them as values
  static void declarePlusIds(Path res) throws IOException {
    Set<String> ids = new TreeSet<>();
    Pattern plus = Pattern.compile("@\\+id/([A-Za-z0-9_]+)");
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher m = plus.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
        while (m.find()) ids.add(m.group(1));
      }
    }
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
    sb.append("</resources>\n");
    Files.createDirectories(res.resolve("values"));
    Files.write(res.resolve("values/zz_plus_ids.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
  }

  static void extractInline(Path file) throws Exception {
    String s = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    if (!s.contains(AAPT_NS)) return;
    javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(file.toFile());
    org.w3c.dom.NodeList found = doc.getElementsByTagNameNS(AAPT_NS, "attr");
    if (found.getLength() == 0) return;
    List<org.w3c.dom.Element> attrs = new ArrayList<>();
    for (int i = 0; i < found.getLength(); i++) attrs.add((org.w3c.dom.Element) found.item(i));
    String base = file.getFileName().toString().replaceAll("\\.xml$", "");
    String dirName = file.getParent().getFileName().toString();
    String type = dirName.contains("-") ? dirName.substring(0, dirName.indexOf('-')) : dirName;
    org.w3c.dom.Element root = doc.getDocumentElement();
    int n = 0;
    List<Path> created = new ArrayList<>();
    for (org.w3c.dom.Element a : attrs) {
      if (a.getParentNode() == null) continue;
      // only outermost ones here; nested ones are handled when the extracted file is processed
      boolean nested = false;
      for (org.w3c.dom.Node p = a.getParentNode(); p != null; p = p.getParentNode())
        if (p instanceof org.w3c.dom.Element && AAPT_NS.equals(p.getNamespaceURI()) && "attr".equals(p.getLocalName())) nested = true;
      if (nested) continue;
      org.w3c.dom.Element child = null;
      for (org.w3c.dom.Node c = a.getFirstChild(); c != null; c = c.getNextSibling())
        if (c instanceof org.w3c.dom.Element) { child = (org.w3c.dom.Element) c; break; }
      if (child == null) continue;
      String name = "zz_inline_" + base + "__" + (n++);
      org.w3c.dom.Document nd = dbf.newDocumentBuilder().newDocument();
      org.w3c.dom.Element nr = (org.w3c.dom.Element) nd.importNode(child, true);
      nd.appendChild(nr);
      org.w3c.dom.NamedNodeMap ra = root.getAttributes();
      for (int i = 0; i < ra.getLength(); i++) {
        org.w3c.dom.Node x = ra.item(i);
        if ("http://www.w3.org/2000/xmlns/".equals(x.getNamespaceURI()) && !nr.hasAttribute(x.getNodeName()))
          nr.setAttributeNS("http://www.w3.org/2000/xmlns/", x.getNodeName(), x.getNodeValue());
      }
      Path nf = file.resolveSibling(name + ".xml");
      writeXml(nd, nf);
      created.add(nf);
      String attrName = a.getAttribute("name");
      org.w3c.dom.Element parent = (org.w3c.dom.Element) a.getParentNode();
      String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
      String ns = prefix == null ? null : root.lookupNamespaceURI(prefix);
      parent.setAttributeNS(ns, attrName, "@" + type + "/" + name);
      parent.removeChild(a);
    }
    writeXml(doc, file);
    for (Path c : created) extractInline(c);
  }

  static void writeXml(org.w3c.dom.Document d, Path f) throws Exception {
    javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "utf-8");
    try (OutputStream os = Files.newOutputStream(f)) {
      t.transform(new javax.xml.transform.dom.DOMSource(d), new javax.xml.transform.stream.StreamResult(os));
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path d = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(d);
        else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ------------------------------------------------------------------------------------------------ framework supplement

  static Path frameworkSupplement(Path out) throws Exception {
    Path dir = out.resolve("framework-supplement");
    Path apk = out.resolve("framework-supplement.apk");
    String key = arg("androidAll") + "|" + arg("frameworkRes") + "|v1";
    Path stamp = out.resolve("framework-supplement.stamp");
    if (Files.exists(apk) && Files.exists(stamp) && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(key))
      return apk;
    // what the Debian framework-res.apk has: "spec resource 0x01010000 android:attr/theme: flags=..."
    Map<String, Integer> fwCount = new HashMap<>();
    Set<String> fw = new HashSet<>();
    Path dump = out.resolve("framework-res.dump.txt");
    run(List.of(arg("aapt"), "dump", "resources", arg("frameworkRes")), dump);
    Pattern spec = Pattern.compile("spec resource 0x([0-9a-f]{8}) android:([a-z]+)/(\\S+?):");
    Pattern typeLine = Pattern.compile("^\\s*type (\\d+) configCount=\\d+ entryCount=(\\d+)");
    try (BufferedReader r = Files.newBufferedReader(dump, StandardCharsets.UTF_8)) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher mm = spec.matcher(line);
        if (mm.find()) fw.add(mm.group(2) + "/" + mm.group(3));
        Matcher tl = typeLine.matcher(line);
        if (tl.find()) fwCount.put("type" + (Integer.parseInt(tl.group(1)) + 1), Integer.parseInt(tl.group(2)));
      }
    }
    // what android-all's android.R has (public resources of the SDK Robolectric runs)
    StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    int added = 0;
    Map<Integer, Integer> maxEntry = new HashMap<>();
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(arg("androidAll")).toUri().toURL()}, null)) {
      for (String type : List.of("attr", "id", "style", "string", "dimen", "color", "array", "drawable", "integer", "bool")) {
        Class<?> c;
        try {
          c = Class.forName("android.R$" + type, false, cl);
        } catch (ClassNotFoundException e) {
          continue;
        }
        // staged/flagged resources sit in another type id (e.g. 0x01b7....): keep only the type's usual one
        Map<Integer, Integer> typeIds = new HashMap<>();
        for (java.lang.reflect.Field f : c.getFields())
          if (f.getType() == int.class) typeIds.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        int usualType = typeIds.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(-1);
        for (java.lang.reflect.Field f : c.getFields()) {
          if (f.getType() != int.class || ((f.getInt(null) >> 16) & 0xff) != usualType) continue;
          String name = f.getName();
          String resName = type.equals("style") ? name.replace('_', '.') : name;
          if (fw.contains(type + "/" + resName)) continue;
          int id = f.getInt(null);
          if ((id >>> 24) != 0x01) continue;
          values.append("  ").append(placeholder(type, resName)).append('\n');
          values.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, resName, id));
          maxEntry.merge((id >> 16) & 0xff, id & 0xffff, Math::max);
          added++;
        }
      }
    }
    // aapt takes attribute formats from the first package of the group (this one): it must not be shorter than the framework's
    int attrCount = fwCount.getOrDefault("type1", 0);
    if (maxEntry.getOrDefault(1, -1) < attrCount - 1) {
      values.append("  <attr name=\"zz_supplement_pad\"/>\n");
      values.append(String.format("  <public type=\"attr\" name=\"zz_supplement_pad\" id=\"0x0101%04x\"/>%n", attrCount));
    }
    values.append("</resources>\n");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.write(dir.resolve("res/values/values.xml"), values.toString().getBytes(StandardCharsets.UTF_8));
    Files.write(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n".getBytes(StandardCharsets.UTF_8));
    run(List.of(arg("aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), out.resolve("framework-supplement.log"));
    Files.write(stamp, key.getBytes(StandardCharsets.UTF_8));
    log("framework supplement: %d public android resources newer than framework-res.apk", added);
    return apk;
  }

  // Formats for newer framework attributes that libraries set in XML; the rest get "any".
  static final Map<String, String> ATTR_FORMAT = Map.of(
      "lStar", "float",
      "fontVariationSettings", "string",
      "windowSplashScreenAnimationDuration", "integer");

  static String placeholder(String type, String name) {
    switch (type) {
      case "attr":
        String f = ATTR_FORMAT.get(name);
        return "<attr name=\"" + name + "\"" + (f == null ? "" : " format=\"" + f + "\"") + "/>";
      case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
      case "style": return "<style name=\"" + name + "\" parent=\"\"/>";
      case "string": return "<string name=\"" + name + "\">" + name + "</string>";
      case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
      case "color": return "<color name=\"" + name + "\">#ff000000</color>";
      case "array": return "<array name=\"" + name + "\"/>";
      case "drawable": return "<drawable name=\"" + name + "\">#00000000</drawable>";
      case "integer": return "<integer name=\"" + name + "\">0</integer>";
      case "bool": return "<bool name=\"" + name + "\">false</bool>";
      default: throw new IllegalArgumentException(type);
    }
  }

  // ------------------------------------------------------------------------------------------------ R classes

  static final Pattern R_FIELD = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
  static final Pattern R_CLASS = Pattern.compile("public static (?:final )?class (\\w+)\\s*\\{");

  static Map<String, String> rValues(Path f) throws IOException {
    Map<String, String> m = new LinkedHashMap<>();
    String cls = null;
    for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
      Matcher c = R_CLASS.matcher(line);
      if (c.find()) cls = c.group(1);
      Matcher v = R_FIELD.matcher(line);
      while (v.find()) {
        String val = v.group(2);
        long n = val.startsWith("0x") ? Long.parseLong(val.substring(2), 16) : Long.parseLong(val);
        m.put(cls + "." + v.group(1), String.format("0x%08x", n));
      }
    }
    return m;
  }

  static void checkHandR(Path hand, Path generated) throws IOException {
    Map<String, String> h = rValues(hand), g = rValues(generated);
    List<String> bad = new ArrayList<>();
    for (Map.Entry<String, String> e : h.entrySet()) {
      if (e.getKey().startsWith("styleable.")) continue; // indices, not ids
      String gv = g.get(e.getKey());
      if (gv == null) bad.add(e.getKey() + " = " + e.getValue() + " in R.java, but aapt made no such resource");
      else if (e.getKey().startsWith("anim.")) continue; // aapt v1 keeps type 0x01 for attr: anim moves (R.anim is unused)
      else if (!gv.equals(e.getValue())) bad.add(e.getKey() + " = " + e.getValue() + " in R.java, aapt gave " + gv
          + " (pin it in res/values/public.xml)");
    }
    if (!bad.isEmpty()) {
      bad.forEach(b -> System.out.println("[android-prep] ERROR: " + b));
      throw new IllegalStateException(bad.size() + " ids of the hand-kept " + hand + " differ from aapt's: see above");
    }
    log("hand-kept R.java: all %d ids match aapt's", h.size());
  }

  static void compileR(List<Path> sources, Path classes, Path out) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    for (Path p : sources) {
      md.update(p.toString().getBytes(StandardCharsets.UTF_8));
      md.update(Files.readAllBytes(p));
    }
    String hash = HexFormat.of().formatHex(md.digest());
    Path stamp = out.resolve("r-classes.stamp");
    Path list = out.resolve("r-classes.txt");
    if (Files.exists(stamp) && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(hash) && Files.exists(list)
        && Files.readAllLines(list).stream().allMatch(c -> Files.exists(classes.resolve(c)))) {
      log("R classes up to date (%d files)", sources.size());
      return;
    }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    Path tmp = out.resolve("r-classes");
    deleteTree(tmp);
    Files.createDirectories(tmp);
    List<String> opts = new ArrayList<>(List.of("-d", tmp.toString(), "-nowarn", "-proc:none", "-encoding", "UTF-8",
        "--release", arg("release"), "-XDignore.symbol.file"));
    try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      Boolean ok = javac.getTask(null, fm, null, opts, null,
          fm.getJavaFileObjectsFromPaths(sources)).call();
      if (!ok) throw new IllegalStateException("javac failed on generated R classes");
    }
    List<String> written = new ArrayList<>();
    try (Stream<Path> s = Files.walk(tmp)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = tmp.relativize(p);
        Path dst = classes.resolve(rel.toString());
        Files.createDirectories(dst.getParent());
        Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
        written.add(rel.toString());
      }
    }
    Files.write(list, written);
    Files.write(stamp, hash.getBytes(StandardCharsets.UTF_8));
    log("compiled %d R.java files (%d classes)", sources.size(), written.size());
  }

  // ------------------------------------------------------------------------------------------------ util

  static void run(List<String> cmd, Path logFile) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(logFile.toFile()).start();
    int rc = p.waitFor();
    if (rc != 0) {
      List<String> lines = Files.readAllLines(logFile, StandardCharsets.UTF_8);
      lines.stream().filter(l -> !l.contains("ResourceType W")).limit(60).forEach(l -> System.out.println("  " + l));
      throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed (exit " + rc + "), log: " + logFile);
    }
  }

  static boolean isEmptyDir(Path d) throws IOException {
    try (Stream<Path> s = Files.list(d)) {
      return s.findAny().isEmpty();
    }
  }

  static void writeIfChanged(Path f, byte[] b) throws IOException {
    if (Files.exists(f) && Arrays.equals(Files.readAllBytes(f), b)) return;
    Files.createDirectories(f.getParent());
    Files.write(f, b);
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  static void log(String f, Object... a) {
    System.out.println("[android-prep] " + String.format(f, a));
  }
}
