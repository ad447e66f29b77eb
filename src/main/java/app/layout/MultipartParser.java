/*
 * Splits MIME text into parts at a parent part's boundary, adding each part to the parent's
 * children and recursing into nested multipart parts. Each part spans from the end of one boundary
 * line to the next match or to the end of data, and a closing boundary ending in -- stops the
 * scan.
 */
package app.layout;

import app.text.SimilarityMatcher;
import app.text.RegexMatch;
import app.text.Regex;

public final class MultipartParser {
    public static Regex boundaryPattern = new Regex("^(?:multipart/[a-z0-9-]+|(?:text|image)(?:/[^/]*)?)?$", 0);

    /**
     * Splits {@code data} at the boundary of {@code parent} and adds the parts found,
     * recursing into nested multipart parts.
     */
    public static void parseParts(String data, MimePart parent) {
        // Splitting happens only when the grandparent's type is unknown, embedded or of kind 4, or
        // is a container while the parent is embedded; otherwise nothing is added.
        if (parent.parent.contentType.isUnknown() || parent.parent.contentType.isEmbedded()
                || (parent.parent.contentType.kind == 4)
                || (parent.parent.contentType.isContainer() && parent.contentType.isEmbedded())) {
            String boundary = parent.contentType.boundary;
            // The boundary is quoted so it matches literally; group 2 captures the -- of a closing
            // delimiter, and the search starts at the parent's position.
            StyleList matches = Regex.find(new Regex(SimilarityMatcher.format("^\r*(--{0})(--)?(?:\r?\n)?", Regex.quote(boundary)), 8), data, parent.position);
            for (int ndx = 0; ndx < matches.getCount(); ndx++) {
                RegexMatch match = matches.getMatchAt(ndx);
                if (match.success) {
                    if (match.groups().get(2).success) {
                        break;
                    }
                    int matchStart = match.start();
                    int matchEnd = match.length() + matchStart;
                    int matchNext = ndx < matches.getCount() - 1 ? matches.getMatchAt(ndx + 1).start() : data.length();
                    MimeHeader headers = MimeHeaderParser.parse(data, matchEnd, matchNext - matchEnd, false);
                    MimePart part = new MimePart(data, parent, headers, matchEnd, matchNext - matchEnd);
                    parent.children.add(part);
                    if (headers.multipart && part.contentType.kind != 0) {
                        parseParts(data, part);
                    }
                }
            }
        }
    }
}
