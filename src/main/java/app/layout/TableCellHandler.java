/*
 * An operation tied to an element node. When executed, it finds the nearest th or td above that
 * node and moves all of the cell's children into a new div styled to fill it. matches reports true
 * only when both operations resolve to the same cell element, compared by identity.
 */
package app.layout;

public class TableCellHandler extends Operation {
   public ElementNode tree;

   public TableCellHandler(ElementNode tree) {
      this.tree = tree;
   }

   /** The td and th entry of HtmlTreeBuilder's tag table, made with its options; no tree. */
   public TableCellHandler(int options) {
   }

   // Wraps the cell's content in a full-size inline-block div
   @Override
   public final void execute() {
      ElementNode cell = findCell();

      ElementNode div = new ElementNode("div", 0);
      StyleBuilder styleMap = new StyleBuilder();
      styleMap.add(new NamedStyle("display", new TextValue("inline-block"), (byte) 0));
      styleMap.add(new NamedStyle("overflow", new TextValue("visible"), (byte) 0));
      styleMap.add(new NamedStyle("height", new PercentValue(100.0), (byte) 0));
      styleMap.add(new NamedStyle("width", new PercentValue(100.0), (byte) 0));

      // If the cell's parent element has a height style, its length is added after the 100%
      // height; resolve is called before get reads the value.
      Renderer heightMatcher = cell.parent.getStyle().styles.find("height");
      if (heightMatcher != null) {
         heightMatcher.spec.resolve();
         LengthValue heightLength = (LengthValue)heightMatcher.spec.get();
         styleMap.add(new NamedStyle("height", new LengthValue(heightLength.value, heightLength.unit), (byte) 0));
      }

      div.attributes.add(new StyleAttribute(styleMap.build()));

      // Always takes index 0 until the cell is empty, so children keep their order inside the div.
      while (cell.children.getCount() != 0) {
         ChildNode child = cell.children.get(0);
         cell.children.remove(child);
         div.children.add(child);
      }

      cell.children.add(div);
   }

   @Override
   public final boolean matches(Operation operation) {
      TableCellHandler tableOp = (TableCellHandler) (!TableCellHandler.class.isInstance(operation) ? null : operation);
      return tableOp != null && this.findCell() == tableOp.findCell();
   }

   public final ElementNode findCell() {
      // The search starts at the node's parent, so the node itself is never taken as the cell; the
      // result is null when no th or td ancestor exists.
      ElementNode current = this.tree.parent;
      ElementNode cell = null;

      while (current != null && cell == null) {
         if ("th".equals(current.tagName) || "td".equals(current.tagName)) {
            cell = current;
         }

         if (cell == null) {
            current = current.parent;
         }
      }

      return cell;
   }
}
