/*
 * Implements a zero-length token of tag kind 12 that accepts no characters. Its handleTag switches
 * on the incoming node's kind to close or complete itself, reset that node's state to 0, clear
 * flags on related parents, or move the last text of a parent ParserState2 into a new token.
 */
package app.layout;

import app.text.ListUtil;

/**
 * Represents an empty token that adjusts neighbouring tokens when matched.
 */
public final class EmptyMatcher extends ParserBase {

//#region Token Properties
    
    @Override
    public final byte tagKind()
    {
        return 12;
    }

    @Override
    public final int getLength() {
        return 0;
    }
    
//#endregion
    
//#region Token Methods

    @Override
    public final boolean acceptsChar(char ch) {
        // We don't accept any content.
        return false;
    }

    @Override
    public final boolean isComplete(String text, int index) {
        // An empty token is complete only once index reaches the end of the text.
        return index == text.length();
    }

    @Override
    public final boolean handleTag(ParseNode group) {

        boolean clear = true;

        switch (group.kind()) {

            case 12: {

                // When there is no following container, nothing changes and false is returned.
                ContainerTag next = this.next(false);
                if (next != null) {

                    // Get the last item of the following node.
                    Token last;
                    if (next.children.size() > 0) {
                        last = (Token)androidx.lifecycle.SignedListIndex.get(next.children, -1);
                    }
                    else {
                        last = null;
                    }

                    TextBlock holder = (TextBlock)(TextBlock.class.isInstance(last) ? last : null);
                    if (holder != null) {
                        // The incoming node's current value joins the trailing TextBlock, and this
                        // token closes and reports true.
                        ListUtil.addTo(holder.values, ((ParserBase)group).current);
                        this.close();
                        return true;
                    }

                    // Otherwise the kind 13 state enclosing the following node loses its flag, and
                    // this token completes.
                    ParseNode state = (ParserState2)next.findParent((byte)13, (byte)13);
                    if (state != null) {
                        state.flag = false;
                    }

                    this.complete();
                }
                return false;
            }

            case 20: {

                // This case applies only under a kind 13 parent, which is cast to ParserState2
                // below.
                if (this.parent.kind() != 13) {
                    return false;
                }

                ParserState2 state = (ParserState2)this.parent;
                GroupTag list = (GroupTag)group;

                boolean appendTo;

                // Compare the number of children with the number of parts
                // of the last text.
                if (state.stack.size() != 0 && !state.isClosed() &&
                    (!state.canBeEmpty() || state.stack.size() <= 1 &&
                    state.next(true) == null)) {

                    String text = (String)androidx.constraintlayout.core.widgets.analyzer.ListFromEnd.get(
                        state.stack, 1);

                    // True when the group has exactly as many children as the stack text splits
                    // into; the group's state is then reset to 0 and nothing else changes.
                    appendTo = list.children.size() == Splitter.split(text).size();
                }
                else {
                    appendTo = false;
                }

                if (appendTo)
                {
                	group.state = 0;
                	return false;
                }

                if (state.canBeEmpty()) {

                    ContainerTag closeNode = (Marker)state.findParent((byte)17, (byte)17);
                    // index is the last stack slot; requiring index > 0 keeps at least one entry
                    // in the state's stack after the move.
                    int index = state.stack.size() - 1;

                    // Move the last text into a new token if the close mark is
                    // still open.
                    if (closeNode != null && !closeNode.flag && index > 0) {

                        closeNode.close();

                        ContainerTag target = (ContainerTag)state.findFirstTag(false).parent;

                        // The new ParserState2 is built from the last stack entry and added with a
                        // cleared flag under the parent of the state's first tag; that entry is
                        // then removed from the state.
                        ParserState2 token = new ParserState2();

                        if (token.accept(state.stack.get(index), 0)) {
                            ListUtil.addTo(token.stack, token.current);
                        }

                        ListUtil.addTo(target.children, token);
                        token.parent = target;
                        token.flag = false;

                        state.stack.remove(index);

                        // Insert a new marker for each following node.
                        while (closeNode != null) {

                            // Each pass nests a new Marker under the previous one, one for each
                            // node reached through next(false) from the closed marker.
                            Marker marker = new Marker();
                            ListUtil.addTo(target.children, marker);
                            marker.parent = target;

                            closeNode = closeNode.next(false);
                            target = marker;
                        }
                    }
                }
                return false;
            }

            case 16: {

                if (this.parent.kind() == 13) {

                    ParserState2 state = (ParserState2)this.parent;

                    // The group's state is reset to 0 only when the state cannot be empty or has
                    // no next node, and no enclosing BlockTag from findParent(24, 25) has a state
                    // other than 3.
                    if (!state.canBeEmpty() || state.next(true) == null) {

                        ParseNode range = (BlockTag)state.findParent((byte)24, (byte)25);
                        if (range != null && range.state != 3) {
                            clear = false;
                        }
                    }
                    else {
                        clear = false;
                    }

                    if (clear) {
                        group.state = 0;
                    }
                }
                return false;
            }

            case 17: {

                Marker marker = (Marker)this.findFirstTag(true);
                if (marker != null) {

                    // The marker's flag is cleared first; it is closed when its owner is a flagged
                    // kind 17 node or a kind 24 or 25 node not in state 3, and otherwise stays
                    // open while true is returned.
                    marker.flag = false;
                    ParseNode owner = marker.parent;

                    if (owner.kind() == 17 && owner.flag) {
                        marker.close();
                        return false;
                    }

                    if (owner.kind() != 24 && owner.kind() != 25 || owner.state == 3) {
                        return true;
                    }

                    marker.close();
                    return false;
                }

                // Without an enclosing marker, this token closes itself.
                this.close();
                return false;
            }

            default: {

                this.complete();

                ContainerTag node = this.findFirstTag(false);
                if (node != null) {
                    node.setKind((byte)13);
                }

                // A kind 13 group arriving under a kind 21 parent also clears that parent's flag.
                if (group.kind() == 13 && this.parent.kind() == 21) {
                    this.parent.flag = false;
                }
                return false;
            }
        }
    }
    
//#endregion
}
