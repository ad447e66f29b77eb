/*
 * Wraps an SdtElement as a leaf range node in a singly linked chain and reports a small state code
 * derived from the element's SDT type. For the type that yields state 1, isReady reads the stored
 * symbol and compares it with the element's checked and unchecked symbols.
 */
package app.layout;

public class CheckboxSdtNode extends AbstractLayerNode {

    public int index;
    public CheckboxSdtNode next;
    public SdtElement sdt;
    public int depth;

    @Override
    public final void setNext(RangeNode newnext) {
        this.next = (CheckboxSdtNode)newnext;
    }

    @Override
    public final RangeNode getNext() {
        return next;
    }

    @Override
    public final int getKind() {
        return depth;
    }

    public final int getCheckState() {
        final int sdtType = sdt.getSdtType();
        if (sdtType == 11 || sdtType == 12) {
            return 0;
        } else if (sdtType == 13) {
            return 1;
        } else if (sdtType == 4 || sdtType == 5) {
            return 2;
        } else {
            return 255;
        }
    }

    public CheckboxSdtNode(SdtElement sdt) {
        this.sdt = sdt;
    }

    @Override
    public final boolean isReady() {
        // Every state other than 1 returns false without reading any property. State 1 comes only
        // from type 13, so the ensure check below holds whenever it is reached.
        if (getCheckState() == 1) {
            SdtElement element = this.sdt;
            element.ensure(element.getSdtType() == 13, "ContentChecked is only accessible for Checkbox SDT type.");
            SdtProperty property = element.findProperty(21, 0, true);
            CheckedStateProperty checkedState = property instanceof CheckedStateProperty ? (CheckedStateProperty)property : null;
            if (checkedState != null) {
                String symbol = checkedState.value;
                // A missing property, a stored value that is not exactly one character, or a
                // character matching neither symbol all fall through to the exception below.
                if (symbol.length() == 1) {
                    char symbolChar = symbol.charAt(0);
                    CheckboxOptions options = (CheckboxOptions)element.options;
                    // the stored symbol must be either the checked or the unchecked one
                    if (symbolChar == options.checkedSymbol.character) {
                        return true;
                    }
                    if (symbolChar == options.uncheckedSymbol.character) {
                        return false;
                    }
                }
            }
            throw new IllegalStateException("Please report exception.");
        }
        return false;
    }

    @Override
    public final boolean isLeaf() {
        return true;
    }

    @Override
    public final RangeNode copy() {
        // The copy shares the same SdtElement and keeps depth. Its index stays 0 and next stays
        // null.
        CheckboxSdtNode copy = new CheckboxSdtNode(sdt);
        copy.depth = depth;
        copyChildrenTo(copy);
        return copy;
    }
}
