/*
 * A name tied to a NameScope, with begin and finish markers and previous/next links for chaining.
 * matches compares it against a character range.
 */
package app.text;

public final class NameToken {
	public final String name;
	public NameScope owner;
	public NameToken previous, next;
	public boolean caseSensitive;
	public TokenMarker begin;
	public TokenMarker finish;
	public NameToken(String name, NameScope b, boolean caseSensitive, TokenMarker begin, TokenMarker finish) {
		this.name = name;
		this.owner = b;
		this.caseSensitive = caseSensitive;
		this.begin = begin;
		this.finish = finish;
	}
	/**
	 * True only when the i2 chars starting at cArr[i] equal name char for char. For example, name
	 * "if" against "x if" with i 2 and i2 2 matches.
	 */
	public final boolean matches(char[] cArr, int i, int i2) {
		int length = this.name.length();
		if (length != i2) {
			return false;
		}
		// The first char is checked before the loop, so most mismatches return early.
		if (cArr[i] != this.name.charAt(0)) {
			return false;
		}
		int i3 = i + i2;
		int i4 = i + 1;
		int i5 = 1;
		while (i4 < i3) {
			if (cArr[i4] != this.name.charAt(i5)) {
				return false;
			}
			i4++;
			i5++;
		}
		return true;
	}

	@Override
	public final String toString() {
		return name;
	}
}
