/*
 * Holds key and value entry settings plus hash-table sizing for a cache. The no-argument
 * constructor fills defaults of 5 for each entry setting, a capacity of 1 and a load factor of
 * 0.75.
 */
package app.text;

public final class CacheSettings {
	public EntrySettings keys;
	public EntrySettings values;
	public int initialCapacity;
	public float loadFactor;
	public CacheSettings() {
		this.keys = new EntrySettings(5);
		this.values = new EntrySettings(5);
		this.initialCapacity = 1;
		this.loadFactor = 0.75f;
	}
	public CacheSettings(EntrySettings keySettings, EntrySettings valueSettings, int initialCapacity, float loadFactor) {
		this.keys = keySettings;
		this.values = valueSettings;
		this.initialCapacity = initialCapacity;
		this.loadFactor = loadFactor;
	}
}
