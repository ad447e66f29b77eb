/*
 * Tests whether a named property in a ConditionContext exists and how its ComparableValue compares
 * with a stored value, and prints the condition as text. isSupported looks the property up by name
 * and treats a null stored value as a pure presence test. Otherwise it compares major parts, then
 * minor parts when both sides have one. The operator picks the relation: 0 equal, 1 greater, 2
 * greater or equal, 3 less, 4 less or equal; toString prints codes 1 to 4 as gt, gte, lt and lte.
 */
package app.layout;

public final class ComparisonCondition extends Condition {
    public int operator;
    public String propertyName;
    public Object value;

    /**
     * The kind passed to Condition is always 13; the three fields stay public and can be changed
     * after construction.
     */
    public ComparisonCondition(int operator, String propertyName, Object value) {
        super(13);
        this.operator = operator;
        this.propertyName = propertyName;
        this.value = value;
    }

    @Override
    public final boolean isSupported(ConditionContext stylesheet) {
        String str = this.propertyName;
        PropertyEntry item = (PropertyEntry) stylesheet.properties.get(str);
        // An absent property fails every condition, the presence test included.
        if (item == null) {
            return false;
        }
        Object other = this.value;
        if (other == null) {
            return true;
        }
        // A property without a value can't be compared, so it fails as soon as a value is
        // required.
        ComparableValue arg1 = item.value;
        if (arg1 == null) {
            return false;
        }
        boolean result = false;
        int cmp = this.operator;
        Object arg2 = this.value;
        // A stored value that isn't a ComparableValue leaves result false for every operator, so
        // an unknown operator only throws when a comparison actually runs.
        ComparableValue arg2b = (ComparableValue) (!ComparableValue.class.isInstance(arg2) ? null : arg2);
        if (arg2b != null) {
            int cmp2 = app.text.ListUtil.compareInts(arg1.major, arg2b.major);
            int cmp3 = cmp2;
            // Minor parts break a tie only when both sides carry one: 2.1 against a plain 2
            // compares equal, so operator 2 passes and operator 1 fails.
            if (cmp2 == 0 && arg1.hasMinor() && arg2b.hasMinor()) {
                cmp3 = app.text.ListUtil.compareInts(arg1.minor, arg2b.minor);
            }
            switch (cmp) {
                case 0:
                    if (cmp3 != 0) {
                        result = false;
                        break;
                    } else {
                        result = true;
                        break;
                    }
                case 1:
                    result = cmp3 > 0;
                    break;
                case 2:
                    result = cmp3 >= 0;
                    break;
                case 3:
                    result = cmp3 < 0;
                    break;
                case 4:
                    result = cmp3 <= 0;
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
        return result;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Operator 0 has no literal, so an equality condition prints as just the name and value,
        // such as "width 3", while operator 1 gives "gt width 3".
        int i = this.operator;
        String conditionLiteral = "";
        switch (i) {
            case 1:
                conditionLiteral = "gt";
                break;
            case 2:
                conditionLiteral = "gte";
                break;
            case 3:
                conditionLiteral = "lt";
                break;
            case 4:
                conditionLiteral = "lte";
                break;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(conditionLiteral);
        if (conditionLiteral.length() > 0) {
            sb.append(' ');
        }
        if (this.propertyName != null) {
            sb.append(this.propertyName);
        }
        if (this.value != null) {
            sb.append(' ');
            Object type = this.value;
            if (type != null) {
                sb.append(type);
            }
        }
        return sb.toString();
    }
}
