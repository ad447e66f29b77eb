/*
 * Keeps a stack of open HTML elements in step with a LayoutGroup, counting open links and
 * recomputing an image flag after each push and pop. writeAttributes uses that flag to keep a
 * none-valued property in the output. Static helpers test whether a declaration's first value is a
 * finite number and rewrite the ALIGN_KEYWORDS values into concrete text-align values.
 */
package app.layout;

import app.text.ListUtil;
import app.text.NameFilter;
import app.text.NumberUtil;
import app.text.TableTagSet;
import java.util.ArrayList;
import java.util.Objects;

public final class OpenElementStack {
    public static final TableTagSet ALIGN_KEYWORDS = new TableTagSet("-aw-start", "-aw-match-parent", "-aw-center");
    public boolean imageMapActive;
    public int linkDepth;
    public LayoutGroup handler;
    public ArrayList<RunContext> htmlElements = new ArrayList<>();

    public OpenElementStack(ResponseBuilder importer, SaveOptions options) {
        Objects.requireNonNull(options);
        int i;
        // Format code 0 selects configuration 2 for the LayoutGroup; any other code selects 0.
        if (options.getFormatCode() == 0) {
            i = 2;
        } else {
            i = 0;
        }
        this.handler = new LayoutConfig(i).createGroup(importer.items);
    }

    public static boolean isFiniteNumber(ValueSpec declaration) {
        double value;
        if (declaration == null) {
            return false;
        }
        value = Double.NaN;
        // Only number, length and percent values are read; an empty list or any other type stays
        // NaN and counts as not finite.
        if (declaration.count() > 0) {
            switch (declaration.first().type) {
                case 3:
                    value = ((NumberValue2) declaration.first()).numberValue;
                    break;
                case 4:
                    value = ((LengthValue) declaration.first()).value;
                    break;
                case 5:
                    value = ((PercentValue) declaration.first()).value;
                    break;
            }
        }
        if (NumberUtil.isFinite(value)) {
            return true;
        }
        return false;
    }

    public static ValueSpec resolveAlignment(ValueSpec declaration, PositionKind declarations, PositionKind parentDeclarations) {
        int value;
        // Only a single keyword value is rewritten: the first keyword takes the parent's text
        // alignment, the second takes the element's own, and the third becomes center. Anything
        // else passes through unchanged.
        if (declaration != null && declaration.count() == 1 && declaration.first().type == 0) {
            int keywordIndex = ALIGN_KEYWORDS.indexOf((String) declaration.first().getValue());
            if (keywordIndex == 0) {
                value = CssValues.getTextAlign(parentDeclarations);
            } else if (keywordIndex != 1) {
                if (keywordIndex != 2) {
                    return declaration;
                }
                CssValue[] keywords = {CssValue.CENTER};
                ValueList valueList = new ValueList();
                ListUtil.addAllArray(valueList.items, keywords);
                return new ValueSpec(valueList);
            } else {
                value = CssValues.getTextAlign(declarations);
            }
            return CssValues.fromAlign(value);
        }
        return declaration;
    }

    public final void writeAttributes(StyleBuilder properties, PositionKind declarations, String propertyName, String attrName1, String attrName2) {
        Renderer value = declarations.find(propertyName);
        // An absent or none-valued property removes both attribute names. While imageMapActive is
        // set, the property is added back, as an explicit none when it was absent.
        if (value == null || value.spec.first().matches(CssValue.NONE)) {
            properties.remove(attrName1);
            properties.remove(attrName2);
            if (this.imageMapActive) {
                if (value == null) {
                    value = new NamedStyle(propertyName, CssValue.NONE, (byte) 0);
                }
                properties.add(value);
            }
        }
    }

    public static boolean isLink(RunContext element) {
        return "a".equals(element.getTagName()) && NameFilter.isNonEmpty(element.getAttribute("href"));
    }

    public final void push(RunContext element, PositionKind declarations) {
        ListUtil.add(this.htmlElements, element);
        this.handler.push(element, declarations);
        // linkDepth counts open a elements that have an href; pop tests the removed element the
        // same way, which keeps the count balanced.
        if (isLink(element)) {
            this.linkDepth++;
        }
        updateImageFlag();
    }

    public final void pop() {
        // Assumes a non-empty stack; on an empty one the get call throws.
        int size = this.htmlElements.size() - 1;
        if (isLink(this.htmlElements.get(size))) {
            this.linkDepth--;
        }
        this.htmlElements.remove(size);
        this.handler.pop();
        updateImageFlag();
    }

    public final void updateImageFlag() {
        boolean z = false;
        RunContext last = this.htmlElements.size() > 0 ? (RunContext) androidx.constraintlayout.core.widgets.analyzer.ListFromEnd.get(this.htmlElements, 1) : null;
        // The flag is set when the element from ListFromEnd.get is an img that sits inside an open
        // link or carries a usemap attribute.
        if (last != null && "img".equals(last.getTagName()) && (this.linkDepth > 0 || last.getAttribute("usemap") != null)) {
            z = true;
        }
        this.imageMapActive = z;
    }
}
