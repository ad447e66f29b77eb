package app.layout;

import app.text.ExtensionList;

/**
 * Reads an extLst element: one extension for each ext child, known by its uri. The content of an
 * extension is passed over.
 */
public final class ExtensionListReader {
    private ExtensionListReader() {
    }

    /** The extensions read, each kept under its uri (as a chart's series, error bars and labels hold them). */
    public static app.text.KeyedList<Extension> readKeyed(ReaderContext context) {
        app.text.KeyedList<Extension> list = new app.text.KeyedList<>(0);
        for (Extension extension : read(context)) {
            list.put(extension.uri, extension, false);
        }
        return list;
    }

    public static ExtensionList<Extension> read(ReaderContext context) {
        XmlReader reader = context.reader;
        String containerName = reader.getLocalName();
        ExtensionList<Extension> extensions = new ExtensionList<>();
        while (reader.readNextChild(containerName)) {
            if ("ext".equals(reader.getLocalName())) {
                Extension extension = new Extension();
                while (reader.moveToNextAttribute()) {
                    if ("uri".equals(reader.getLocalName())) {
                        extension.uri = reader.getValue();
                    }
                }
                extensions.add(extension);
                reader.skipElement();
            } else {
                ChartReaderBase.skipElement(reader);
            }
        }
        return extensions;
    }
}
