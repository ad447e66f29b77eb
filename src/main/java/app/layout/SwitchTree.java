/*
 * Builds update callbacks from a tree of result formatters. On a kind 0 tree, build calls build on
 * each child in order and collects their callbacks in one CompositeVisitor. On a kind 1 tree,
 * build calls beginUpdate on the field and returns a visitor anchored at the start of the field
 * range. It returns null when runKind of the field length is 0. addIfAbsent appends a child only
 * when no child of the same exact class is present.
 */
package app.layout;

import app.text.ListUtil;
import java.util.ArrayList;

/**
 * Kind 0 holds a list of child ResultFormatters and kind 1 a single FieldBase. Helpers that cast content
 * to a list only work for kind 0; on kind 1 the cast throws ClassCastException.
 */
public final class SwitchTree implements ResultFormatter
{

    public final int kind;
    public Object content;

    @Override
    public final Callback build() {
        Callback updater = null;

        switch (kind) {
            case 0: {
                CompositeVisitor composite = new CompositeVisitor();

                for (ResultFormatter node : (ArrayList<ResultFormatter>) content) {
                    updater = node.build();
                    ListUtil.addAndGetIndex((ArrayList) composite.value, updater);
                }

                updater = composite;
                break;
            }

            default: {
                if (FieldUtils.runKind(((FieldBase) content).getFieldLength()) != 0) {

                    ((FieldBase) content).beginUpdate();
                    boolean isComposite = false;

                    // Lengths 55 and 67 get a CompositeVisitor at the field start; any other
                    // length gets a RunVisitor that also carries the separator and result runs.
                    switch (((FieldBase) content).getFieldLength()) {
                        case 55:
                        case 67:
                            isComposite = true;
                            break;
                    }

                    if (isComposite) {
                        updater = new CompositeVisitor(((FieldBase) content).fieldRange.start);
                    } else {
                        updater = new RunVisitor(((FieldBase) content).fieldRange.start, ((FieldBase) content).separatorRun, ((FieldBase) content).resultRun);
                    }
                }
            }
        }

        return updater;
    }

    public SwitchTree() {
        this.kind = 0;
        this.content = new ArrayList<>();
    }

    public SwitchTree(FieldBase fieldBase) {
        this.kind = 1;
        this.content = fieldBase;
    }

    public boolean containsType(
            ResultFormatter treeNode) {
        
        Class nodeClass = treeNode.getClass();

        for (ResultFormatter node : (ArrayList<ResultFormatter>) content) {
            
            // Runtime classes are compared exactly, so an instance of a subclass does not match
            // its parent class.
            if (node.getClass() == nodeClass) 
                return true;
        }

        return false;
    }

    public void addIfAbsent(ResultFormatter node) {
        if (containsType(node)) {
            return;
        }
        ListUtil.addAndGetIndex((ArrayList) this.content, node);
    }

}
