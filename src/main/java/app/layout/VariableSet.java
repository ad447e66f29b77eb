package app.layout;

import java.util.HashMap;

/**
 * The extent variables of one owner by key; each key has one variable, made on first use.
 */
public class VariableSet {
    public final Object owner;
    public final HashMap<Integer, ExtentVariable> variables = new HashMap<>();

    public VariableSet(Object owner) {
        this.owner = owner;
    }

    public ExtentVariable get(int key) {
        ExtentVariable variable = this.variables.get(key);
        if (variable == null) {
            variable = new ExtentVariable(this.owner, key);
            this.variables.put(key, variable);
        }
        return variable;
    }
}
