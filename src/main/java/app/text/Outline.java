/*
 * Outline entry that holds a title, a number, child items and the shared document state.
 * registerLink stores a link target under the link's id and numbers it from the writer's running
 * link count.
 */
package app.text;

import java.util.ArrayList;

public final class Outline {
   public DocumentState writer;
   public int objectNumber;
   public int number;
   public String label;
   public ArrayList<OutlineItem> items;

   public final void registerLink(PageRef pageInfo, LinkData link) {
      // Null page info or a link id of 0 registers nothing and leaves linkCount unchanged.
      if (pageInfo != null && link.id != 0) {
         LinkTarget target = new LinkTarget(this.label, pageInfo, link.id);
         ((IntKeyMap) this.writer.linkTargets).put(link.id, target, true);
         target.info.index = this.writer.linkCount;
         ++this.writer.linkCount;
      }

   }

   public Outline(String title, int number, DocumentState writer) {
      this.objectNumber = 0;
      this.items = new ArrayList();
      this.label = title;
      this.number = number;
      this.writer = writer;
   }
}
