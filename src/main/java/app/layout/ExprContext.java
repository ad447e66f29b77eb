package app.layout;

import java.util.ArrayList;

/**
 * The enclosing expression whose operands a forwarded token refers to by index.
 */
public class ExprContext {
    public ArrayList<Object> operands = new ArrayList<>();

    public Object getOperand(int index) {
        return this.operands.get(index);
    }
}
