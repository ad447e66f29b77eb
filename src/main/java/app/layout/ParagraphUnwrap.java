/*
 * Operation that lifts a node out of an enclosing paragraph or heading. It climbs past any div
 * ancestors, and if the next parent is p or h1 to h6, splits that parent around the node. The
 * parent is replaced in the grandparent by a shallow clone holding the earlier children, then the
 * node, then a clone holding the later children. matches compares nodes by identity, so two
 * operations on the same node count as equal.
 */
package app.layout;

import java.util.ArrayList;

public class ParagraphUnwrap extends Operation {
	public ElementNode node;


	public ParagraphUnwrap(ElementNode nod) {
		this.node = nod;
	}

	@Override
	public final boolean matches(Operation opBase) {
		ParagraphUnwrap op = opBase instanceof ParagraphUnwrap ? (ParagraphUnwrap) opBase : null;
		return op != null && this.node ==
				op.node;
	}

	@Override
	public final void execute() {
		ChildNode nodSkel = this.node;

		ElementNode nodParent;
		// Div wrappers are climbed so the element that sits directly inside the paragraph is the
		// one split out.
		while ((nodParent = nodSkel.parent) != null &&
				"div".equals(nodParent.tagName)) {
			nodSkel = nodSkel.parent;
		}

		if ((nodParent = nodSkel.parent) != null &&
				("p".equals(nodParent.tagName) ||
						"h1".equals(nodParent.tagName) ||
						"h2".equals(nodParent.tagName) ||
						"h3".equals(nodParent.tagName) ||
						"h4".equals(nodParent.tagName) ||
						"h5".equals(nodParent.tagName) ||
						"h6".equals(nodParent.tagName))) {
			// split the paragraph into the part after, the node itself and the part before
			ArrayList alno = new ArrayList();
			int iChild = nodParent.children.indexOfChild(nodSkel);
			// Despite its name, this counts the children after the node: with 5 children and the
			// node at index 1, it is 3.
			int cchBefore = nodParent.children.getCount() - iChild - 1;
			if (cchBefore > 0) {
				ElementNode nodPara = (ElementNode) nodParent.cloneShallow();

				for (int i = 0; i < cchBefore; ++i) {
					// Each removal shifts the later children down, so the next child to move is
					// always at iChild + 1.
					ChildNode nod = nodParent.children.childAt(iChild + 1);
					nodParent.children.removeChild(nod);
					nodPara.children.addChild(nod);
				}

				alno.add(nodPara);
				alno.size();
			}

			// The node leaves the parent only after the later children have moved out, so iChild
			// still points at it.
			nodParent.children.removeChild(nodSkel);
			alno.add(nodSkel);
			alno.size();

			if (iChild > 0) {
				ElementNode nodPara = (ElementNode) nodParent.cloneShallow();

				for (int i = 0; i < iChild; ++i) {
					// Here the node is already gone, so the earlier children are always taken from
					// index 0.
					ChildNode nod = nodParent.children.childAt(0);
					nodParent.children.removeChild(nod);
					nodPara.children.addChild(nod);
				}

				alno.add(nodPara);
				alno.size();
			}

			// The parent must itself have a parent for the split to be reinserted.
			ElementNode nodGrandparent = nodParent.parent;
			int iParent = nodGrandparent.children.indexOfChild(nodParent);
			nodGrandparent.children.removeChild(nodParent);

			// Each piece is inserted at the same index, and the list order is after, node, before.
			// Each insertion pushes the earlier ones right, so the final order is before, node,
			// after.
			for (ElementNode nodChild : (ArrayList<ElementNode>) alno) {
				nodGrandparent.children.insertChild(iParent, nodChild);
			}

		}
	}
}
