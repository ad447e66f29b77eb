package app.layout;

import app.text.KeyedList;

/**
 * A field that builds its text from the name parts of a mail-merge record: it gives the name
 * format and the fields it knows, and makes the text of each name token it is handed.
 */
public interface NameTokenHandler {
    StyleContext getDocumentStyle();

    KeyedList<String> getFieldTable();

    /** The name format, such as "<<_TITLE0_ >><<_LAST0_>>". */
    String getPlainText();

    String processNameToken(NameTokenSource processor, NameToken token);
}
