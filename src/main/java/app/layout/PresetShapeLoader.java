/*
 * Reads the preset shape definitions resource line by line into a map from each shape's tag name
 * to its whole line. Both the reader and the stream are closed in finally blocks, even when
 * reading fails.
 */
package app.layout;

import app.text.ByteStream;
import app.text.LineReader;
import app.text.ObjectUtils;
import app.text.ResourceEntry;
import app.text.ResourceLoader;
import app.text.ResourceProvider;
import app.text.ResourceRegistry;
import app.text.SimilarityMatcher;
import java.util.HashMap;

public final class PresetShapeLoader {
  public static Object cacheLock = new Object();
  
  public static volatile HashMap<String, String> presetCache;
  
  public static HashMap<String, String> loadPresetShapes() {
    ResourceProvider<ResourceEntry> provider = ResourceRegistry.DEFAULT;
    ByteStream inputStream = ResourceLoader.open("Aspose.Words.Resources.PresetShapeDefinitions.xml", Document.class);
    HashMap<String, String> hashMap;
    try {
      LineReader lineReader = new LineReader(inputStream);
      try {
        hashMap = new HashMap<>(190);
        // The first two lines precede the shape entries.
        lineReader.readLine();
        lineReader.readLine();
        String str;
        // Reading stops at end of input or at the line holding the closing definitions tag,
        // whichever comes first.
        while ((str = lineReader.readLine()) != null && !SimilarityMatcher.containsAt(str, "</presetShapeDefinitons>", 5)) {
          int i = SimilarityMatcher.indexOf(str, "<", 5);
          int j = SimilarityMatcher.indexOf(str, ">", 5);
          // The end index simplifies to j, so the key is the text between the first '<' and the
          // first '>'; for "  <arc>" i is 2, j is 6, and the key is "arc".
          String string = str.substring(i + 1, j - i - 1 + i + 1);
          // Shape names are put through putUnique, so a repeated name is handled by that helper
          // rather than silently overwriting.
          ObjectUtils.putUnique(hashMap, string, str);
        } 
      } finally {
        lineReader.close();
      } 
    } finally {
      inputStream.close();
    } 
    return hashMap;
  }
}
