/*
 * Serves shape type template text by index from a bundled text resource that is loaded once, and
 * also serves shape definitions parsed from that text. The table loads lazily under double-checked
 * locking on a volatile field, and all definition lookups share one cache lock, so each index is
 * parsed at most once.
 */
package app.layout;

import app.text.ByteStream;
import app.text.CultureInfo;
import app.text.CultureContext;
import app.text.IndexedMap;
import app.text.LineReader;
import app.text.NameFilter;
import app.text.ObjectStack;
import app.text.ResourceLoader;

public final class ShapeTypeTable {
    public static Object loadLock = new Object();
    public static volatile IndexedMap<String> shapeTypes = null;
    public static IndexedMap<ShapeDefinition> definitionCache = new IndexedMap<>(0);
    public static Object cacheLock = new Object();

    public static String shapeTypeName(int index) {
        if (shapeTypes == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // loading the table twice; the volatile field publishes the finished table.
            synchronized (loadLock) {
                if (shapeTypes == null) {
                    shapeTypes = loadShapeTypes();
                }
            }
        }
        return shapeTypes.get(index);
    }

    /** The template XML of the shape type; empty for a type that has none. */
    public static String getShapeTypeXml(int shapeType) {
        return shapeTypeName(shapeType);
    }

    public static ShapeDefinition loadDefinition(int index) {
        try {
            synchronized (cacheLock) {
                ShapeDefinition definition = definitionCache.get(index);
                if (definition == null) {
                    // A missing key gets a null placeholder before parsing, so an empty name, or a
                    // parse that throws, leaves null cached, and later calls return null without
                    // parsing again.
                    if (definitionCache.indexOfKey(index) < 0) {
                        definitionCache.put(index, (ShapeDefinition) null, false);
                        String shapeName = shapeTypeName(index);
                        if (NameFilter.isNonEmpty(shapeName)) {
                            ShapeReader reader = new ShapeReader(shapeName);
                            char[] tokenChars = ShapeParser.TOKEN_CHARS;
                            // The tokenizer is reset before ShapeParser walks the text into the
                            // visitor, whose result is then cached.
                            reader.getTokenizer().reset();
                            ShapeVisitor visitor = new ShapeVisitor(null);
                            ShapeParser.parse(reader, visitor);
                            definition = visitor.result;
                            definitionCache.put(index, definition, false);
                        }
                    } else {
                        definition = definitionCache.get(index);
                    }
                }
                return definition;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static IndexedMap<String> loadShapeTypes() {
        ObjectStack<CultureInfo> cultures = CultureContext.current;
        ByteStream stream = ResourceLoader.open("Aspose.Words.Resources.ShapeTypes.txt", StyleContext.class);
        IndexedMap<String> table;
        try {
            LineReader reader = new LineReader(stream);
            try {
                table = new IndexedMap<>(220);
                // shape type indices start at -2
                int index = -2;
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // Keys follow line order: the first line is type -2, the second is -1 and the
                    // third is 0.
                    table.put(index, line, true);
                    index++;
                }
            } finally {
                // The reader is closed before the stream, each in its own finally, so the stream
                // closes even when reading fails.
                reader.close();
            }
        } finally {
            stream.close();
        }
        return table;
    }
}
