/*
 * PageRegionRule is a field rule whose state is set in initialize, which must run before the other
 * members. initialize builds fieldData, records whether cell 0 has text, resolves body from cell
 * 0, and reads a column count. getSplitPair exposes the normalized body only when it has content,
 * and splitAt and getSession build on it. Several deprecated members return constants or throw
 * IllegalStateException.
 */
package app.layout;

import app.text.TableTagSet;

public final class PageRegionRule extends FieldBase implements PageRegionOwner, NameIndexLookup {
  public static final TableTagSet breakKeys = new TableTagSet("\\n", "\\f", "\\l");
  public boolean hasContent;
  public ElementScope body;
  public int columns;

  @Override
  public final boolean hasBreakKey() {
    // Only the switch's presence matters, not its value.
    return getOrBuildFieldTree().getSwitch("\\n") != null;
  }

  @Override
  @Deprecated
  public final Paragraph getSession() {
    ElementScope range = this.getSplitPair();
    // Climbs from the split pair's start node to its nearest ancestor of kind 8.
    return range == null ? null : (Paragraph) range.start.node.findAncestorOfKind(8);
  }

  @Override
  public final void initialize(FieldBegin fieldBegin, FieldStart fieldStart, FlagNode flagNode) {
    this.fieldData = new FieldContext(fieldBegin, fieldStart, flagNode);
    TextCell text = this.getOrBuildFieldTree().getCell(0);
    // False when cell 0 is missing or its text is empty.
    this.hasContent = text != null && text.getText(true).length() > 0;
    FieldState props = this.getOrBuildFieldTree();
    this.body = props.resolveScope(props.getCell(0));
    int value = 1;
    // For example, a valid \l 3 gives 3 columns, and an absent or invalid switch leaves 1.
    if (this.getOrBuildFieldTree().getSwitch("\\l") != null) {
      int columns = this.getOrBuildFieldTree().getSwitch("\\l").intValue(1);
      if (Units.isValid(columns)) {
        value = columns;
      }
    }

    this.columns = value;
  }


  /**
   * Brackets the split pair with a RangeStartNode before it and a RangeEndNode after it, both carrying key.
   * Without a split pair, returns null and leaves the document untouched.
   */
  @Deprecated
  @Override
  public final ElementScope splitAt(String key) {
    ElementScope range = this.getSplitPair();
    if (range == null) {
      return null;
    }
    RangeStartNode startMarker = new RangeStartNode(this.getStart().getDocument(), key);
    ScopeEdge fromEdge = range.start;
    // The markers are inserted into the edge nodes' parents, so the document tree changes before
    // the new scope is returned.
    fromEdge.node.getParent().insertNode(startMarker, fromEdge.node, fromEdge.isAfterNode());
    RangeEndNode end = new RangeEndNode(this.getStart().getDocument(), key);
    ScopeEdge toEdge = range.end;
    toEdge.node.getParent().insertNode(end, toEdge.node, !toEdge.isBeforeNode());
    return ScopeFactory.fromMarkers(startMarker, end);
  }



  public final ElementScope getSplitPair() {
    if (this.hasContent && !this.body.isEmpty()) {
      // normalize runs on every request and modifies body in place before body is returned.
      this.body.normalize();
      return this.body;
    }
    return null;
  }

  @Deprecated
  @Override
  public final boolean isFlowing() {
    return false;
  }

  @Deprecated
  @Override
  public final String getLabel() {
    // getLabel, getPageNumber and lookupNumber all throw, so callers must not reach them.
    throw new IllegalStateException();
  }

  @Deprecated
  @Override
  public final int getPageNumber() {
    throw new IllegalStateException();
  }

  @Deprecated
  @Override
  public final int lookupNumber(String s){
    throw new IllegalStateException();
  }

  @Deprecated
  @Override
  public final boolean isStartOfRun() {
    return true;
  }

  @Deprecated
  @Override
  public final ElementScope getNone() {
    return null;
  }

  @Deprecated
  @Override
  public final int getColumns() {
    return columns;
  }

  @Deprecated
  @Override
  public final int lookupIndex(String token) {
    int stage = breakKeys.indexOf(token);
    // \n gives 1, \f and \l give 2, and anything else gives 0.
    switch (stage) {
      case 0:
        return 1;
      case 1:
      case 2:
        return 2;
      default:
        return 0;
    }
  }
}
