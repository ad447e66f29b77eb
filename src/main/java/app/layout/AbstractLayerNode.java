/*
 * Abstract layer node that hands zero to OrderedElement; subclasses report readiness.
 */
package app.layout;

public abstract class AbstractLayerNode extends OrderedElement {
    public abstract boolean isReady();

    public AbstractLayerNode() {
        super(0);
    }
}
