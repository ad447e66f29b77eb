/*
 * Holds per-line measuring state for a LineLayout. The constructor copies widths and a font
 * descriptor from the layout, and the predicates classify the item under the cursor by its kind
 * code. measureRange sums the widths of items from a given range cursor up to this breaker's
 * cursor. It steps the range it is given, so the caller's cursor is left moved.
 */
package app.layout;

import app.text.TextLine;

public final class LineBreaker {

    public boolean isRtl;

    public LineLayout source;
    public ItemCursor cursor;
    public FontRun fontInfo;
    public FontDescriptor fontDescriptor;
    public int lineStart;
    public int lineEnd;

    public int baseWidth;
    public int rawWidth;
    public int extraWidth;

    public boolean hasDrop;

    public int row;

    public int column;

    public int paraIndent;

    public LineBreaker(LineLayout source) {
        this.source = source;
        // elements of kind 21577 leave all widths unset
        if (source.first.findItem(false, false).getKind() == 21577) {
            // Leaving early also leaves fontDescriptor null.
            return;
        }

        this.baseWidth = this.source.getOuterWidth();
        this.rawWidth = this.source.getOuterWidth();

        if ( usesSpecialFont() ) {
            // rawWidth is clamped at zero only when a special font is in use.
            rawWidth = Math.max(0,rawWidth);
            extraWidth = this.source.getMinWidthOffset();
        }

        this.fontDescriptor= new FontDescriptor(source.getFontInfo());
    }

    public final int totalWidth() {
        // A negative extraWidth adds nothing: base 100 with extra -5 gives 100, and with extra 7
        // gives 107.
        return baseWidth + Math.max(0, extraWidth);
    }

    public final boolean isDashChar() {
        return 9217==cursor.current().getKind()
                && cursor.charAt()=='-';
    }

    public final boolean usesSpecialFont() {
        return !source.getBackground().isBuiltIn();
    }

    public final boolean isSymbolFont() {
        // Only bits 0x1c00 of the kind are compared, so any kind whose masked value is 1024 or
        // 3072 qualifies whatever its other bits. Kind 10754 qualifies only when its run is a
        // symbol run.
        int mask=0x1c00 & cursor.current().getKind();
        return mask==1024
                || mask==3072
                || (10754==cursor.current().getKind() && cursor.current().isSymbolRun() );
    }

    public final int measureRange(ItemCursor range) {
        int width=0, match=0;
        boolean atLast=false;
        for (Base mp; true; range.step()) {
            mp =range.current();
            atLast= (mp==cursor.current());
            // Reaching the cursor's own item while the cursor sits at index 0 counts nothing of
            // that item.
            if (atLast && cursor.index()==0) {
                return width + match; // handle boundary case
            }
            if (TextRunNode2.class.isInstance(mp))  {
                // handle text case
                TextRunNode2 td=(TextRunNode2) mp;

                int begin = range.index();
                range.moveTo(mp);
                // On the cursor's item, the span stops one before the cursor index; for example,
                // begin 2 and cursor index 6 give end 5 and length 4.
                int end=atLast? cursor.index()-1 : range.index();
                int length=1+end-begin;
                if (length<0) {
                    match=0;
                } else if (begin==0 && length==td.getCharCount()) {
                    match=td.getWidth();
                } else {
                    TextLine span=td.getMeasurer().measure(td, begin, end);
                    match= td.spanWidth(span, length);
                    // The offsets at both span ends are added to the measured span width.
                    match +=td.offsetAt(end)+td.offsetAt(begin);
                }
                width += match;
                match = 0;
            }
            else {
                // Its some other sort of object (not text)
                match=range.measure();
                // the width of such markers is only counted if nothing follows them
                if (!NegateOperator.class.isInstance(mp) ) {
                    // Other items count unless they are the cursor's item and the range index is
                    // not below the cursor index. A NegateOperator item's width stays in match, so
                    // it is only added by the final return when the loop stops on it; any later
                    // item overwrites it.
                    if ( (!atLast) || range.index()<cursor.index() ) {
                        width+=match;
                    }
                    match=0;
                }
            }
            if (atLast) {
                // Steps past the cursor's item before leaving, because the for-update does not run
                // on break.
                range.step();
                break;
            }
        }
        return width + match;
    }
}
