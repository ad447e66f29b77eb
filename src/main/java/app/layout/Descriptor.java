package app.layout;

/**
 * The names given to the two sides of a session.
 */
public class Descriptor {
    public String primaryName;
    public String secondaryName;

    public Descriptor(String primaryName, String secondaryName) {
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
    }

    public String getPrimaryName() {
        return this.primaryName;
    }

    public String getSecondaryName() {
        return this.secondaryName;
    }
}
