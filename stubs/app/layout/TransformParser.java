// Stand-in for the reader of a text's transform (a:xfrm in a:txSp): the transform is passed over and gives none.
package app.layout;

public final class TransformParser {
    private TransformParser() {
    }

    public static Object parseStyleRef(XmlReader reader, PropertyFlags flags) {
        ChartReaderBase.skipElement(reader);
        return null;
    }
}
