/*
 * Scores every candidate font against the request and returns the name of the one with the lowest
 * score. Before the loop, the request's PANOSE may be replaced by a default picked from its
 * generic family, and the charset's bits are merged into the requested code-page range. Both
 * values then stay fixed for all candidates. Per candidate, diffCost counts requested
 * Unicode-range and code-page bits the candidate lacks, and a PANOSE term and a symbol-mismatch
 * penalty are added. An empty candidate list yields null.
 */
package app.text;

import app.font.PathUtils;

// Chooses the candidate font that best matches the requested one.
public final class CandidateSelector implements CandidateChooser {
  @Override
  public final String chooseBest(final FontRequest get,
                                 Iterable<FontCandidate> ans) {
    Panose status = get.panose;
    // A PANOSE family byte of 0 means none was given. Generic families 0 to 5 then get a
    // replacement, split by whether weight is 1 for families 0 to 3; other families keep the
    // request's value.
    if (status.bytes[0] == 0) {
      final int serif = get.genericFamily;
      if (serif == 0 || serif == 1) {
        if (get.weight == 1) {
          status = new Panose(new byte[] {});
        } else {
          status = new Panose(new byte[] {});
        }
      } else if (serif == 2 || serif == 3) {
        if (get.weight == 1) {
          status = new Panose(new byte[] {});
        } else {
          status = new Panose(new byte[] {});
        }
      } else if (serif == 4) {
        status = new Panose(new byte[] {});
      } else if (serif == 5) {
        status = new Panose(new byte[] {});
      }
    }

    // Add the code page that belongs to the requested charset.
    final int charset = get.charset;
    CodePageRange colors;
    // Charsets outside 0 to 255, or not found in CHARSET_BITS, leave the requested code-page range
    // unchanged.
    if (charset >= 0 && charset <= 0xFF) {
      colors = get.codePages;
      // The narrowing cast makes 128 to 255 negative, for example 200 becomes -56, so the table
      // lookup uses signed bytes.
      byte scriptNum = (byte)(charset);
      if (CodePageRange.CHARSET_BITS.indexOf(scriptNum) >= 0) {
        final ByteIntMap charsetBits = CodePageRange.CHARSET_BITS;
        final int index = charsetBits.indexOf(scriptNum);
        final int script = index >= 0 ? charsetBits.values[index] : 0;

        // The charset's bits are ORed into the low 32 bits, and the high half is kept.
        colors = new CodePageRange(
            (int)(colors.low & 0xFFFFFFFFL | 0xFFFFFFFFL & script), colors.high);
      }
    } else {
      colors = get.codePages;
    }

    // Each missing bit costs 100, so it outweighs any PANOSE term, which is at most 30.
    int nBitScoreAdjust = 100;

    // Lowest score wins: requested range bits the candidate lacks, then the
    // PANOSE distance, with a large penalty when only one side is a symbol
    // font.
    int bestValue = Integer.MAX_VALUE;
    FontCandidate result = null;
    for (FontCandidate wfm : ans) {
      final UnicodeRanges targetSet = get.unicodeRanges;
      int hammingScore = 0;
      hammingScore +=
          diffCost(targetSet.bits0, wfm.unicodeRanges.bits0);
      hammingScore +=
          diffCost(targetSet.bits1, wfm.unicodeRanges.bits1);
      hammingScore +=
          diffCost(targetSet.bits2, wfm.unicodeRanges.bits2);
      hammingScore +=
          diffCost(targetSet.bits3, wfm.unicodeRanges.bits3);

      hammingScore +=
          diffCost(colors.low, wfm.codePages.low);
      hammingScore +=
          diffCost(colors.high, wfm.codePages.high);

      hammingScore *= nBitScoreAdjust;

      final byte family = status.bytes[0];
      final byte candidateFamily = wfm.panose.bytes[0];
      // 30 is kept when either family byte is 1, or when both are valid but the families differ.
      // 20 is used when either byte is 0. Matching families sum per-byte costs over bytes 1 to 9,
      // giving 0 to 18.
      int panoseScore = 30;
      if (family != 1 && candidateFamily != 1) {
        if (family != 0 && candidateFamily != 0) {
          if (family == candidateFamily) {
            panoseScore = 0;
            for (int i = 1; i < 10; i++) {
              final byte wanted = status.bytes[i];
              final byte offered = wfm.panose.bytes[i];
              int cost;
              if (wanted == 1 || offered == 1) {
                cost = 2;
              } else if (wanted == 0 || offered == 0) {
                cost = 1;
              } else if (wanted == offered) {
                cost = 0;
              } else {
                cost = 2;
              }
              panoseScore += cost;
            }
          }
        } else {
          panoseScore = 20;
        }
      }
      hammingScore += panoseScore;

      // A candidate on the other side of the symbol or non-symbol divide gets 100000 added, so it
      // only wins if nothing else is offered.
      if ((status.bytes[0] == 5 || colors.isSymbol()) !=
          (wfm.panose.bytes[0] == 5 || wfm.codePages.isSymbol())) {
        hammingScore += 100000;
      }

      // The strict comparison keeps the earliest of equally scored candidates, and a perfect score
      // of 0 ends the search early.
      if (hammingScore < bestValue) {
        result = wfm;
        bestValue = hammingScore;

        if (hammingScore == 0) {
          break;
        }
      }
    }
    return result != null ? result.name : null;
  }

  // Number of bits set in the first value but not in the second.
  public static int diffCost(int get32, int ans32) {
    // Widening to a masked long makes the complement cover only the 32 input bits. For example,
    // get 0b1011 and ans 0b0010 leave 0b1001, which counts as 2.
    final long get = 0xFFFFFFFFL & get32;
    final long ans = 0xFFFFFFFFL & ans32;
    return PathUtils.bitCount((int)(get & ~ans));
  }
}
