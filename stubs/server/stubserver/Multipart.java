/*
 * Part of the API server STAND-IN (see StubServer): finds the file in an upload. The app sends a
 * multipart/form-data part "name" whose body is itself multipart/mixed holding the file part.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Multipart {
    private Multipart() {
    }

    static Upload file(String contentType, byte[] body) {
        String boundary = boundary(contentType);
        if (boundary == null) throw new ApiError(400, "not multipart");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delim, 0);
        while (start >= 0) {
            int headStart = start + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            String type = header(head, "content-type");
            // A nested multipart has a boundary; the voice file part is labelled multipart/form-data without one.
            if (type != null && type.startsWith("multipart/") && boundary(type) != null) {
                return file(type, data);
            }
            String name = param(head, "filename");
            if (name != null) return new Upload(name, data);
            start = next + 2;
        }
        throw new ApiError(400, "no file");
    }

    private static String boundary(String type) {
        return type == null ? null : param(type, "boundary");
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int i = line.indexOf(':');
            if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase(name)) return line.substring(i + 1).trim();
        }
        return null;
    }

    private static String param(String text, String name) {
        for (String p : text.split("[;\r\n]")) {
            String[] kv = p.trim().split("=", 2);
            if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(name)) return kv[1].replace("\"", "").trim();
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
