/*
 * One style entry with kind, label, alias, title, description, level and an untyped payload. The
 * full constructors make payload the given string, or the label when that string is null. The
 * parent constructor stores the parent entry as payload and leaves title and description null and
 * level 0.
 */
package app.text;

public final class StyleEntry {
	public int kind;
	public String label;
	public String alias;
	public String title;
	public String description;
	public int level;
	public Object payload;
	public StyleEntry(int kind, String label, String alias, String title, String description, int level, String payload) {
		this.kind = kind;
		this.label = label;
		this.alias = alias;
		this.title = title;
		this.description = description;
		this.level = level;
		this.payload = payload != null ? payload : label;
	}
	public StyleEntry(int kind, String label, String alias, String title, String description, int level) {
		this(kind, label, alias, title, description, level, label);
	}
	public StyleEntry(StyleEntry parent, int kind, String label, String alias) {
		this.payload = parent;
		this.kind = kind;
		this.label = label;
		this.alias = alias;
	}
	// A copy with the same fields, for a copied list (CharacterProperties.copy).
	public StyleEntry copy() {
		// The six-argument constructor sets payload to label, so it is overwritten next to keep a
		// parent entry or other payload. The payload object itself is shared, not copied.
		StyleEntry copy = new StyleEntry(kind, label, alias, title, description, level);
		copy.payload = payload;
		return copy;
	}
}
