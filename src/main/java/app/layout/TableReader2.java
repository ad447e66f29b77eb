/*
 * Reads WordML table content from the reader's element stream and builds the document tree. Tables
 * are ParagraphStyle nodes and rows are StoryNode nodes, each appended to reader.current, which
 * then moves into the new node. readTables loops over tbl elements, and readTableRow dispatches
 * each child by its index in TABLE_ELEMENTS, recursing into nested and unexpected elements.
 * endTable closes the current table: it pops the scope, drops the table if it has no rows, and
 * otherwise registers it unless the options are limited.
 */
package app.layout;

import app.text.SimilarityMatcher;
import app.text.TableTagSet;

public final class TableReader2 {
   /**
    * Order matters: readTableRow switches on the index of each name in this set. Indexes 0 to 5
    * are handled directly, and 6 (tbl), 7 (p) and 8 (sectPr) are handled in the default branch.
    */
   public static final TableTagSet TABLE_ELEMENTS = new TableTagSet("tblPr", "tblGrid", "tr", "annotation", "permStart", "permEnd", "tbl", "p", "sectPr");

   public static void readTables(WordMlReader reader, ParagraphAttributes format) {
      while(reader.getElementReader().isAtElement("tbl", 0)) {
         readTableRow(reader, format);
      }

   }

   public static void readTableRow(WordMlReader reader, ParagraphAttributes format) {
      ElementReader element;
      // Custom XML wrappers are reported and stepped over.
      while(true) {
         element = reader.getElementReader();
         element.moveToContent();
         if (!reader.isInCustomXml()) {
            break;
         }

         reader.warn(1, 13, "Violation of i4i's patent #5,787,449. Custom xml will no longer be supported.");
         if (!element.nextChild(element.getLocalName())) {
            endTable(reader);
            reader.current.append(new Session(reader.getDocument()));
            ParagraphStyle table = new ParagraphStyle(reader.getDocument());
            reader.current.append(table);
            reader.current = table;
            readTables(reader, (ParagraphAttributes)format.deepClone());
            return;
         }
      }

      switch(TABLE_ELEMENTS.indexOf(element.getLocalName())) {
         case 0:
            TablePropertiesReader.read(format, reader, false);
            return;
         case 1:
            // The grid is read only when the options are not limited; otherwise the element is
            // skipped.
            if (!reader.options.isLimited()) {
               TableGridReader.read(element, ((ParagraphStyle)reader.current).getTableProperties(), null);
               return;
            }

            element.skip();
            return;
         case 2:
            TableTagSet rowElements = RowReader.ROW_ELEMENTS;
            // Each row gets its own copy of the format, so properties read inside the row do not
            // leak into the table format or into later rows.
            ParagraphAttributes rowFormat = (ParagraphAttributes)format.deepClone();
            StoryNode row = new StoryNode(reader.getDocument(), rowFormat);
            reader.current.append(row);
            reader.current = row;
            ElementReader rowReader = reader.getElementReader();
            String rowName = rowReader.getLocalName();

            while(rowReader.nextChild(rowName)) {
               RowReader.readElement(reader, rowFormat);
            }

            // The row scope is popped before the grid is applied, so reader.current no longer
            // points at the row. With limited options the switch breaks and the method simply
            // returns.
            reader.popScope(6);
            if (!reader.options.isLimited()) {
               TableGridReader.applyToRow(row, reader.index);
               return;
            }
            break;
         case 3:
            AnnotationReader.read(reader);
            return;
         case 4:
            DocUtils.readPermStart(reader);
            return;
         case 5:
            DocUtils.readPermEnd(reader);
            return;
         default:
            element = reader.getElementReader();
            int nested = TABLE_ELEMENTS.indexOf(element.getLocalName());
            ParagraphStyle table;
            // For a nested tbl, the current table is ended and the nested body is read. For p, the
            // table is ended and the paragraph is read by the font service. sectPr is skipped. Any
            // other name is warned about and its children are read as table content.
            if (nested != 6) {
               if (nested != 7) {
                  if (nested != 8) {
                     reader.warn(16777216, 13, SimilarityMatcher.format("Unexpected element '{0}:{1}' at table level while reading WordML file.", element.getPrefix(), element.getLocalName()));
                     String name = element.getLocalName();

                     while(element.nextChild(name)) {
                        readTableRow(reader, format);
                     }

                     return;
                  }

                  element.skip();
                  return;
               }

               endTable(reader);
               ServiceRegistry.fontService.read(reader, null);
               table = new ParagraphStyle(reader.getDocument());
            } else {
               endTable(reader);
               readTableBody(reader);
               table = new ParagraphStyle(reader.getDocument());
            }

            // After a nested table or paragraph, a new empty table becomes current, so any
            // remaining rows land in it. endTable later removes it if it stays empty.
            reader.current.append(table);
            reader.current = table;
            return;
      }
   }

   public static void readTableBody(WordMlReader reader) {
      // Starts a fresh table with an empty format, reads every consecutive tbl element into it,
      // and then closes it.
      ParagraphStyle table = new ParagraphStyle(reader.getDocument());
      reader.current.append(table);
      reader.current = table;
      ParagraphAttributes format = new ParagraphAttributes();

      for(ElementReader element = reader.getElementReader(); element.isAtElement("tbl", 0); element = reader.getElementReader()) {
         readTableRow(reader, format);
      }

      endTable(reader);
   }

   public static void endTable(WordMlReader reader) {
      ParagraphStyle table = (ParagraphStyle)reader.current;
      reader.popScope(5);
      // A table without rows is removed from the tree instead of being registered.
      if (table.getFirstRow() == null) {
         table.remove();
      } else if (!reader.options.isLimited()) {
         reader.registerTable(table);
      }

   }
}
