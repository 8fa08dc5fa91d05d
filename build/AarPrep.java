import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The build's Android step, run by Maven (antrun) before compiling: Maven can take AARs from the
 * registry but can't use them, so this unpacks each one, puts its classes (jetified where they
 * still name the old support library) in target/aar-classes, hands its res/ to Debian's aapt with
 * the app's own res/, and lets aapt write R.java for the app and every package that uses R, and
 * the resources APK that Robolectric loads.
 *
 * args: basedir, the AAR list (path-separated), the compile class path (path-separated).
 */
public class AarPrep {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /** Packages of the app's own modules that read the one resource table through their own R. */
  static final String[] OWN_PACKAGES = {
      "com.draradex.configlib", "com.draradex.richtextlib", "com.draradex.protocol", "com.hiflying"};
  /** AARs built on the old support library. */
  static final String[] JETIFY = {"arouter-api"};

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]);
    Path target = base.resolve("target");
    Path aarsDir = target.resolve("aars");
    Path classesDir = target.resolve("aar-classes");
    List<String> aars = new ArrayList<>();
    for (String s : args[1].split(File.pathSeparator)) if (s.endsWith(".aar")) aars.add(s);

    List<Path> resDirs = new ArrayList<>();
    Set<String> packages = new LinkedHashSet<>();
    for (String aar : aars) {
      String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = aarsDir.resolve(name);
      if (!Files.isDirectory(dir)) {
        unzip(Paths.get(aar), dir);
        fixResources(dir.resolve("res"));
      }
      Path jar = dir.resolve("classes.jar");
      if (Files.exists(jar)) {
        for (String j : JETIFY) {
          if (name.startsWith(j) && !Files.exists(dir.resolve("jetified.jar"))) {
            Processor p = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
            p.transform(Collections.singleton(
                new FileMapping(jar.toFile(), dir.resolve("jetified.jar").toFile())), false);
          }
        }
        Path use = Files.exists(dir.resolve("jetified.jar")) ? dir.resolve("jetified.jar") : jar;
        unzip(use, classesDir);
      }
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (java.util.stream.Stream<Path> s = Files.list(libs)) {
          for (Path l : (Iterable<Path>) s::iterator) if (l.toString().endsWith(".jar")) unzip(l, classesDir);
        }
      }
      if (Files.isDirectory(dir.resolve("res"))) {
        resDirs.add(dir.resolve("res"));
        String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
        if (pkg != null) packages.add(pkg);
      }
    }
    Collections.addAll(packages, OWN_PACKAGES);

    Path rDir = target.resolve("generated-sources/r");
    // R goes to a new folder first, so that a failed link leaves the last good R for build/check.sh.
    Path rNew = target.resolve("generated-sources/r.new");
    deleteTree(rNew);
    Files.createDirectories(rNew);
    List<String> cmd = new ArrayList<>();
    Collections.addAll(cmd, "aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
        "-I", FRAMEWORK, "-J", rNew.toString(),
        "-F", target.resolve("resources.ap_").toString(),
        "--extra-packages", String.join(":", packages));
    cmd.add("-S");
    cmd.add(base.resolve("src/main/res").toString());
    for (Path r : resDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    if (Files.isDirectory(base.resolve("src/main/assets"))) {
      cmd.add("-A");
      cmd.add(base.resolve("src/main/assets").toString());
    }
    // The class path for the compiler (and for build/check.sh): Maven's, less the AAR files
    // themselves, plus their unpacked classes.
    StringBuilder cp = new StringBuilder();
    for (String s : args[2].split(File.pathSeparator)) {
      if (!s.endsWith(".aar") && !s.isEmpty()) cp.append(s).append(File.pathSeparator);
    }
    cp.append(classesDir);
    Files.write(target.resolve("classpath.txt"), cp.toString().getBytes(StandardCharsets.UTF_8));

    // build/check.sh links the resources again with the same arguments, into a folder of its own.
    List<String> reuse = new ArrayList<>(cmd.subList(2, cmd.size()));
    for (String drop : new String[] {"-J", "-F"}) {
      int i = reuse.indexOf(drop);
      reuse.remove(i + 1);
      reuse.remove(i);
    }
    Files.createDirectories(target);
    Files.write(target.resolve("aapt-args.txt"), reuse);
    Process proc = new ProcessBuilder(cmd).inheritIO().start();
    if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed");
    deleteTree(rDir);
    Files.move(rNew, rDir);

    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.write(config, ("android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
        + "android_custom_package=com.sunbeatsolar.business\n").getBytes(StandardCharsets.UTF_8));
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
        .matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
    return m.find() ? m.group(1) : null;
  }

  /**
   * aapt1 refuses some things in library resources that aapt2 accepts; these rewrites keep their
   * meaning: ids declared as &lt;id&gt;, format on android: attributes inside a styleable,
   * percentages as dimens.
   */
  static void fixResources(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (java.util.stream.Stream<Path> s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        if (!f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) continue;
        String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
        String y = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
            .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
            .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
            .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
            .replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        if (!x.equals(y)) Files.write(f, y.getBytes(StandardCharsets.UTF_8));
      }
    }
    // Layouts may name an @id before the layout that makes it with @+id: declare them all first.
    Set<String> ids = new java.util.TreeSet<>();
    try (java.util.stream.Stream<Path> s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        if (!f.toString().endsWith(".xml") || f.getParent().getFileName().toString().startsWith("values")) continue;
        Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
        while (m.find()) ids.add(m.group(1));
      }
    }
    if (!ids.isEmpty()) {
      StringBuilder b = new StringBuilder("<resources>\n");
      for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
      Files.createDirectories(res.resolve("values"));
      Files.write(res.resolve("values/aarprep_ids.xml"), b.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  static void unzip(Path zip, Path to) throws IOException {
    try (ZipFile z = new ZipFile(zip.toFile())) {
      Enumeration<? extends ZipEntry> e = z.entries();
      while (e.hasMoreElements()) {
        ZipEntry en = e.nextElement();
        Path out = to.resolve(en.getName()).normalize();
        if (!out.startsWith(to)) continue;
        if (en.isDirectory()) {
          Files.createDirectories(out);
          continue;
        }
        Files.createDirectories(out.getParent());
        try (InputStream in = z.getInputStream(en)) {
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (java.util.stream.Stream<Path> s = Files.walk(p)) {
      List<Path> all = new ArrayList<>();
      s.forEach(all::add);
      Collections.reverse(all);
      for (Path q : all) Files.delete(q);
    }
  }
}
