package app.layout;

import java.util.HashMap;

/**
 * An n-ary operator of a math zone (OMML m:nary): its operator character, whether it grows with
 * its content, whether its upper and lower limits are hidden, and its other properties by key.
 * The defaults are those of the OMML specification: the integral sign, not growing, both limits
 * shown; limit location (key 15510) -1 leaves it to the default layout, 0 puts the limits under
 * and over the operator.
 */
public class NaryElement extends ValueNode {
    public char operatorChar = '\u222B';
    public boolean grow;
    public boolean upperHidden;
    public boolean lowerHidden;
    public final HashMap<Integer, Object> properties = new HashMap<>();

    public NaryElement() {
        this.properties.put(15510, -1);
    }

    public char getOperatorChar() {
        return this.operatorChar;
    }

    public Object getProperty(int key) {
        return this.properties.get(key);
    }

    public boolean isGrow() {
        return this.grow;
    }

    public boolean isUpperHidden() {
        return this.upperHidden;
    }

    public boolean isLowerHidden() {
        return this.lowerHidden;
    }
}
