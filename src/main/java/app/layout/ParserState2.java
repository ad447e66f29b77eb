/*
 * Parser state of tag kind 13 and level 2 that collects strings on its stack and hands them to
 * tags. handleToken pushes the current value onto the stack once accept succeeds. handleTag
 * handles three tag kinds itself and passes all others to the base class. The four format methods
 * always yield an empty string, and depth delegates to currentDepth.
 */
package app.layout;

import java.util.ArrayList;

public class ParserState2 extends ParserBase {
    @Override
    public final boolean handleToken(String tok, int iTokenType) {
        if (!this.accept(tok, iTokenType)) {
            return false;
        } else {
            // The value pushed is this.current, not the token passed in.
            app.text.ListUtil.add(this.stack, this.current);
            return true;
        }
    }

    @Override
    public final byte tagKind() {
        return 13;
    }

    @Override
    public final boolean handleTag(ParseNode tb) {
        byte kind = tb.tagKind();
        switch (kind) {
            case 16:
                EqualsDashToken mj = (EqualsDashToken) tb;
                // The token tag and the stack are combined through addAllFrom. The tag's previous
                // context is kept in savedContext before it takes this parser's context, and the
                // parser then completes in state 1.
                app.text.ListUtil.addAllFrom(mj.tokens, this.stack);
                mj.savedContext = mj.context;
                mj.context = this.context;
                this.state = 1;
                this.complete();
                return false;
            case 20: {
                this.stack.size();
                // The string chosen by ListFromEnd becomes a TextTag child of the group. After
                // that, the last stack entry is removed.
                String szTop = (String) androidx.constraintlayout.core.widgets.analyzer.ListFromEnd.get(this.stack, 1);
                ContainerTag group = (GroupTag) tb;
                ParseNode text = new TextTag(szTop);
                app.text.ListUtil.add(group.children, text);
                text.parent = group;
                ArrayList<String> stack = this.stack;
                stack.remove(stack.size() - 1);
                // The parser moves to state 1 only once the stack is empty, so each group tag
                // consumes one entry.
                if (this.stack.size() == 0) {
                    this.state = 1;
                }

                this.complete();
                return false;
            }
            case 25:
                // Tags with nesting 1 are ignored, with no change to state.
                if (((LevelTag) tb).nesting != 1) {
                    ParseNode block = (BlockTag) this.findParent((byte) 24, (byte) 25);
                    if (block != null) {
                        // A closed enclosing block stops the suspension.
                        if (block.isClosed()) {
                            return false;
                        }

                        if (!block.isKind((byte) 24, (byte) 25)) {
                            block = block.findParent((byte) 24, (byte) 25);
                        }

                        // look for an enclosing block in state 3
                        ParseNode open;
                        // This climbs kind 24 and 25 ancestors until one is in state 3. If none is
                        // found, the tag is left as it is.
                        while (true) {
                            open = (BlockTag) block;
                            if (open == null) {
                                break;
                            }

                            if (open.state == 3) {
                                break;
                            }

                            block = open.findParent((byte) 24, (byte) 25);
                        }

                        if (open == null) {
                            return false;
                        }
                    }

                    // When there is no enclosing block, or an open one in state 3 exists, the
                    // parser suspends and the tag moves to state 2.
                    this.suspended = true;
                    tb.state = 2;
                }

                return false;
            default:
                return super.handleTag(tb);
        }
    }

    @Override
    public final String formatSingle(String ch, int tst) {
        return "";
    }

    @Override
    public final String formatPair(String ch1, int tst1, int tst2) {
        return "";
    }

    @Override
    public final String formatTriple(String str, int tst) {
        return "";
    }

    @Override
    public final String formatQuad(String str, int tst) {
        return "";
    }

    @Override
    public final int depth() {
        return currentDepth();
    }

    @Override
    public final int level() {
        return 2;
    }
}
