package app.layout;

/**
 * A name rule with two candidate names whose kind picks the match scoring; copies are shallow
 * clones.
 */
public final class MatchRule extends NameRule implements Cloneable {

    public String primaryName;

    public String secondaryName;

    public final int kind;

    public MatchRule(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final int matches(String name) {
        // Kind 0 scores 2 when either name matches; other kinds score 1 for the primary and 2 for
        // the secondary, so the primary wins when both match; no match gives 0.
        switch (this.kind) {
            case 0:
                return (NameRule.nameMatches(name, primaryName) || NameRule.nameMatches(name, secondaryName)) ? 2 : 0;
            default:
                return NameRule.nameMatches(name, primaryName) ? 1 : (NameRule.nameMatches(name, secondaryName) ? 2 : 0);
        }
    }

    @Override
    public final NameRule copyRule() {
        return (NameRule) this.cloneObject();
    }

    /**
     * Both branches make the same shallow clone, sharing the name strings.
     */
    public final Object cloneObject() {
        switch (kind) {
            case 0:
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
            default:
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
        }
    }

}
