/*
 * Atom2 is a composite of Part children that cannot split or join, and it reports no root. It
 * routes a visitor's start call to visitAtomP and its end call to visitAtomQ. Its owner box is
 * taken through parentAtom, and its view is built lazily and then cached.
 */
package app.layout;

public class Atom2 extends CompositeNode<Part> {
  public StyleContext parentAtom;
  public AtomView cachedView;

  @Override
  public final int acceptStart(FlaggedNode visitor) {
    return visitor.visitAtomP(this);
  }

  @Override
  public final int acceptEnd(FlaggedNode visitor) {
    return visitor.visitAtomQ(this);
  }

  @Override
  public int getNodeType() {
    return 31;
  }

  @Override
  public boolean canAdopt(Node2 runNode) {
    return this.canContain(runNode);
  }

  @Override
  public final boolean isSameKind(Node2 node) {
    return node.getNodeType() == 32;
  }

  /**
   * Both spacing setters discard their argument, so spacing set through this node has no effect.
   */
  @Override
  public final void setLeftSpacing(int i) {
  }

  @Override
  public final void setRightSpacing(int i) {
  }

  @Override
  public final Node2 copyWith(boolean b, Options options) {
    Atom2 copy = (Atom2) super.copyWith(b, options);

    // Cleared so that the copy builds its own AtomView on its first getView call and has no owner
    // box until parentAtom is set again.
    copy.cachedView = null;
    copy.parentAtom = null;

    return copy;
  }

  @Override
  public final boolean canSplit() {
    return false;
  }

  @Override
  public final boolean canJoin() {
    return false;
  }

  @Override
  public final OwnerBox getOwnerBox() {
    // Gives null while parentAtom is unset, for example right after copyWith.
    return this.parentAtom == null ? null : this.parentAtom.getOwnerBox();
  }

  @Override
  public final RootNode getRoot() {
    return null;
  }

  /** The laid-out element of node; none while the document has not been laid out (no layout engine here). */
  public LayoutElement lookup(Node2 node) {
    return null;
  }

  /** The page margins the layout gives (MarginWriter); none are set. */
  public MarginSpec margins = new MarginSpec();

  public MarginSpec margins() {
    return margins;
  }

  public AtomView getView() {
    // The first call creates the view, and later calls return that same instance.
    if (cachedView == null) {
      cachedView = new AtomView(this);
    }
    return cachedView;
  }
}
