import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Maven has no unarchiver for .aar files, so this build step does what the Android Gradle plugin
 * would: for every AAR in a folder it keeps res/, AndroidManifest.xml and R.txt under one folder
 * per library, and unpacks classes.jar and libs/*.jar where javac and Surefire see them. Classes
 * that a stand-in under stubs/ replaces are skipped, and class files naming pre-AndroidX support
 * classes get those names rewritten in their constant pool (what Jetifier does). With the aapt
 * arguments it then runs Debian's aapt over the app's res and every library's res, making R for
 * the app and for every library package whose bytecode reads its own R.
 *
 * Usage: java Aar.java AARS OUT CLASSES STUBS [RES MANIFEST R_JAVA APK FRAMEWORK_APK]
 */
public class Aar {
    static final Map<String, String> JETIFY = Map.of(
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity",
            "android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment",
            "android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity",
            "android/support/v7/app/AppCompatDialogFragment", "androidx/appcompat/app/AppCompatDialogFragment");
    static final Pattern SUPPORT = Pattern.compile("android/support/[\\w/$]+");
    static final Pattern R_CLASS = Pattern.compile("([\\w/]+)/R(\\$\\w+)?");

    public static void main(String[] args) throws Exception {
        Path aars = Paths.get(args[0]), out = Paths.get(args[1]), classes = Paths.get(args[2]);
        Set<String> replaced = stubClasses(Paths.get(args[3]));
        Set<String> rPackages = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        Files.createDirectories(classes);
        List<Path> files = Files.isDirectory(aars) ? Files.list(aars).filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()) : List.of();
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        write(dir.resolve(n), zip.getInputStream(e).readAllBytes());
                    } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e), classes, replaced, rPackages);
                    }
                }
            }
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        }
        Files.createDirectories(out);
        Files.writeString(out.resolve("r-packages.txt"), String.join(":", rPackages));
        if (args.length < 9) return;
        Path rJava = Paths.get(args[6]);
        Files.createDirectories(rJava);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args[5], "-S", args[4]));
        if (!rPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", rPackages)));
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        cmd.addAll(List.of("-I", args[8], "-J", rJava.toString(), "-F", args[7]));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }

    /** Internal names of the classes whose sources stand under the stubs root. */
    static Set<String> stubClasses(Path root) throws IOException {
        if (!Files.isDirectory(root)) return Set.of();
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(p -> p.toString().endsWith(".java"))
                    .map(p -> root.relativize(p).toString().replace(File.separatorChar, '/').replaceAll("\\.java$", ""))
                    .collect(Collectors.toSet());
        }
    }

    static void unpackJar(InputStream in, Path classes, Set<String> replaced, Set<String> rPackages) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
            byte[] data = jar.readAllBytes();
            if (n.endsWith(".class")) {
                String top = n.substring(0, n.length() - 6).replaceAll("\\$.*", "");
                if (replaced.contains(top)) continue;
                data = rewrite(data, n, rPackages);
            }
            write(classes.resolve(n), data);
        }
    }

    /** Jetifies the constant pool's UTF-8 entries and notes the R classes the class refers to. */
    static byte[] rewrite(byte[] data, String name, Set<String> rPackages) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(data.length + 64);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    String s = in.readUTF();
                    Matcher r = R_CLASS.matcher(s);
                    if (r.matches() && !r.group(1).equals("android")) rPackages.add(r.group(1).replace('/', '.'));
                    out.writeUTF(jetify(s, name));
                    break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("bad constant pool tag " + tag + " in " + name);
            }
        }
        in.transferTo(out);
        return buf.toByteArray();
    }

    static String jetify(String s, String owner) {
        if (!s.contains("android/support/")) return s;
        Matcher m = SUPPORT.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String cls = m.group(), outer = cls.replaceAll("\\$.*", "");
            String to = JETIFY.get(outer);
            if (to == null) {
                System.err.println("Aar: no AndroidX name for " + cls + " in " + owner);
                to = outer;
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(to + cls.substring(outer.length())));
        }
        return m.appendTail(sb).toString();
    }

    static void write(Path file, byte[] data) throws IOException {
        Files.createDirectories(file.getParent());
        if (Files.exists(file) && Arrays.equals(Files.readAllBytes(file), data)) return;
        Files.write(file, data);
    }
}
