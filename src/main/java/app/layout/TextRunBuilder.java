package app.layout;

import app.text.Bounds;
import app.text.ObjectStack;
import app.text.PathRecord;
import app.text.SimilarityMatcher;
import java.util.ArrayList;

/**
 * Visits a rule's node tree to build a MathLayout tree. startSection creates the root run and
 * starts the traversal; style nodes push and pop nested runs on the stack so currentRun tracks the
 * innermost open run, and glyph text becomes TextBox children of it. A flag counter raised at
 * field group starts and lowered at field ends suppresses glyph handling while positive.
 * startSection must run first, since it sets the runContext every box is built with.
 */
public final class TextRunBuilder extends FlaggedNode {
    public MathLayout currentRun;

    public ObjectStack<MathLayout> stack = new ObjectStack<MathLayout>();
    public MathLayoutContext runContext;

    public TextRunBuilder() {
        super(0, null);
    }

    @Override
    public final int visitGlyphB(Item i) {
        // Glyphs met while the flag count is positive, inside a field region, add nothing.
        if (!hasPositiveFlags()) {
            if (SimilarityMatcher.matches(i.text, FontSymbols.SYMBOL_FONT)) {
                MathLayout n = currentRun;
                // A special item goes to the current run's linked box when one exists, otherwise
                // to the current run.
                if (i.isSpecial()) {
                    if ((n = currentRun.linkedBox) == null)
                        n = currentRun;
                }
                n.addChild(new RunState(runContext));
            } else {
                String text = i.text;
                ElementRun attrs = DocUtils.getElementRun(i, 1);
                ArrayList<TextBox> groups = new ArrayList<TextBox>();
                StringBuilder clear = new StringBuilder();
                StringBuilder symbol = new StringBuilder();
                // Text is split into alternating boxes of space and non-space characters, each '&'
                // standing alone; for example "a b&c" yields "a", " " (flagged), "b", "&", "c".
                for (int k = 0; k < text.length(); k++) {
                    char v = text.charAt(k);
                    if (v == '&') {
                        clear = flushBuffer(attrs, false, clear, groups);
                        symbol = flushBuffer(attrs, true, symbol, groups);
                        groups.add(new TextBox(runContext, "&", attrs));
                        continue;
                    }
                    boolean posThis = (Character.isSpaceChar(v));
                    if (posThis) {
                        clear = flushBuffer(attrs, false, clear, groups);
                        symbol.append(v);
                    } else {
                        symbol = flushBuffer(attrs, true, symbol, groups);
                        clear.append(v);
                    }
                }
                // At the end at most one buffer still holds text, since each character flushes the
                // other buffer.
                flushBuffer(attrs, false, clear, groups);
                flushBuffer(attrs, true, symbol, groups);
                for (TextBox c : groups) {
                    currentRun.addChild(c);
                }
            }
        }
        return 0;
    }

    @Override
    public final int visitGroupL(FieldBegin g) {
        FieldBase field = g.getField();
        ElementScope scope = field.getRangeOrNull();
        // A field without a separator has its non-empty range visited by this builder before the
        // count goes up.
        if (!field.hasSeparator() && scope != null && !scope.isEnd() && !scope.isEmpty()) {
            scope.apply(this, new NodeIterator(scope, false));
        }
        incrementFlags();
        return 0;
    }

    public final StringBuilder flushBuffer(ElementRun a, boolean flag, StringBuilder clear, ArrayList<TextBox> groups) {
        if (clear.length() > 0) {
            TextBox c = new TextBox(runContext, clear.toString(), a);
            c.flag = flag;
            groups.add(c);
        }
        // A fresh builder is returned so the caller can reassign its buffer after a flush.
        return new StringBuilder();
    }

    @Override
    public final int visitFieldK(FieldStart f) {
        this.decrementFlags();
        return 0;
    }

    @Override
    public final int visitTableJ(FlagNode f) {
        if (!f.enabled) {
            this.decrementFlags();
        }
        return 0;
    }

    @Override
    public final int visitTextW(StyleNode style) {
        currentRun = DocUtils.createMathLayout(style, currentRun, runContext);
        stack.push(currentRun);
        return 0;
    }

    @Override
    public final int visitTextV(StyleNode style) {
        stack.pop();
        // Popping restores the enclosing run, so start and end style nodes must be balanced.
        currentRun = stack.peek();
        return 0;
    }

    /**
     * Builds the run for the given rule and fits its area to its content.
     */
    public final MathLayout startSection(StyleNode rule) {
        this.runContext = new MathLayoutContext(rule.getContext(), 9);
        currentRun = DocUtils.createMathLayout(rule.isField() ? rule : new StyleNode(rule.getContext(), new TypedRule(1)), null, runContext);
        this.stack.push(currentRun);
        WidthNode src = (WidthNode) rule.findChild(2);
        this.currentRun.preferredWidth = src == null ? Float.NaN : src.getValue().floatValue();
        rule.accept(this);
        currentRun.measure();
        if (this.currentRun.bounds.isEmpty()) {
            // An empty measured area becomes a square of half the owner's height.
            final float size = (float) (rule.owner.getHeight() / 2.0);
            this.currentRun.bounds = new Bounds(0f, 0f, size, size);
        }
        // When content reaches below the bounds, everything shifts down by the gap: height 10 with
        // bottom 14 gives dy 4, so offsetY becomes top plus 4, the bounds start 4 higher and are
        // 14 tall, and the clip path, created if missing, moves down 4.
        if (this.currentRun.bounds.height < this.currentRun.getBottom()) {
            Bounds oldBounds = this.currentRun.bounds;
            final float dy = this.currentRun.getBottom() - oldBounds.height;
            this.currentRun.offsetY = this.currentRun.getTop() + dy;
            this.currentRun.bounds = new Bounds(oldBounds.x, oldBounds.y - dy, oldBounds.width,
                    this.currentRun.getBottom());
            if (this.currentRun.group.clipPath == null)
                this.currentRun.group.clipPath = new PathRecord();
            this.currentRun.group.clipPath.translate(0.0F, dy);
        }
        return this.currentRun;
    }
}
