/*
 * Walks the nodes of a scope as a token source, deciding for each node whether to report it and
 * with which state code. advance calls advanceToNext to move the NodeIterator cursor past filtered
 * shapes, then step to judge the node. step handles the field markers (node types 22, 23 and 24)
 * with a stack of open FieldBegin nodes and the nesting and depth counters, and rejects nodes
 * inside hidden field parts. The accepted node and its state are read through current, getState
 * and peekValue. When the outermost field closes, an optional StepHandler is notified before the
 * recorded begin and FieldStart nodes are cleared.
 */
package app.layout;

import java.util.Objects;
import app.text.Releasable;
import support.TokenSource;

public final class TokenWalker implements TokenSource, Releasable {
   /**
    * Set when advance runs out of nodes; isFinished reports it.
    */
   public boolean finished;
   public NodeIterator cursor;
   public StepHandler handler;
   /**
    * Open FieldBegin nodes: pushed at each type 22 node and popped at each type 24 node, so the
    * top is the innermost open field.
    */
   public app.text.ObjectStack<FieldBegin> stack = new app.text.ObjectStack<>();
   public TypedAdapter filter;
   /**
    * True when the filter matches the root properties; advanceToNext then reports shape nodes
    * without filtering them.
    */
   public boolean rootOnly;
   /**
    * Count of open field begins; 1 means the cursor is inside the outermost field only, which
    * isFirstStep tests.
    */
   public int nesting;
   /**
    * While above zero, every non-field node is rejected, which hides the field part being skipped.
    */
   public int depth;
   /**
    * Code reported by getState: 0 text item, 1 other node, 2 node type 8, 3 node type 2, 4
    * outermost field begin, 5 before a field end or at an unmatched outermost FieldStart, 6 after
    * a field end.
    */
   public int state;
   /**
    * Outermost FieldBegin and FieldStart seen so far; RootContextHandler reads both when the field
    * ends, and both are reset then.
    */
   public Node2 matchedNode;
   public Node2 pendingNode;

   /**
    * Walks the first range span of fb with a root handler; the document's field filter is used
    * only while fb is updating.
    */
   public TokenWalker(FieldBase fb, boolean autoAdvance) {
      this.handler = new RootContextHandler(fb);
      this.init(fb.getProperties(), fb.getRangeSpan(0), autoAdvance, fb.isUpdating() ? fb.getDocument().settings.fieldFilter : null);
   }

   /**
    * Walks from field up to endField with no handler, advancing at once to the first reported
    * node.
    */
   public TokenWalker(FieldBegin field, FieldChar endField) {
      this.handler = null;
      this.init(field, new ElementScope(field, false, endField, false), true, null);
   }

   /**
    * Walks a cell's node with a cell handler, using the document's field filter only while the
    * source is updating.
    */
   public TokenWalker(TextCell cell) {
      this.handler = new CellContextHandler(cell);
      this.init(cell.source.getProperties(), cell.node, true, cell.source.isUpdating() ? cell.source.getDocument().settings.fieldFilter : null);
      // The increment happens after init has already advanced once, so only later steps see the
      // extra nesting level of a hidden cell.
      if (cell.isHidden()) {
         this.nesting++;
      }
   }

   /**
    * Must run before any other method, since it creates the cursor and filter they all use.
    */
   public final void init(FieldBegin begin, ElementScope node, boolean autoAdvance, TypedAdapter typedAdapter) {
      // With no filter given, a TypedAdapter built with 13 is used.
      if (typedAdapter == null) {
         typedAdapter = new TypedAdapter(13);
      }

      this.filter = typedAdapter;
      this.rootOnly = this.filter.matches(begin);
      this.cursor = new NodeIterator(node);
      // Moving to the first node here leaves current and getState valid straight after
      // construction.
      if (autoAdvance) {
         this.advance();
      }
   }

   /**
    * Moves the cursor one node and returns false at the end of the scope. Shapes the filter
    * matches are stepped over unless rootOnly is set; field characters and other nodes stop the
    * loop.
    */
   public final boolean advanceToNext() {
      ShapeNode shape;
      do {
         Node2 p = this.cursor.getCursorNode();
         int type = p != null ? p.getNodeType() : 0;
         // container and field nodes are stepped into
         boolean skipIntoContainers = p != null
            && (type == 9 || type == 10 || type == 27 || type == 28 || type == 33 || type == 34 || type == 22 || type == 23 || type == 24);
         if (!this.cursor.advance(true, skipIntoContainers)) {
            return false;
         }

         if (this.rootOnly) {
            return true;
         }

         if (this.cursor.getCursorNode() instanceof FieldChar) {
            return true;
         }

         p = this.cursor.getCursorNode();
         // A non-shape node is reported at once; a shape is reported only if the filter does not
         // match it, otherwise the loop moves on.
         shape = p instanceof ShapeNode ? (ShapeNode)p : null;
         if (shape == null) {
            return true;
         }
      } while (this.filter.matches(shape));

      return true;
   }

   /**
    * Moves to the next node that step accepts, leaving state set for it, and returns false once
    * nothing is left.
    */
   @Override
   public final boolean advance() {
      try {
         Node2 trackingHint = null;
         // A field end reported before itself (state 5) at top level is reported again as after
         // itself (state 6) without moving the cursor.
         if (this.nesting == 0 && this.state == 5 && this.cursor.getCursorNode().getNodeType() == 24) {
            this.state = 6;
            return true;
         }

         // Leaving a type 5 node makes it the tracking hint, so step rejects the nodes inside it;
         // an enabled handler turns this off.
         if (this.cursor.getCursorNode() != null && this.cursor.getCursorNode().getNodeType() == 5) {
            boolean isCustomRoot = this.handler != null && this.handler.isEnabled();
            if (!isCustomRoot) {
               trackingHint = this.cursor.getCursorNode();
            }
         }

         while (this.advanceToNext()) {
            if (this.step(trackingHint)) {
               return true;
            }
         }

         this.finished = true;
         return false;
      } catch (Exception e) {
         // Any failure while walking is rethrown unchecked.
         throw new RuntimeException(e);
      }
   }

   /**
    * Turns the current node and state into a scope position: states 4 and 6 lie after the node, 5
    * before it, and all others depend on the cursor.
    */
   @Override
   public final ScopeEdge peekValue() {
      switch (this.state) {
         case 0:
         case 1:
         case 2:
         case 3:
         default:
            // For a composite node (other than type 18), an end-of-node cursor gives the gap
            // before the next sibling, or after the parent if there is none. Otherwise the
            // position is after the previous sibling, or before the parent.
            if (this.cursor.getCursorNode().isComposite() && this.cursor.getCursorNode().getNodeType() != 18) {
               return this.cursor.cursor.isAtEnd()
                  ? (this.cursor.getCursorNode().next != null
                     ? ScopeEdge.before(this.cursor.getCursorNode().next)
                     : ScopeEdge.after(this.cursor.getCursorNode().getParentNode()))
                  : (
                     this.cursor.getCursorNode().previous != null
                        ? ScopeEdge.after(this.cursor.getCursorNode().previous)
                        : ScopeEdge.before(this.cursor.getCursorNode().getParentNode())
                  );
            } else {
               return this.cursor.cursor.toPosition();
            }
         case 4:
         case 6:
            return ScopeEdge.after(this.cursor.getCursorNode());
         case 5:
            return ScopeEdge.before(this.cursor.getCursorNode());
      }
   }

   /**
    * Non-shape nodes report 1024, and so do getWidthMin and getWidthLimit.
    */
   @Override
   public final int getWidthMax() {
      return this.cursor.getCursorNode() instanceof ShapeNode ? ((ShapeNode)this.cursor.getCursorNode()).getLayout().maxWidth() : 1024;
   }

   @Override
   public final int getWidthMin() {
      return this.cursor.getCursorNode() instanceof ShapeNode ? ((ShapeNode)this.cursor.getCursorNode()).getLayout().minWidth() : 1024;
   }

   /**
    * Asks the inner cursor, not the walker's finished flag.
    */
   @Override
   public final boolean hasMore() {
      return this.cursor.cursor.hasNext();
   }

   @Override
   public final boolean isBreakable() {
      return this.cursor.getCursorNode() instanceof ShapeNode && ((ShapeNode)this.cursor.getCursorNode()).getLayout().isBreakable();
   }

   /**
    * Only valid while the current node is an Item; returns the character at the cursor's offset in
    * its text.
    */
   @Override
   public final char currentChar() {
      Item item = (Item)this.cursor.getCursorNode();
      return item.text.charAt(this.cursor.cursor.offset);
   }

   @Override
   public final int getWidthLimit() {
      return this.cursor.getCursorNode() instanceof ShapeNode ? ((ShapeNode)this.cursor.getCursorNode()).getLayout().widthLimit() : 1024;
   }

   @Override
   public final boolean isFinished() {
      return this.finished;
   }

   @Override
   public final Node2 current() {
      return this.cursor.getCursorNode();
   }

   @Override
   public final int getState() {
      return this.state;
   }

   /**
    * node has to be a FieldChar; true when its field type is a text type.
    */
   public static boolean isTextLeaf(Node2 node) {
      return FieldUtils.isTextType(((FieldChar)node).fieldType);
   }

   /**
    * Decides whether a field's context matches: no begin means no match, a begin the filter
    * matches is a match, and otherwise the filter judges flag, or the end node of begin's field
    * context when flag is null.
    */
   public final boolean matchesContext(FieldBegin begin, FieldStart start, FlagNode flag) {
      if (begin == null) {
         return false;
      } else if (this.filter.matches(begin)) {
         return true;
      } else {
         return this.accepts(flag == null ? (FlagNode)FieldContext.forBegin(begin).end : flag);
      }
   }

   /**
    * Judges the node the cursor is on, updating the field counters and state, and returns whether
    * advance should report it.
    */
   public final boolean step(Node2 trackingHint) {
      // Nodes inside the tracking hint are never reported, though field markers inside it still
      // update the counters.
      boolean preForwardCapture = trackingHint != null && this.cursor.getCursorNode().isInside(trackingHint);
      boolean embed = this.cursor.getCursorNode() instanceof FieldChar;
      if (embed) {
         switch (this.cursor.getCursorNode().getNodeType()) {
            case 22:
               embed = false;
               // Depth rises at every field begin, so the field's code between begin and
               // FieldStart is hidden.
               this.depth++;
               this.nesting++;
               FieldBegin begin = (FieldBegin)this.cursor.getCursorNode();
               this.stack.push(begin);
               if (this.isFirstStep()) {
                  this.matchedNode = this.cursor.getCursorNode();
                  this.state = 4;
                  // An outermost begin is reported in state 4 unless its field is a text leaf.
                  embed = !isTextLeaf(this.cursor.getCursorNode());
               }
               break;
            case 23:
               embed = false;
               if (this.isFirstStep()) {
                  this.pendingNode = this.cursor.getCursorNode();
               }

               FieldStart field = (FieldStart)this.cursor.getCursorNode();
               FieldBegin openBegin = this.stack.size() > 0 ? this.stack.peek() : null;
               // Locked fields count as matching without asking the filter.
               boolean contextMatch = FieldUtils.isLocked(field) ? true : this.matchesContext(openBegin, field, null);
               // For an unmatched field, depth drops here so its result part is walked. A matched
               // field keeps depth raised until its end node.
               if (!contextMatch) {
                  this.depth--;
                  if (this.isFirstStep()) {
                     this.state = 5;
                     embed = !isTextLeaf(this.cursor.getCursorNode());
                  }
               }
               break;
            case 24:
               embed = false;
               // The handler hears of the end while matchedNode and pendingNode still hold the
               // outermost field's nodes, so this call must come before they are cleared.
               if (this.isFirstStep() && this.handler != null) {
                  this.handler.onStep(this);
               }

               FieldBegin closedBegin = null;
               if (this.isFirstStep()) {
                  this.matchedNode = null;
                  this.pendingNode = null;
               }

               this.nesting--;
               if (this.stack.size() > 0) {
                  closedBegin = this.stack.pop();
               }

               FlagNode flag = (FlagNode)this.cursor.getCursorNode();
               // A disabled flag or a locked field counts as a match. Only a matched field lowers
               // depth here, because an unmatched one already lowered it at its FieldStart.
               contextMatch = !flag.enabled || FieldUtils.isLocked(flag) || this.matchesContext(closedBegin, null, flag);
               if (contextMatch) {
                  this.depth--;
               }

               // Back at top level, the end is reported before itself (5) when matched and after
               // itself (6) when not.
               if (this.nesting == 0) {
                  this.state = contextMatch ? 5 : 6;
                  embed = !isTextLeaf(this.cursor.getCursorNode());
               }
               break;
            default:
               // Any other FieldChar node type is rejected with an exception.
               throw new IllegalArgumentException();
         }

         return embed && !preForwardCapture;
      } else if (preForwardCapture) {
         return false;
      } else if (this.depth > 0) {
         // Content of a field part being hidden is never reported.
         return false;
      } else if (this.cursor.getCursorNode().getNodeType() == 21 && ((Item)this.cursor.getCursorNode()).text.length() == 0) {
         return false;
      } else {
         // Structural node types are passed over; text items get state 0, type 8 state 2, type 2
         // state 3, and every other type state 1.
         switch (this.cursor.getCursorNode().getNodeType()) {
            case 9:
            case 10:
            case 13:
            case 14:
            case 15:
            case 16:
            case 25:
            case 27:
            case 28:
            case 33:
            case 34:
               return false;
            default:
               this.state = 1;
               break;
            case 8:
               this.state = 2;
               break;
            case 21:
               this.state = 0;
               break;
            case 2:
               this.state = 3;
         }

         return true;
      }
   }

   /**
    * The walker holds nothing to release, so dispose does nothing.
    */
   @Override
   public final void dispose() {
   }

   public final boolean isFirstStep() {
      return this.nesting == 1;
   }

   public final boolean accepts(Node2 element) {
      return this.filter.matches(element);
   }

   /**
    * Handler for cell walks: does nothing when a field ends and is enabled only for label cells.
    */
   public static final class CellContextHandler implements StepHandler {
      public TextCell source;

      @Override
      public final void onStep(TokenWalker walker) {
      }

      @Override
      public final boolean isEnabled() {
         return this.source.isLabel;
      }

      public CellContextHandler(TextCell cell) {
         this.source = cell;
      }
   }

   /**
    * Handler for range walks: when the outermost field ends while the source is updating, links
    * that field to the matching run in the source's result tree or inserts a new run for it.
    */
   public static final class RootContextHandler implements StepHandler {
      public FieldBase source;

      @Override
      public final void onStep(TokenWalker walker) {
         if (this.source.isUpdating()) {
            LayoutRun tree = this.source.resultTree;
            FieldBegin begin = (FieldBegin)walker.matchedNode;
            FieldStart separator = (FieldStart)walker.pendingNode;
            FlagNode end = (FlagNode)walker.current();
            Objects.requireNonNull(tree);
            Objects.requireNonNull(end);
            boolean active = tree.isActive();
            boolean handled = false;
            // The search runs only on an active, unlocked tree; otherwise handled stays false and
            // a new run is created.
            if (active && !tree.context.isLocked()) {
               // 0: before the anchor, 1: looking for this field, 2: invalidating the trailing nodes after it
               int phase = tree.next == null ? 1 : 0;
               LayoutRun node = null;
               while (true) {
                  // Runs are taken in order from the tree's first child, and the search ends when
                  // the sibling chain runs out.
                  node = node == null ? tree.firstChild : node.nextSibling;
                  if (node == null) {
                     handled = phase == 2;
                     break;
                  }

                  if (phase == 0) {
                     // The anchor run itself is skipped; matching starts with the sibling after
                     // it.
                     if (node == tree.next) {
                        phase = 1;
                     }
                     continue;
                  }

                  if (phase == 1) {
                     // A run matches by identity between its context properties and the outermost
                     // FieldBegin.
                     if (node.context.getProperties() != begin) {
                        continue;
                     }

                     tree.append(node);
                     // A nestable field length moves on to collect the runs that follow; otherwise
                     // the match alone settles the field.
                     if (FieldUtils.isNestable(node.context.getFieldLength())) {
                        phase = 2;
                        continue;
                     }
                  } else if (phase != 2) {
                     throw new IllegalArgumentException();
                  } else if (node.reverse) {
                     tree.append(node);
                     continue;
                  }

                  handled = true;
                  break;
               }
            }

            // When no run matched, a new element is built from the field's begin, FieldStart and
            // end nodes and inserted at the tree's anchor.
            if (!handled) {
               FieldBase field = DocUtils.createElement(begin, separator, end);
               LayoutRun anchor = tree.next;
               // A null result means nothing was inserted, so nothing is appended.
               LayoutRun created = LayoutRun.insert(field, false, tree, anchor, anchor != null);
               if (created != null) {
                  tree.append(created);
               }
            }
         }
      }

      /**
       * Enabled only while the source is updating and its result tree is deferred; advance then
       * keeps type 5 nodes from becoming a tracking hint.
       */
      @Override
      public final boolean isEnabled() {
         return this.source.isUpdating() && this.source.resultTree.deferred;
      }

      public RootContextHandler(FieldBase fb) {
         this.source = fb;
      }
   }

   /**
    * Hook that step calls when the outermost field ends; isEnabled also affects how advance treats
    * type 5 nodes.
    */
   public interface StepHandler {
      void onStep(TokenWalker walker);

      boolean isEnabled();
   }
}
