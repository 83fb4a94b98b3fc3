/*
 * Copies the input jar into the output jar one entry at a time. Class files go through
 * rewriteClass, and service files and every entry name go through replace. All three are driven by
 * the rule table map, which main fills from the arguments before reading any entry. Inside a class
 * only the UTF-8 constants are re-encoded, and every other byte is kept.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Rewrites class names in a jar: `java build/Relocate.java in.jar out.jar from=to ...`, each pair a
 * slash-separated package or class prefix. It edits the UTF-8 entries of every class file's constant
 * pool (names, descriptors, signatures, string literals in both slash and dot form) and the entry
 * names and service files, as a Gradle jetifier or a shading plugin does.
 * The build uses it to undo the relocation of the Kotlin Android Extensions compiler plugin
 * (built for the embeddable compiler) and to point ARouter at AndroidX instead of the support library.
 */
public class Relocate {
    static String[][] map;

    public static void main(String[] args) throws IOException {
        // Arguments after the two jar paths become rules in their given order. With none, entries
        // copy unchanged and class files re-encode to the same bytes.
        map = new String[args.length - 2][];
        for (int i = 2; i < args.length; i++) {
            map[i - 2] = args[i].split("=", 2);
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                String name = e.getName();
                if (name.endsWith(".class")) {
                    data = rewriteClass(data);
                } else if (name.startsWith("META-INF/services/")) {
                    data = replace(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                }
                // Only the rewritten name goes into the new entry; the input entry's other fields,
                // such as its time, are not carried over.
                out.putNextEntry(new ZipEntry(replace(name)));
                out.write(data);
                out.closeEntry();
            }
        }
    }

    /**
     * Rules apply in argument order, each working on the previous one's output, and every
     * occurrence is replaced, not only a prefix. For example, rule a/b=c/d turns a/b/X into c/d/X
     * and a.b.X into c.d.X.
     */
    static String replace(String s) {
        for (String[] m : map) {
            s = s.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
        }
        return s;
    }

    static byte[] rewriteClass(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // The pool count is one more than its slot count, so slots run from 1. Long and double
        // constants (tags 5 and 6) fill two slots, which is why they take the extra i++ below.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: out.writeUTF(replace(in.readUTF())); break;
                case 7: case 8: case 16: case 19: case 20: copy(in, out, 2); break;
                case 15: copy(in, out, 3); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: copy(in, out, 4); break;
                case 5: case 6: copy(in, out, 8); i++; break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // The rest of the class refers to names only by pool index, so it copies unchanged.
        in.transferTo(out);
        return buf.toByteArray();
    }

    static void copy(InputStream in, DataOutputStream out, int n) throws IOException {
        out.write(in.readNBytes(n));
    }
}
