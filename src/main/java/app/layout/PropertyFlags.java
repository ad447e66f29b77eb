package app.layout;

public final class PropertyFlags implements Cloneable {
	
	public boolean locked;

	public boolean forced;

	public int version;

	public int level = 0;

	public static void applyVersion(Document2 document, int word2007) {
	    if (document.compatibility==null) {
	        document.compatibility=new PropertyFlags();
	    }
	    document.compatibility.raiseVersion(word2007);
	}

	/**
	 * Returns the level of the flags (0 if there are none). When a document is given,
	 * forced flags or a version of at least 14 raise an unset level to 1.
	 */
	public static int resolveLevel(PropertyFlags f, LayoutDocument doc) {
		if (doc == null) return f == null ? 0 : f.level;
		int level=(f==null ? 0 : f.level);
		if (f != null && (f.forced || (f.version >= 14)) && (level<= 0)) {
			level= 1;
		}
		return level;
	}


    public final PropertyFlags copy() {
        try {
            PropertyFlags definitions=(PropertyFlags) super.clone();
            return definitions;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);	// Should never happen
        } 
    }

    public final void ensureVersion14() {
        if (version<14) {	
            version=14;
        }
        ensureLevel();
    }

    public final void markForced() {
        forced=true;
        ensureLevel();
    }

    // Read by DocumentBuilder's page break at a block start, worked out from the fields' names: a level is set, the flags are forced.
    public final boolean isCompatible() {
        return level > 0;
    }

    public final boolean isOverridden() {
        return forced;
    }

    public final boolean isLevelTwo() {
        return level== 2;
    }

    public final void ensureLevel() {
        if (level<=0) {	
            level= 1;
        }
    }

    public final void raiseVersion(int v2) {
        if (version>= v2) { 
            return;
        }
        version=v2;
        if (v2>=14)	{
            ensureLevel();
        }
    }
}
