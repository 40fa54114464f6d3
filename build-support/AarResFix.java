// Rewrites the value resources of unpacked AARs into what aapt v1 accepts.
// Usage: java build-support/AarResFix.java DIR...   (each DIR holds an AAR's res/)
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class AarResFix {
    /**
     * Self-closing id tag, e.g. <id name="btn"/> becomes <item type="id" name="btn"/>.
     */
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * The same id written as an open and close pair with only whitespace between them.
     */
    static final Pattern ID_PAIR = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
    /**
     * A lazy DOTALL match, so each declare-styleable block is taken separately; the groups are the
     * open tag, the body and the close tag.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Matches one attr, either self-closing or up to its first </attr>, and captures the name so
     * repeats can be found.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    /**
     * The opening tag of an attr whose name is in the android namespace.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    /**
     * A dimen holding a percentage, e.g. 50% in a dimen named w, is rewritten as a fraction item
     * with the same value.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%)\\s*</dimen>");
    /**
     * Also consumes trailing whitespace, so removing a definition leaves no blank line behind.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            Path res = Paths.get(dir, "res");
            if (!Files.isDirectory(res)) continue;
            // Macros are collected per directory across all its values files, then substituted
            // into every XML file under that directory's res.
            Map<String, String> macros = new HashMap<>();
            List<Path> values;
            try (Stream<Path> s = Files.walk(res)) {
                // Keeps XML files whose folder name starts with values, so qualified folders such
                // as values-v21 are included.
                values = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                        && p.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            for (Path p : values) {
                String text = Files.readString(p, StandardCharsets.UTF_8);
                String out = ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                out = ID_PAIR.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
                out = PERCENT_DIMEN.matcher(out).replaceAll("<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                // Definitions are recorded before they are deleted from the file; a later file
                // that defines the same name overwrites the earlier value.
                Matcher mm = MACRO.matcher(out);
                while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
                out = MACRO.matcher(out).replaceAll("");
                out = fixStyleables(out);
                // Only changed files are written back.
                if (!out.equals(text)) Files.writeString(p, out, StandardCharsets.UTF_8);
            }
            if (macros.isEmpty()) continue;
            List<Path> all;
            try (Stream<Path> s = Files.walk(res)) {
                all = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            for (Path p : all) {
                String text = Files.readString(p, StandardCharsets.UTF_8);
                String out = text;
                // Longest names are replaced first. With macros m and m_big, replacing @macro/m
                // first would turn @macro/m_big into m's value followed by _big.
                for (Map.Entry<String, String> e : macros.entrySet().stream()
                        .sorted((x, y) -> y.getKey().length() - x.getKey().length())
                        .collect(Collectors.toList()))
                    out = out.replace("@macro/" + e.getKey(), e.getValue());
                if (!out.equals(text)) Files.writeString(p, out, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Within each declare-styleable, keeps only the first attr of each name and strips format from
     * android-namespace attrs. Text outside the blocks is copied unchanged.
     */
    static String fixStyleables(String text) {
        Matcher m = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String body = m.group(2);
            // Reset for each block, so the same attr name in two styleables is kept in both.
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(body);
            StringBuilder nb = new StringBuilder();
            while (a.find()) {
                // quoteReplacement keeps any $ or \ in the matched text literal, and the empty
                // replacement drops a repeated attr.
                a.appendReplacement(nb, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            }
            a.appendTail(nb);
            Matcher f = ANDROID_ATTR.matcher(nb.toString());
            StringBuilder fb = new StringBuilder();
            while (f.find()) f.appendReplacement(fb, Matcher.quoteReplacement(FORMAT.matcher(f.group()).replaceAll("")));
            f.appendTail(fb);
            String fixed = fb.toString();
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + fixed + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
