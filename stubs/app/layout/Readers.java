// Stand-in for the DOCX importer core's shared readers of block content and run properties (a subsystem none of its users shows): they read nothing.
package app.layout;

public final class Readers {
    public static final Content content = new Content();
    public static final Properties properties = new Properties();

    public static class Content {
        public void parseContent(DocumentReader reader) {
        }

        public void parseElement(DocumentReader reader) {
        }
    }

    public static class Properties {
        public void readRunProperties(DocumentReader reader, Emitter target) {
        }
    }
}
