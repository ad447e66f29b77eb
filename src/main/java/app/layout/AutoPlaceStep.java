/*
 * Places note boxes for a host segment during layout. advance reports how far the host still falls
 * short of offset. Once it reaches offset and the step is not done, advance gives an empty host a
 * box built from the following node and then commits. relinkBoxes moves note boxes onto this host
 * and chains their segments one after another, repairing host.first and host.last around the
 * host's neighbours. pullFromNext fills an empty host by creating boxes for the notes anchored at
 * a chosen child of the host's node, and commits only if that produces content.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Objects;

public final class AutoPlaceStep extends LayoutStep {
    @Override
    public final boolean advance(app.text.IntHolder remaining) {
        // The shortfall is clamped at zero: with offset 120 and length 100, remaining is 20 and
        // the step waits; with length 130, remaining is 0.
        remaining.value = Math.max(0, offset - host.getLength());
        if (remaining.value != 0 || done) {
            return false;
        } else {
            if (!host.hasContent()) {
                // The node directly after the host's node is used only when it is a LayoutNode2;
                // otherwise resolveNext supplies one.
                LayoutNode next = (LayoutNode) host.getNode().next;
                LayoutNode2 ln = next instanceof LayoutNode2 ? (LayoutNode2) next : null;
                if (ln == null) {
                    ln = (LayoutNode2) host.getNode().resolveNext();
                }
                // The owner acts as the node factory, so the new box comes from the same factory
                // as the host's other boxes.
                LayoutNode3 layoutBox = ((NodeFactory) host.owner).create(ln, true);
                host.first.append(layoutBox);
            }
            host.commit();
            return true;
        }
    }

    @Override
    public final void relinkBoxes() {
        // A finished step leaves the segment chain as it is.
        if (finished) {
            return;
        }
        ArrayList tbvl = ((LayoutNode2) this.host.getNode()).getNoteNodes();
        for (NoteNumberNode nmtbv : (ArrayList<NoteNumberNode>) tbvl) {
            TextBoxNode tb = (TextBoxNode) nmtbv.getBox();
            // A box whose start or end segment lies in another host is detached, and its start
            // segment is attached to this host. This way every segment chained below belongs to
            // this host.
            if (((BoxSegment) tb.start).getHost() != this.host || ((BoxSegment) tb.end).getHost() != this.host) {
                tb.detach();
                ((BoxSegment) tb.start).attachTo(this.host, false);
            }
        }

        SegmentHost host = (SegmentHost) this.host;
        Objects.requireNonNull(host);
        int cmove = 0;
        // With no notes there are no segments to chain, so the host's links stay untouched.
        if (tbvl.size() == 0) {
            return;
        }
        // The neighbours outside the host are saved before any link changes, so the host can be
        // spliced back between them afterwards.
        BoxSegment origFirst = (BoxSegment) ((BoxSegment) host.first).prev;
        BoxSegment tail = (BoxSegment) ((BoxSegment) host.last).next;

        int i;
        // chain the end of each box to the start of the following one
        for (i = 0; i < tbvl.size() - 1; ) {
            BoxBase tb = (TextBoxNode) ((NoteNumberNode) tbvl.get(i)).getBox();
            ++i;
            BoxBase tbNext = (TextBoxNode) ((NoteNumberNode) tbvl.get(i)).getBox();
            ((BoxSegment) tb.start).getHost();
            ((BoxSegment) tbNext.start).getHost();
            Node3 prev = (BoxSegment) tb.end;
            Node3 next = (BoxSegment) tbNext.start;
            // Links are rewritten only when they differ, and cmove records whether anything
            // changed at all.
            if ((BoxSegment) prev.next != next) {
                prev.next = next;
                next.prev = prev;
                cmove = 1;
            }
        }

        // The host's ends are repaired only when at least one link moved.
        if (cmove != 0) {
            // host.last moves to the end segment of the box that ListFromEnd picks from the notes,
            // and is joined to the saved tail so the segments after the host stay reachable.
            host.last = (BoxSegment) ((TextBoxNode) ((NoteNumberNode) androidx.constraintlayout.core.widgets.analyzer.ListFromEnd.get(tbvl, 1)).getBox()).end;
            ((BoxSegment) host.last).next = tail;
            Node3 last = (BoxSegment) ChainUtil.lastNode((BoxSegment) host.first);
            TextBoxNode tb = (TextBoxNode) ((NoteNumberNode) tbvl.get(0)).getBox();
            Node3 first = (BoxSegment) tb.start;
            // If the chain from host.first does not end inside the host's node, the first note's
            // start is spliced in before the first segment anchored in that node. Otherwise that
            // start becomes host.first and takes over the saved outer neighbour.
            if (last.findAncestor(2) != host.getNode()) {
                Node3 firstSub;
                // walk forward to the first segment anchored in the host's node
                for (firstSub = host.first; ((TextBoxNode) ((BoxSegment) firstSub).owner).anchor().findAncestor(2) != host.getNode(); firstSub = ((BoxSegment) firstSub).next) {
                }

                Node3 prev = (BoxSegment) ((BoxSegment) firstSub).prev;
                prev.next = first;
                first.prev = prev;
            } else {
                host.first = first;
                first.prev = origFirst;
            }
        }
    }

    @Override
    public final boolean pullFromNext() {
        // Pulling happens only into an empty host.
        if (host.hasContent()) {
            return false;
        } else {
            LayoutNode2 ln = (LayoutNode2) host.getNode();
            LayoutContainer parent;
            LayoutNode2 nFirst;
            findNext:
            {
                // A non-empty node under a non-BlockNode parent scans the parent's inlines. Kinds
                // 21788 and 10528 pick findFirst(false), kinds 0 and 21537 are passed over, and
                // any other kind stops the scan.
                if (!ln.isEmpty()) {
                    parent = ln.getParent();
                    if (!(parent instanceof BlockNode)) {
                        for (InlineBox ib = ((BlockBox) parent).firstInline(); ib != null; ib = (InlineBox) ib.nextInline()) {
                            if (ib.getKind() == 21788 || ib.getKind() == 10528) {
                                nFirst = ln.findFirst(false);
                                break findNext;
                            }

                            if (ib.getKind() != 0 && ib.getKind() != 21537) {
                                break;
                            }
                        }
                    }
                }

                // This is the default choice when the scan above finds no match or is skipped.
                nFirst = ln.firstChild();
            }

            if (nFirst == null) {
                return false;
            } else {
                ArrayList tbvl = this.getNotes();

                // Each note anchored two levels above at nFirst gets a new box on nFirst, and its
                // start segment is attached there. Notes are visited from last to first.
                for (int i = tbvl.size() - 1; i >= 0; --i) {
                    if (((NoteNumberNode) tbvl.get(i)).findAncestor(2) == nFirst) {
                        TextBoxNode tb = (TextBoxNode) ((NoteNumberNode) tbvl.get(i)).getBox();
                        LayoutNode3 box = ((NodeFactory) tb.owner).create(nFirst, true);
                        ((BoxSegment) tb.start).attachTo(box, true);
                    }
                }

                // If no note matched nFirst the host is still empty, and nothing is committed.
                if (!host.hasContent()) {
                    return false;
                } else {
                    host.commit();
                    return true;
                }
            }
        }
    }
}
