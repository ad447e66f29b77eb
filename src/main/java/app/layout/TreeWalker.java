/*
 * Walks a layout container's children as a state machine: it measures each child, places floats
 * through a BoxWrapper, and records where the walk stopped. layoutChildren resets the shared
 * fields and then loops. advance picks the next child, the inner scan handles float spacing,
 * pending.measure sets the next state, and a switch selects the node whose base is set. States 0
 * and 1 keep walking, state 9 interrupts and returns true, and any other state ends the walk and
 * finishes the root. commitNode and getExtent rely on the lastNode that this walk leaves behind.
 */
package app.layout;

import java.util.ArrayList;

public final class TreeWalker {
    /**
     * When true, the finishing pass runs WidthFitter.fit on roots other than type 16.
     */
    public boolean checkWidth = true;
    /**
     * This is only recomputed when the document needs layout; otherwise the value from the
     * previous call is reused.
     */
    public BoxWrapper floats;
    public LayoutContainer lastNode;
    public LayoutContainer currentNode;
    /**
     * 0 means not started, 1 means walking, 2 to 8 select how the walk ends, and 9 means
     * interrupted.
     */
    public int state;
    /**
     * When true, advance starts at root.lastChild and steps with getNextChild. Otherwise it starts
     * at DiagramWriter.firstChildOf(root) and steps with getPrevLeaf.
     */
    public boolean reverse;
    public boolean inlineMode;
    public StyleContext styleContext;
    public int ctxFlags;
    public LayoutContainer root;
    public boolean done;
    /**
     * Integer.MIN_VALUE marks the extent as not yet computed.
     */
    public int cachedExtent;
    /**
     * Measures one child at a time. Its endNode and status feed lastNode and state.
     */
    public MiniSectorTable pending = new MiniSectorTable(5);

    /**
     * Lays out the children of parentNode. It returns true when the walk was interrupted (state 9,
     * blocked by floats) and false when it finished or the root became detached.
     */
    public final boolean layoutChildren(LayoutContainer parentNode, int flags, boolean inline, boolean rev) {
        if (parentNode != null) {
            parentNode.isAttached();
        }

        root = parentNode;
        styleContext = StyleContext.create(parentNode);
        ctxFlags = flags;
        inlineMode = inline;
        reverse = rev;

        // This is never reassigned, so every early return reports true.
        boolean interrupted = true;
        if (root.getDocument().needsLayout()) {
            // A type 16 root takes its section from TableRow.findSection(true). Other roots take
            // the overlap of their section.
            floats = root.getElementType() == 16 ? ((TableRow) root).findSection(true) : root.findSection().getOverlap();
        }

        lastNode = null;
        currentNode = null;
        done = false;
        // Resetting here makes getExtent recompute from the new lastNode.
        cachedExtent = Integer.MIN_VALUE;
        state = 0;

        while (true) {
            // Any state other than 0 or 1 ends the traversal, and this branch runs exactly once
            // before returning.
            if (state != 1 && state != 0) {
                // traversal is over: settle the first child and trailing whitespace
                if (!root.isEmpty()) {
                    int blocked;
                    // A type 1024 root skips the float-blocking check entirely.
                    if (root.getElementType() != 1024) {
                        if (floats == null || !floats.isBlocked(root)) {
                            lastNode = (LayoutContainer) root.firstChild;
                            boolean table = root.getElementType() == 16;
                            if (checkWidth && !table) {
                                WidthFitter.fit(root, inlineMode);
                            }
                            if (!root.isAttached()) {
                                blocked = 0;
                            } else {
                                LayoutNode first = root.firstChild;
                                // If fitting left the first child unchanged, the root is not
                                // blocked. If the first child changed, floats are checked against
                                // the root again.
                                if (lastNode == first) {
                                    blocked = 0;
                                } else {
                                    lastNode = (LayoutContainer) first;
                                    blocked = floats == null || !floats.isBlocked(root) ? 0 : 1;
                                }
                            }
                        } else {
                            blocked = 1;
                        }
                    } else {
                        blocked = 0;
                    }
                    if (blocked != 0) {
                        return interrupted;
                    }

                    if (root.isAttached()) {
                        int adjustMode = BoxUtil.adjustMode;
                        // A leading type 32 span with more than one child is adjusted before
                        // trimming.
                        if (!root.isEmpty() && root.firstChild.getElementType() == 32 && root.firstChild.getChildCount() > 1) {
                            BoxUtil.adjust((NodeSpan) root.firstChild);
                        }

                        if (root.getElementType() != 16) {
                            // process trailing whitespace for element
                            if (root.isInlineContainer()) {
                                // Trailing space is trimmed from the last node when it is type 8.
                                // When it is a merged span, it is trimmed from the span's first
                                // child if that child is type 8.
                                LayoutNode last = lastNode;
                                if (last != null) {
                                    if (last.getElementType() != 8) {
                                        NodeSpan span = (NodeSpan) lastNode;
                                        if (span.isMerged()) {
                                            LayoutNode first = span.getFirstChild();
                                            if (first != null && first.getElementType() == 8) {
                                                DiagramWriter.trimTrailingSpace((BlockNode) first, ctxFlags);
                                            }
                                        }
                                    } else {
                                        DiagramWriter.trimTrailingSpace((BlockNode) lastNode, ctxFlags);
                                    }
                                }
                            }

                            // Roots of types 16, 1024 and 4096 are never passed to finishBlock.
                            if (root.getElementType() != 4096 && root.getElementType() != 1024) {
                                DiagramWriter.finishBlock(root);
                            }
                        }
                    }
                }
                return false;
            }

            // advance either sets currentNode or switches state to 2.
            advance();

            int stop;
            scan: {
                // While state is 1, float spacing attached to successive nodes is handled here
                // before normal measuring.
                if (state == 1) {
                    while (true) {
                        LayoutContainer node = currentNode;
                        if (node == null) {
                            break;
                        }
                        Spacing spacing = Spacing.find(node);
                        check: {
                            // For detached spacing, laterLine is false. Otherwise it is true only
                            // if the node's line is a later sibling of the root's line under the
                            // same parent.
                            if (spacing != null && spacing.getKind() == 21595) {
                                boolean laterLine;
                                if (!((FontRunSpacing) spacing).isDetached()) {
                                    LayoutNode line = (LayoutNode2) root.findAncestor(2);
                                    LayoutNode nodeLine = (LayoutNode2) currentNode.findAncestor(2);
                                    if (nodeLine != null && line != null && line.getParent() == nodeLine.getParent()) {
                                        do {
                                            line = (LayoutNode2) line.nextSibling;
                                        } while (line != null && line != nodeLine);
                                        laterLine = line != null;
                                    } else {
                                        laterLine = false;
                                    }
                                } else {
                                    laterLine = false;
                                }
                                // If the node is not on a later line and lastNode is not a type 8
                                // node sharing the node's context, the spacing is handled
                                // normally. Otherwise the walk stops: with state 2 if there is no
                                // lastNode, or with state 3 after rewinding currentNode to
                                // lastNode.
                                if (!laterLine
                                        && (lastNode == null
                                        || lastNode.getElementType() != 8
                                        || lastNode.context.context != currentNode.context.context)) {
                                    break check;
                                }
                                if (lastNode == null) {
                                    state = 2;
                                    break;
                                }
                                state = 3;
                                currentNode = lastNode;
                                break;
                            }
                        }

                        // If the node has no spacing, the loop is left so the node is measured in
                        // the state 1 step below.
                        if (spacing == null) {
                            break;
                        }

                        currentNode.attachTo(root);
                        Spacing resolved = Spacing.resolve(spacing, spacing.node);
                        if (!resolved.isDeferred()) {
                            LayoutContainer st1 = (LayoutContainer) resolved.node;
                            st1.getParent();
                            // A resolved node that is the last child of its parent is committed at
                            // once with state 6.
                            if (st1.isLastChild(st1.getParent())) {
                                state = 6;
                                commitNode(resolved);
                                break;
                            }
                            state = root.placeFloat(resolved, floats, root.getElementType());
                            if (resolved.queued && !resolved.isPositioned()) {
                                resolved.reposition();
                                // In inline mode the float must fit inline to be committed with
                                // state 5. Outside inline mode it always counts as fitting.
                                int next = (inlineMode ? resolved.fitsInline() : true) ? 5 : 1;
                                state = next;
                                if (next == 5) {
                                    commitNode(resolved);
                                    break;
                                }
                                // A float that does not fit is added to floats. If flushing had
                                // pending entries, the state comes from LayoutContainer.stateFor;
                                // if not, the walk goes on at state 1.
                                floats.add(resolved, false);
                                if (floats.pendingCount() > 0) {
                                    floats.flush(null);
                                    state = LayoutContainer.stateFor(resolved.node, root.getElementType());
                                } else {
                                    state = 1;
                                }
                            }
                            // State 9 leaves both the loop and the scan block, so layoutChildren
                            // returns true. Any other state except 1 only leaves the loop.
                            if (state != 1) {
                                if (state == 9) {
                                    stop = 1;
                                    break scan;
                                }
                                break;
                            }
                        } else if (!resolved.isPlaced() || resolved.isOverflowing()) {
                            root.dispatch(root, new LayoutEvent(root, 4, new Object[]{resolved}));
                        }
                        // The walk continues after the float's anchor.
                        lastNode = (LayoutContainer) resolved.anchor;
                        advance();
                    }
                }
                stop = 0;
            }
            if (stop != 0) {
                return interrupted;
            }

            if (state == 1) {
                currentNode.attachTo(root);
                // After measuring, pending.endNode marks how far the walk got.
                pending.measure(currentNode, ctxFlags, inlineMode);
                if (currentNode.isAttached()) {
                    lastNode = (LayoutContainer) pending.endNode;

                    // If a type 8 node ended somewhere other than itself, the root is truncated
                    // and currentNode is cleared.
                    if (currentNode.getElementType() == 8 && lastNode != currentNode) {
                        root.truncate();
                        currentNode = null;
                    }

                    state = pending.status;
                    if (state == 5 || state == 6) {
                        // A type 32 span that ends in state 5 or 6 is replaced by its block ref,
                        // so the descent in the switch below opens the block.
                        if (lastNode.getElementType() == 32) {
                            lastNode = ((NodeSpan) lastNode).getBlockRef();
                        }
                    } else if (state == 7 || state == 8) {
                        LayoutContainer fs = ((LayoutContainer) pending.endNode).getPrevLeaf();
                        // In states 7 and 8, the leaf before the end node is measured again with
                        // ctxFlags reduced by currentNode.depth. If its style does not match, the
                        // state becomes 3.
                        if (!fs.context.resolver.matches(styleContext, fs)) {
                            state = 3;
                        } else {
                            fs.attachTo(root);
                            pending.measure(fs, ctxFlags - currentNode.depth, inlineMode);
                        }
                    }
                }
            }

            if (state == 9) {
                return interrupted;
            }

            // A detached root ends the walk with false. A detached current node restarts the walk
            // from state 0, and advance then clears lastNode.
            if (root.isAttached()) {
                LayoutNode current = currentNode;
                if (current != null && !current.isAttached()) {
                    state = 0;
                    currentNode = null;
                    continue;
                }
            } else {
                break;
            }

            int halt;
            finish: {
                if (state != 0) {
                    LayoutNode next;
                    LayoutContainer prev;

                    // Chooses the target node: none for state 1; the node after lastNode, or
                    // root.lastChild, for state 2; the node after lastNode for states 3 and 4; and
                    // lastNode itself for states 5 and 6, where the walk descends into its first
                    // child. Any other state throws.
                    switch (state) {
                        case 1:
                            next = null;
                            break;
                        case 2:
                            prev = lastNode;
                            if (prev != null) {
                                next = prev.getNextChild();
                                break;
                            }
                            next = root.lastChild;
                            break;
                        case 7:
                        case 8:
                            {
                                // Moves lastNode one child on, when there is one, and measures it
                                // with unlimited width unless hidden, then continues as state 3 or 4.
                                LayoutContainer following = (LayoutContainer) lastNode.getNextChild();
                                // lastNode only moves when there is a following child. A hidden
                                // child is not measured.
                                if (following != null) {
                                    lastNode = following;
                                }
                                if (following != null && following.getElementType() == 32) {
                                    lastNode.getParent();
                                }
                                if (following != null && !lastNode.isHidden()) {
                                    pending.measure(lastNode, Integer.MAX_VALUE, true);
                                }
                            }
                            // falls through
                        case 3:
                        case 4:
                            prev = lastNode;
                            next = prev.getNextChild();
                            break;
                        case 5:
                        case 6:
                            {
                                LayoutContainer opened = lastNode;
                                next = opened;
                                lastNode = (LayoutContainer) opened.getFirstChild();
                                break;
                            }
                        default:
                            throw new IllegalStateException();
                    }

                    LayoutNode target = (LayoutContainer) next;
                    LayoutContainer node = currentNode;
                    // Floats between the current node and the target are only resolved when they
                    // differ and the root's line is not right-to-left. Any result other than 1
                    // replaces state.
                    if (node != null && node != target) {
                        LayoutContainer st1 = lastNode;
                        LayoutNode2 line = (LayoutNode2) root.findAncestor(2);
                        boolean rtl = line != null && line.isRtl();

                        if (!rtl) {
                            int t1 = node.getElementType();
                            int result;
                            // A type 32 span scans its items only when floats is non-empty. A type
                            // 8 node under a type 2 root yields state 9 if flushing floats
                            // releases any; otherwise the section floats nested inside it are
                            // placed.
                            if (t1 != 8) {
                                if (t1 == 32) {
                                    NodeSpan blockRef = (NodeSpan) node;
                                    NodeSpan blockRef2 = (NodeSpan) st1;
                                    if (floats != null && !floats.isEmpty()) {
                                        // scan never goes lower than this element
                                        Base end = (Base) ((Base) blockRef2.firstChild).nextSibling;
                                        // The scan runs from the span's last child along its next
                                        // siblings up to the second child of lastNode. Float items
                                        // of kind 25604 are split into deferred and placeable
                                        // entries.
                                        Base item = (Base) blockRef.lastChild;
                                        ArrayList<Spacing> floatsToAdd = null;
                                        ArrayList<Spacing> floatsToPend = null;
                                        for (; item != end; item = (Base) item.nextSibling) {
                                            if (item.getKind() == 25604) { // floated
                                                Spacing entry = Spacing.fromItem(item);
                                                if (entry != null) {
                                                    if (entry.isDeferred()) {
                                                        if (floatsToAdd == null) {
                                                            floatsToAdd = new ArrayList<Spacing>();
                                                        }
                                                        floatsToAdd.add(entry);
                                                        floatsToAdd.size();
                                                    } else {
                                                        if (floatsToPend == null) {
                                                            floatsToPend = new ArrayList<Spacing>();
                                                        }
                                                        floatsToPend.add(entry);
                                                        floatsToPend.size();
                                                    }
                                                }
                                            }
                                        }

                                        // Deferred floats are dispatched as a type 5 LayoutEvent,
                                        // sourced from the root if it is type 1024 or else from
                                        // its nearest type 1024 ancestor.
                                        if (floatsToAdd != null) {
                                            LayoutNode source = root;
                                            if (source.getElementType() != 1024) {
                                                source = root.findAncestor(1024);
                                            }
                                            root.dispatch(root, new LayoutEvent(source, 5, new Object[]{floatsToAdd}));
                                        }

                                        if (floatsToPend != null) {
                                            result = root.placeFloats(floatsToPend, floats);
                                        } else {
                                            result = 1;
                                        }
                                    } else {
                                        result = 1;
                                    }
                                } else {
                                    result = 1;
                                }
                            } else if (root.getElementType() == 2 && floats != null && floats.flush(null) > 0) {
                                // pending float at block start
                                result = 9;
                            } else if (root.getElementType() == 2) {
                                // detect pending floats inside the node
                                ShapeList zs = root.findSection().collectFloats(false);

                                // Only floats whose node lies strictly inside the current node are
                                // placed.
                                if (zs != null) {
                                    ArrayList<Spacing> floatsToPend = null;
                                    for (Spacing entry : (Iterable<Spacing>) (Iterable) zs) {
                                        if (node.contains(entry.node) && node != entry.node) {
                                            if (floatsToPend == null) {
                                                floatsToPend = new ArrayList<Spacing>();
                                            }
                                            floatsToPend.add(entry);
                                            floatsToPend.size();
                                        }
                                    }
                                    if (floatsToPend != null) {
                                        result = root.placeFloats(floatsToPend, floats);
                                    } else {
                                        result = 1;
                                    }
                                } else {
                                    result = 1;
                                }
                            } else {
                                result = 1;
                            }
                            if (result != 1) {
                                state = result;
                            }
                        }
                        if (state == 9) {
                            halt = 1;
                            break finish;
                        }
                    }

                    int exitState = state;
                    // When the walk ends at a target, that node gets a base and done is set. An
                    // inline root uses its parent's first child ref and shares it with the next
                    // inline sibling under the same parent. States 4 and 6, and state 8 on a span
                    // whose tail kind is not 21779, use the root's continuation. All other states
                    // use the root's next sibling.
                    if (exitState != 1 && target != null) {
                        LayoutElement base;
                        if (root instanceof InlineNode) {
                            LayoutNode inlineRoot = (InlineNode) root;
                            LayoutNode parent = inlineRoot.getParent();
                            base = parent.getFirstChildRef();
                            LayoutNode sibling = (InlineNode) inlineRoot.nextSibling;
                            if (sibling != null && sibling.getParent() == parent) {
                                ((InlineNode) inlineRoot.nextSibling).setBase(base);
                            }
                        } else if (exitState != 4 && exitState != 6
                                && (exitState != 8 || lastNode.getElementType() != 32
                                || 21779 == ((NodeSpan) lastNode).getTail().getKind())) {
                            base = (LayoutElement) root.nextSibling;
                        } else {
                            base = ((LayoutNode2) root).getContinuation(false);
                        }
                        target.setBase(base);
                        done = true;
                    }
                }
                halt = 0;
            }
            if (halt != 0) {
                return interrupted;
            }

            // These two calls run after every pass that neither interrupts nor restarts.
            LayoutTarget.setFlag(root, 1);
            XmlUtils.flush();
        }

        // This is reached only when the root is detached.
        return false;
    }

    /**
     * Picks the next child into currentNode and filters it by style. Whenever no child is left,
     * state becomes 2.
     */
    public final void advance() {
        if (state == 0) { // uninitialized traversal
            lastNode = null;
            state = 1;
        }

        if (reverse) {
            currentNode = (LayoutContainer) (lastNode != null ? lastNode.getNextChild() : root.lastChild);
        } else {
            int t = root.getElementType();
            // Forward walking is allowed only for these root types; any other root type throws.
            if (t == 1024 || t == 2 || t == 2048 || t == 4096 || t == 8192 || t == 16 || t == 16384) {
                currentNode = lastNode != null ? lastNode.getPrevLeaf() : (LayoutContainer) DiagramWriter.firstChildOf(root);
            } else {
                throw new IllegalStateException();
            }
        }

        if (currentNode != null) {
            boolean rejected = !currentNode.context.resolver.matches(styleContext, currentNode);
            // Under a type 16 root, a style mismatch ends the walk. Under roots other than types
            // 16 and 2, a mismatched node is kept.
            if (rejected && root.getElementType() == 16) {
                currentNode = null;
            } else if (root.getElementType() == 2) {
                checks: {
                    // In inline mode, a mismatched node is only kept if it is the root's last
                    // child or the root has no last child. A dropped type 32 span under an
                    // uncollapsed type 2 parent is laid out with 1 first.
                    if (rejected && (!inlineMode || (currentNode != root.lastChild && root.lastChild != null))) {
                        // a node with another style ends the current line
                        if (currentNode.getElementType() == 32
                                && currentNode.getParent().getElementType() == 2
                                && !currentNode.getParent().isCollapsed()) {
                            currentNode.layout(1);
                        }
                        currentNode = null;
                        break checks;
                    }

                    if (currentNode.getParent() == root) {
                        // If merge flags cannot be set on a direct child, the remaining checks are
                        // skipped. If they can, pending layout runs on the root.
                        if (!DocUtils.setMergeFlags(currentNode, inlineMode)) {
                            break checks;
                        }
                        ((LayoutNode2) root).layoutPending();
                    }

                    // A last child at the page top is not walked.
                    if (currentNode.isAtPageTop() && currentNode.isLastChild(root)) {
                        currentNode = null;
                    }
                }
            }
        }

        if (currentNode == null) {
            state = 2;
        }
    }

    /**
     * Attaches the entry's context and binds the entry to the root, which must be a LayoutNode2.
     * The entry's node becomes both currentNode and lastNode.
     */
    public final void commitNode(Spacing entry) {
        entry.getRoot().attach(entry.context);
        BoxWrapper.attachTo((LayoutNode2) root, entry);
        currentNode = lastNode = (LayoutContainer) entry.node;
    }

    /**
     * Computes the extent once per layout. It is the position plus offset of lastNode as located
     * in the root, or of the first child of a merged span. For example, a position of 120 and an
     * offset of 8 give 128. A node that cannot be located gives 0.
     */
    public final int getExtent() {
        if (cachedExtent == Integer.MIN_VALUE) {
            LayoutNode fs = root.locate(lastNode);
            if (fs != null && fs.getElementType() == 32) {
                NodeSpan span = (NodeSpan) fs;
                if (span.isMerged()) {
                    fs = root.locate(span.getFirstChild());
                }
            }

            int extent;
            if (fs == null) {
                extent = 0;
            } else {
                int offset = (int) fs.getOffset();
                extent = (int) fs.getPosition() + offset;
            }
            cachedExtent = extent;
        }

        return cachedExtent;
    }
}
