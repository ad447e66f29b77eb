/*
 * Builds a numbering for this spec's index and stamps it with the spec's kind; a null source, or
 * an index outside both ranges, gives a DefaultNumbering.
 */
package app.layout;

public final class NumberingSpec extends BaseSpec {

    public int index;

    public final Numbering resolveNumbering(ByteArrays inputStream) {
        Numbering listData = null;

        // Indices 1 to 999 pick list index-1, so index 1 picks list 0; from 1001 up, definition
        // index-1001 is used; 0, negative indices and 1000 fall through.
        if (this.index > 0 && this.index <= 999) {
            ListSource document = inputStream.getSource();
            if (document != null) {
                listData = ((ListDocument) document).getLists().get(this.index - 1).build();
            }
        } else if (this.index >= 1001) {
            ListSource document = inputStream.getSource();
            if (document != null) {
                listData = ((ListDocument) document).getLists().getDefinition(this.index - 1001).build();
            }
        }

        if (listData == null)
            listData = new DefaultNumbering();

        listData.setKind(this.kind);
        return listData;
    }
}
