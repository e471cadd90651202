/*
 * Splits a multipart/form-data body into named parts by scanning the raw bytes for the boundary
 * delimiter, then reading each part's Content-Disposition name and filename and its Content-Type;
 * a later part with the same name replaces an earlier one, and parts without a name are dropped.
 * field() returns only parts without a filename, as UTF-8 text. A missing or non-multipart content
 * type throws a bad-request ApiError. imageInfo reads the pixel size from a PNG IHDR chunk or the
 * first JPEG start-of-frame marker.
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A multipart/form-data body split into its parts, plus the PNG/JPEG header reader used for chat photos. */
final class Multipart {
    /** One part: its form name, file name (null for plain fields), content type and bytes. */
    record Part(String name, String filename, String contentType, byte[] data) {
        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    /** Pixel size and format read from an image header; null format when it is neither PNG nor JPEG. */
    record ImageInfo(String format, int width, int height) {}

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    final Map<String, Part> parts = new LinkedHashMap<>();

    private Multipart() {}

    static Multipart parse(String contentType, byte[] body) {
        Matcher m = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (m == null || !contentType.toLowerCase().startsWith("multipart/form-data") || !m.find()) {
            throw ApiError.badRequest("multipart_required", "Expected a multipart/form-data body", "يجب إرسال الطلب بصيغة multipart/form-data");
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Multipart result = new Multipart();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = DISPOSITION_NAME.matcher(line);
                    if (n.find()) name = n.group(1);
                    Matcher f = DISPOSITION_FILE.matcher(line);
                    if (f.find()) filename = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) result.parts.put(name, new Part(name, filename, type, data));
            pos = next;
        }
        return result;
    }

    String field(String name) {
        Part p = parts.get(name);
        return p == null || p.filename() != null ? null : p.text();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Reads width and height from a PNG IHDR chunk or a JPEG start-of-frame marker. */
    static ImageInfo imageInfo(byte[] b) {
        if (b.length >= 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'
                && b[12] == 'I' && b[13] == 'H' && b[14] == 'D' && b[15] == 'R') {
            return new ImageInfo("PNG", int32(b, 16), int32(b, 20));
        }
        if (b.length >= 4 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            int i = 2;
            while (i + 9 < b.length) {
                if ((b[i] & 0xff) != 0xFF) return new ImageInfo("JPEG", 0, 0);
                int marker = b[i + 1] & 0xff;
                if (marker == 0xFF) { i++; continue; }                       // fill byte
                if (marker == 0x01 || (marker >= 0xD0 && marker <= 0xD8)) { i += 2; continue; } // no length
                int len = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                boolean startOfFrame = marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC;
                if (startOfFrame) {
                    int height = ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff);
                    int width = ((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff);
                    return new ImageInfo("JPEG", width, height);
                }
                i += 2 + len;
            }
            return new ImageInfo("JPEG", 0, 0);
        }
        return new ImageInfo(null, 0, 0);
    }

    private static int int32(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }
}
