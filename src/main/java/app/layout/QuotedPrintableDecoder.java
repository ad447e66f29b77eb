/*
 * Decodes text into a ByteStream. Quoted-printable goes through decodeQuoted. Base64 is scanned
 * for its longest valid prefix, which is trimmed to whole four-digit groups. Any other encoding
 * name copies each character's low byte. parseEncoding maps a name to a Platform, or to null.
 */
package app.layout;

import app.text.ByteStream;
import app.text.Conversions;
import app.text.NameFilter;
import app.text.Platform;
import app.text.TableTagSet;

public final class QuotedPrintableDecoder {
  public static final TableTagSet encodings = new TableTagSet("quoted-printable", "base64");

  public static Platform parseEncoding(String encoding) {
    // Empty names skip forName, and an IllegalArgumentException from it also gives null.
    if (encoding.length() != 0) {
      try {
        return Platform.forName(encoding);
      } catch (IllegalArgumentException e) {
        return null;
      }
    }
    return null;
  }

  public static void decodeWithEncoding(ByteStream data, String encodedText, int start, int length, String encoding) {
    int stage = encodings.indexOf(encoding);
    switch (stage) {
      case 0:
        decodeQuoted(data, encodedText, start, length);
        break;
      case 1:
        int i = 0;
        int padding = 0;
        int digitCount = 0;
        // Stops at the first character outside letters, digits, +, /, = and line breaks, at a
        // third '=', or at any non-'=' character after padding. Line breaks advance i but are not
        // counted as digits.
        while (i < length) {
          char ch = encodedText.charAt(start + i);
          boolean flag = NameFilter.isLetterOrDigit(ch) || ch == '+' || ch == '/';
          if ((ch == '=') || isLineBreak(ch)) {
            flag = true;
          }
          if (!flag) {
            break;
          }
          if (ch == '=') {
            if (++padding > 2) {
              break;
            }
          } else {
            if (padding > 0) {
              break;
            }
          }
          i++;
          if (isLineBreak(ch)) {
            continue;
          }
          digitCount++;
        }
        // Walks back over whole characters, and only non-break characters reduce leftover. For
        // example, "QUJDRA=" has 7 digits, so 3 are dropped, leaving "QUJD".
        int leftover = digitCount % 4;
        while (leftover > 0) {
          if (i <= 0) {
            break;
          }
          char lastChar = encodedText.charAt(start + i - 1);
          i--;
          if (!isLineBreak(lastChar)) {
            leftover--;
          }
        }
        String segment = encodedText.substring(start, start + i);
        byte[] decoded = Conversions.fromBase64(segment);
        data.writeBytes(decoded, 0, decoded.length);
        break;
      default:
        // Only the low 8 bits of each character are kept.
        int end = start + length;
        while (start < end) {
          char c = encodedText.charAt(start++);
          data.writeByte((byte) c);
        }
        break;
    }
  }

  public static boolean isLineBreak(char character) {
    return character == '\r' || character == '\n';
  }

  public static void decodeQuoted(ByteStream output, String data, int start, int length) {
    int end = start + length;
    while (start < end) {
      char current = data.charAt(start++);

      if (current != '=') {
        output.writeByte((byte) current);
        continue;
      }

      // An '=' with two characters after it consumes both. CRLF is a soft break and writes
      // nothing, two hex digits write one byte (digit values 3 and 13 give 61), and anything else
      // writes '=' alone. An '=' near the end is written as is.
      if (start + 1 < end) {
        char nibble1 = data.charAt(start++);
        char nibble2 = data.charAt(start++);

        if (nibble1 != '\r' || nibble2 != '\n') {
          if (NameFilter.isHexDigit(nibble1) && NameFilter.isHexDigit(nibble2)) {
            int high = NameFilter.hexValue(nibble1) * 16;
            int low = NameFilter.hexValue(nibble2);
            output.writeByte((byte) (high + low));
          } else {
            output.writeByte((byte) '=');
          }
        }
      } else {
        output.writeByte((byte) current);
      }
    }
  }
}
