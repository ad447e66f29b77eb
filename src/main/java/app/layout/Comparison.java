package app.layout;

/**
 * A condition of a field: the left operand (its name), the operator and the right operand (its
 * value), as the field code gives them.
 */
public interface Comparison {
    String getOperator();

    String getName();

    String getValue();
}
