/*
 * Static lookup tables for text encodings, all filled once in the static initializer:
 * codePageNames maps small ids to code page numbers, validCodePages lists accepted code pages, and
 * markerCharsets maps each leading byte marker array to a code page number. codePageOrDefault
 * reads codePageNames with a fallback, and codePageForLocale uses a fixed switch.
 */
package app.text;

import java.util.HashMap;

public final class CodePages
{
	
	/**
	 * These arrays double as markerCharsets keys, so assigning a new array to one of these fields
	 * after class initialization stops lookups through that field from finding its entry.
	 */
	public static byte[] utf7Marker = { 43, 47, 118, 56, 45 };

	public static byte[] utf8Marker = { -17, -69, -65 };

	public static byte[] utf16LeMarker = { -1, -2 };

	public static byte[] utf16BeMarker = { -2, -1 };

	/**
	 * Its first two bytes equal utf16LeMarker, so a caller matching markers by prefix must try
	 * this longer one first, or a buffer starting with it would be taken for the two-byte marker.
	 */
	public static byte[] utf32LeMarker = { -1, -2, 0, 0 };

	public static byte[] utf32BeMarker = { 0, 0, -2, -1 };

	/**
	 * Maps the ids read by codePageOrDefault to code page numbers.
	 */
	public static Registry<Integer> codePageNames = new Registry<Integer>();

	public static ObjectSet<Integer> validCodePages;

	/**
	 * Keyed by byte arrays, which use identity equals and hashCode, so a lookup only hits when
	 * given one of the marker array objects above and not an equal copy.
	 */
	public static HashMap<byte[], Integer> markerCharsets = new HashMap<byte[], Integer>(6);

	public static int codePageOrDefault(int key, int defaultValue) {
		// Falls back only when indexOfKey reports no entry: key 204 gives 1251, while an unlisted
		// key such as 5 gives defaultValue.
		return codePageNames.indexOfKey(key) >= 0 ? codePageNames.get(key) : defaultValue;
	}

	// Default code page for a locale id; 1252 when the locale is not listed
	public static int codePageForLocale(int locale) {
		// Case 13 falls through to 1037, so both give 1255.
		switch (locale) {
			case 13:
			case 1037: return 1255;
			case 1032: return 1253;
			case 1049: return 1251;
			default: return 1252;
		}
	}

	public CodePages()
	{
		
	}

	static
	{
		// Keys run from 0 to 65535; 65535 maps to 1200, the same number markerCharsets gives
		// utf16LeMarker.
		codePageNames.put(0, 1252);
		codePageNames.put(77, 10000);
		codePageNames.put(78, 10001);
		codePageNames.put(79, 10003);
		codePageNames.put(80, 10008);
		codePageNames.put(81, 10002);
		codePageNames.put(83, 10005);
		codePageNames.put(84, 10004);
		codePageNames.put(85, 10006);
		codePageNames.put(86, 10081);
		codePageNames.put(87, 10021);
		codePageNames.put(88, 10029);
		codePageNames.put(89, 10007);
		codePageNames.put(128, 932);
		codePageNames.put(129, 949);
		codePageNames.put(130, 1361);
		codePageNames.put(134, 936);
		codePageNames.put(136, 950);
		codePageNames.put(161, 1253);
		codePageNames.put(162, 1254);
		codePageNames.put(163, 1258);
		codePageNames.put(177, 1255);
		codePageNames.put(178, 1256);
		codePageNames.put(186, 1257);
		codePageNames.put(204, 1251);
		codePageNames.put(222, 874);
		codePageNames.put(238, 1250);
		codePageNames.put(254, 437);
		codePageNames.put(255, 850);
		codePageNames.put(65535, 1200);
		// Not every codePageNames value is listed here: 932, 936, 949, 950, 1200, 1361, 10001,
		// 10002, 10003 and 10008 are absent, so a page found through codePageNames is not
		// necessarily in this set.
		validCodePages = new ObjectSet<Integer>();
		validCodePages.add(37);
		validCodePages.add(437);
		validCodePages.add(500);
		validCodePages.add(708);
		validCodePages.add(720);
		validCodePages.add(737);
		validCodePages.add(775);
		validCodePages.add(850);
		validCodePages.add(852);
		validCodePages.add(855);
		validCodePages.add(857);
		validCodePages.add(858);
		validCodePages.add(860);
		validCodePages.add(861);
		validCodePages.add(862);
		validCodePages.add(863);
		validCodePages.add(864);
		validCodePages.add(865);
		validCodePages.add(866);
		validCodePages.add(869);
		validCodePages.add(870);
		validCodePages.add(874);
		validCodePages.add(875);
		validCodePages.add(1026);
		validCodePages.add(1047);
		validCodePages.add(1140);
		validCodePages.add(1141);
		validCodePages.add(1142);
		validCodePages.add(1143);
		validCodePages.add(1144);
		validCodePages.add(1145);
		validCodePages.add(1146);
		validCodePages.add(1147);
		validCodePages.add(1148);
		validCodePages.add(1149);
		validCodePages.add(1250);
		validCodePages.add(1251);
		validCodePages.add(1252);
		validCodePages.add(1253);
		validCodePages.add(1254);
		validCodePages.add(1255);
		validCodePages.add(1256);
		validCodePages.add(1257);
		validCodePages.add(1258);
		validCodePages.add(10000);
		validCodePages.add(10004);
		validCodePages.add(10005);
		validCodePages.add(10006);
		validCodePages.add(10007);
		validCodePages.add(10010);
		validCodePages.add(10017);
		validCodePages.add(10021);
		validCodePages.add(10029);
		validCodePages.add(10079);
		validCodePages.add(10081);
		validCodePages.add(10082);
		validCodePages.add(20105);
		validCodePages.add(20106);
		validCodePages.add(20107);
		validCodePages.add(20108);
		validCodePages.add(20127);
		validCodePages.add(20269);
		validCodePages.add(20273);
		validCodePages.add(20277);
		validCodePages.add(20278);
		validCodePages.add(20280);
		validCodePages.add(20284);
		validCodePages.add(20285);
		validCodePages.add(20290);
		validCodePages.add(20297);
		validCodePages.add(20420);
		validCodePages.add(20423);
		validCodePages.add(20424);
		validCodePages.add(20833);
		validCodePages.add(20838);
		validCodePages.add(20866);
		validCodePages.add(20871);
		validCodePages.add(20880);
		validCodePages.add(20905);
		validCodePages.add(20924);
		validCodePages.add(21025);
		validCodePages.add(21866);
		validCodePages.add(28591);
		validCodePages.add(28592);
		validCodePages.add(28593);
		validCodePages.add(28594);
		validCodePages.add(28595);
		validCodePages.add(28596);
		validCodePages.add(28597);
		validCodePages.add(28598);
		validCodePages.add(28599);
		validCodePages.add(28603);
		validCodePages.add(28605);
		validCodePages.add(29001);
		validCodePages.add(38598);
		// Six markers go in, matching the initial capacity given to markerCharsets.
		ObjectUtils.putUnique(markerCharsets, utf8Marker, 65001);
		ObjectUtils.putUnique(markerCharsets, utf7Marker, 65000);
		ObjectUtils.putUnique(markerCharsets, utf32LeMarker, 12000);
		ObjectUtils.putUnique(markerCharsets, utf32BeMarker, 12001);
		ObjectUtils.putUnique(markerCharsets, utf16LeMarker, 1200);
		ObjectUtils.putUnique(markerCharsets, utf16BeMarker, 1201);
	}
}
