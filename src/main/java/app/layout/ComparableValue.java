package app.layout;

/**
 * A number with an optional minor part, such as 2 or 2.1. A minor part of -1 means there is none.
 */
public class ComparableValue {
    public int major;
    public int minor;

    public ComparableValue(int major) {
        this(major, -1);
    }

    public ComparableValue(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public final boolean hasMinor() {
        return this.minor >= 0;
    }

    @Override
    public String toString() {
        return hasMinor() ? this.major + "." + this.minor : String.valueOf(this.major);
    }
}
