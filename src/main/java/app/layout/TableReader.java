/*
 * Reads a table of int positions and reports each adjacent pair to a RangeHandler, deriving the
 * count from the table's byte length. For example, lcb 28 and cb 8 give (28 - 4) / 12 = 2 ranges,
 * built from 3 positions.
 */
package app.layout;

import java.util.ArrayList;

public final class TableReader {
		public static void readTable(util.StreamReader br, int lcb, int cb, RangeHandler der, String szDesc) {
			// An empty or negative length reads nothing from the stream.
			if (lcb <= 0) {
				return;
			}

			int ccb = (lcb - 4) / (cb + 4);
			readPairs(br, ccb, der);
		}

		public static void readPairs(util.StreamReader br, int ccb, RangeHandler der) {
			if (ccb < 0) {
				return;
			}

			ArrayList<Integer> rgfc = new ArrayList<Integer>();

			int ich;
			// It reads ccb + 1 positions, one more than the number of ranges, because each range
			// ends where the next starts. With ccb 0, one int is read and the handler is never
			// called.
			for (ich = 0; ich <= ccb; ++ich) {
				rgfc.add(br.readInt());
			}

			for (ich = 0; ich < ccb; ++ich) {
				der.handle(br, rgfc.get(ich), rgfc.get(ich + 1));
			}

		}
	}
