/*
 * FlaggedNode is a base visitor that carries one int flag word. The word is used both as a
 * counter, through increment and decrement, and as a bit set, through addFlags and hasFlags. Every
 * visit method returns 0 unless a subclass overrides it, so a subclass handles only the node kinds
 * it needs. visitEntryT is the only visit method that forwards elsewhere.
 */
package app.layout;

import app.text.Pattern;

public abstract class FlaggedNode {
  public int flags;

  public boolean matchesPattern(Pattern heading) {
    return false;
  }

  public void incrementFlags() {
    // Adds to the whole word, so a carry can change bits set by addFlags. For example, flags 1
    // becomes 2, which clears the bit isFlagP tests.
    flags++;
  }

  public void decrementFlags(){
    // Stops at zero. A word with the sign bit set is negative, so it is never decremented.
    if (flags > 0) {
      flags--;
    }
  }

  public void addFlags(int viewFlags) {
    // Sets bits without counting, so repeating the same bits leaves the word unchanged.
    flags |= viewFlags;
  }

  public FlaggedNode(int flags) {
    this.flags = flags;
  }

  // Leaves the flags at zero.
  public FlaggedNode(int nodeFlags, FontDescriptor nodeText){
  }

  public boolean hasFlags(int expectedFlags) {
    // True only when every requested bit is set. For example, with flags 5, hasFlags(4) is true,
    // hasFlags(6) is false, and hasFlags(0) is always true.
    return (flags & expectedFlags) == expectedFlags;
  }

  public boolean hasPositiveFlags(){
    // The int is signed, so this is false whenever the sign bit is set, whatever the other bits
    // are.
    return flags > 0;
  }

  public boolean isFlagM() {
    return hasFlags(0x10000000);
  }

  public boolean isFlagN() {
    // Tests the sign bit alone, so it matches exactly when flags is negative.
    return hasFlags(0x80000000);
  }

  public boolean isFlagO(){
    return hasFlags(4);
  }

  public boolean isFlagP(){
    return hasFlags(1);
  }

  public int getFlags() {
    return flags;
  }

  public int sizeOfNode() {
    return 0;
  }

  /**
   * Each visit method below returns 0 by default, except visitEntryT.
   */
  public int visitLinkW(RangeEndNode linkOpen) {
    return 0;
  }
  public int visitLinkX(RangeStartNode linkClose) {
    return 0;
  }
  public int visitNodeY(Part part) {
    return 0;
  }

  public int visitNodeZ(ChildNode child) {
    return 0;
  }

  public int visitGlyphZ(StoryNode storyNode) {
    return 0;
  }

  public int visitNodeA(ChildNode child) {
    return 0;
  }

  public int visitTextX(Session session) {
    return 0;
  }

  public int visitTextY(Session session) {
    return 0;
  }

  public int visitPathB(CommentNode2 commentNode2) {
    return 0;
  }

  public int visitPathC(PathStart pathStart) {
    return 0;
  }

  public int visitPathD(PathEnd pathEnd) {
    return 0;
  }

  public int visitPathE(CommentNode2 commentNode2) {
    return 0;
  }

  public int visitFontF(StyleContext styleContext) {
    return 0;
  }

  public int visitFrameU(FrameNode frameNode) {
    return 0;
  }

  public int visitFontG(StyleContext styleContext) {
    return 0;
  }

  public int visitImageH(IndexedNode indexedNode) {
    return 0;
  }

  public int visitImageI(FieldNode fieldNode) {
    return 0;
  }

  public int visitFrameV(FrameNode frameNode) {
    return 0;
  }

  public int visitTableJ(FlagNode flagNode) {
    return 0;
  }

  public int visitFieldK(FieldStart fieldStart) {
    return 0;
  }

  public int visitGroupL(FieldBegin fieldBegin) {
    return 0;
  }

  public int visitMarkQ(AbstractNode abstractNode) {
    return 0;
  }

  public int visitMarkS(AbstractNode abstractNode) {
    return 0;
  }

  public int visitMarkR(SizedNode sizedNode) {
    return 0;
  }

  public int visitMarkT(SizedNode sizedNode) {
    return 0;
  }

  public int visitAtomP(Atom2 atom2) {
    return 0;
  }

  public int visitAtomQ(Atom2 atom2) {
    return 0;
  }

  public int visitListM(Footnote footnote) {
    return 0;
  }

  public int visitListN(Footnote footnote) {
    return 0;
  }

  public int visitItemO(Layout layout) {
    return 0;
  }

  public int visitEntryT(EntryNode entryNode) {
    // The EntryNode is passed on as a PageRef, so overriding visitLineI alone also covers entries.
    return visitLineI(entryNode);
  }

  public int visitLineI(PageRef pageRef) {
    return 0;
  }

  public int visitNoteR(NoteNode noteNode) {
    return 0;
  }

  public int visitNoteS(NoteNode noteNode) {
    return 0;
  }

  public int visitGlyphA(StoryNode storyNode) {
    return 0;
  }

  public int visitGlyphB(Item item) {
    return 0;
  }

  public int visitRunC(RunNode runNode) {
    return 0;
  }

  public int visitRunD(RunNode runNode) {
    return 0;
  }

  public int visitSpanE(StyleVisitor styleVisitor) {
    return 0;
  }

  public int visitSpanF(StyleVisitor styleVisitor) {
    return 0;
  }

  public int visitBlockG(LinkTarget linkTarget) {
    return 0;
  }

  public int visitBlockH(LinkTarget linkTarget) {
    return 0;
  }

  public int visitTokenN(Token token) {
    return 0;
  }

  public int visitTokenO(ParagraphStyle paragraphStyle) {
    return 0;
  }

  public int visitTokenP(ParagraphStyle paragraphStyle) {
    return 0;
  }

  public int visitRowM(RowNode rowNode) {
    return 0;
  }

  public int visitRowJ(RowNode rowNode) {
    return 0;
  }

  public int visitCellK(CellNode cellNode) {
    return 0;
  }

  public int visitCellL(CellEnd cellEnd) {
    return 0;
  }

  public int visitTextT(TextNode textNode) {
    return 0;
  }

  public int visitTextV(StyleNode styleNode) {
    return 0;
  }

  public int visitTextU(TextNode textNode) {
    return 0;
  }

  public int visitTextW(StyleNode styleNode) {
    return 0;
  }
}
