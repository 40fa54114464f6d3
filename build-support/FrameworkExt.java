// Writes a small resource package with the public framework resources of the android-all jar (API 35)
// that Debian's framework-res.apk (API 29) lacks, under their real ids, so that aapt can link AARs
// that name newer framework resources.
// Usage: java build-support/FrameworkExt.java ANDROID_ALL_JAR API29_SPEC_DUMP OUT_DIR
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

public class FrameworkExt {
    /**
     * Names of the android.R inner classes to scan, in the order their entries are written. A type
     * whose class the jar lacks is skipped without error.
     */
    static final String[] TYPES = {"attr", "id", "style", "string", "dimen", "color", "array", "drawable",
            "integer", "bool", "fraction", "plurals"};

    public static void main(String[] args) throws Exception {
        // Per type, the names the API 29 dump already has. Dots become underscores to match the R
        // field names, so "Theme.Material" is stored as "Theme_Material".
        Map<String, Set<String>> known = new HashMap<>();
        // Per type, the type byte (bits 16 to 23) of the first id seen in the dump. For example,
        // 0x01040000 gives (0x01040000 >> 16) & 0xff = 0x04.
        Map<String, Integer> typeByte = new HashMap<>();
        // Captures the eight hex digits of the id, the type and the name up to the next colon. For
        // example, "spec resource 0x01010000 android:attr/theme:" gives 01010000, attr and theme.
        Pattern spec = Pattern.compile("spec resource 0x([0-9a-f]{8}) android:([a-z]+)/([^:]+):");
        for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            Matcher m = spec.matcher(line);
            if (!m.find()) continue;
            // The id is parsed as a long and then narrowed, because Integer.parseInt would reject
            // eight-digit values above 0x7fffffff.
            int id = (int) Long.parseLong(m.group(1), 16);
            known.computeIfAbsent(m.group(2), k -> new HashSet<>()).add(m.group(3).replace('.', '_'));
            typeByte.putIfAbsent(m.group(2), (id >> 16) & 0xff);
        }
        // A null parent means android.R is resolved from the given jar rather than from the
        // running program's class path.
        URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, null);
        // Placeholder definitions collect here. The <public> lines collect apart in pub and are
        // appended after them, so one file holds both.
        StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder pub = new StringBuilder();
        int count = 0;
        for (String type : TYPES) {
            Class<?> c;
            try {
                // Passing false only loads the class without initializing it at this point.
                c = Class.forName("android.R$" + type, false, loader);
            } catch (ClassNotFoundException e) {
                continue;
            }
            Set<String> have = known.getOrDefault(type, Collections.emptySet());
            Integer tb = typeByte.get(type);
            for (Field f : c.getDeclaredFields()) {
                // Only static int fields carry single resource ids. Any other field, such as an
                // array, is passed over.
                if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                String name = f.getName();
                if (have.contains(name)) continue;
                int id = f.getInt(null);
                // Keeps ids whose type byte matches the one the dump uses for this type and whose
                // package byte is 0x01. For example, 0x0101061c under attr passes when attr's byte
                // is 0x01.
                if (tb == null || ((id >> 16) & 0xff) != tb || (id >>> 24) != 1) continue;
                // Each new name gets a minimal definition, so the <public> entry below has a
                // resource to name.
                values.append("  ").append(placeholder(type, name)).append('\n');
                // %08x zero-pads the id, so 0x1010617 is written as "0x01010617".
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                count++;
            }
        }
        values.append(pub).append("</resources>\n");
        Path out = Paths.get(args[2]);
        // Creates OUT_DIR and res/values as needed, with no error if they exist.
        Files.createDirectories(out.resolve("res/values"));
        Files.writeString(out.resolve("res/values/public.xml"), values.toString(), StandardCharsets.UTF_8);
        // The manifest names the package android, the package whose 0x01 ids were kept above.
        Files.writeString(out.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n",
                StandardCharsets.UTF_8);
        System.out.println("framework extension: " + count + " resources");
    }

    /**
     * Returns one minimal definition per type, with empty, zero or transparent values. Of TYPES,
     * only "plurals" reaches the default branch.
     */
    static String placeholder(String type, String name) {
        switch (type) {
            // The format list lets the attr take values of any of these kinds.
            case "attr": return "<attr name=\"" + name + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>";
            case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
            case "style": return "<style name=\"" + name + "\" parent=\"\"/>";
            case "string": return "<string name=\"" + name + "\"></string>";
            case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
            case "color": return "<color name=\"" + name + "\">#00000000</color>";
            case "array": return "<array name=\"" + name + "\"></array>";
            case "drawable": return "<drawable name=\"" + name + "\">#00000000</drawable>";
            case "integer": return "<integer name=\"" + name + "\">0</integer>";
            case "bool": return "<bool name=\"" + name + "\">false</bool>";
            case "fraction": return "<item type=\"fraction\" name=\"" + name + "\">0%</item>";
            default: return "<plurals name=\"" + name + "\"><item quantity=\"other\"></item></plurals>";
        }
    }
}
