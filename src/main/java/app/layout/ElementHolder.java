/*
 * Mutable holder for one LayoutResult, set at construction.
 */
package app.layout;

public class ElementHolder {

    public LayoutResult element;

    public ElementHolder(LayoutResult result) {
        this.element = result;
    }
}
