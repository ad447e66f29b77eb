/*
 * Holds a text style's values. Each new instance starts from class-wide defaults read from
 * Preferences, including one EngineSettings built when the class loads. New instances share the
 * default font and engine references. equals and applySettings cover the same eleven fields, so a
 * field added to one needs adding to the other.
 */
package app.layout;

import app.text.FontSpec;
import app.text.ObjectUtils;
import app.text.SimilarityMatcher;
import app.text.ValueRange;

/**
 * Value collection for text styles.
 */
public final class TextDefaults extends RecordBase
{
   /**
    * These defaults are read once at class load; preference changes made later do not reach them.
    */
   public static FontSpec DEFAULT_FONT = (FontSpec) Preferences.getValue(4230);

   public static int DEFAULT_SIZE = (Integer) Preferences.getValue(4340);

   public static boolean DEFAULT_BOLD = (Boolean) Preferences.getValue(4240);

   public static boolean DEFAULT_ITALIC = (Boolean) Preferences.getValue(4380);

   public static String DEFAULT_NAME = "";

   public static EngineSettings DEFAULT_ENGINE;

   public EngineSettings engine;

   public int size;

   public boolean bold;

   public boolean italic;

   public ValueRange fill;

   public boolean visible;

   public int width;

   public int height;

   public boolean locked;

   public FontSpec font;

   public String family;
   
   /** Default engine settings initializer. */
   static
   {
      // This single object becomes the engine of every instance made by the constructor, until a
      // caller replaces that instance's engine field.
      EngineSettings settings = new EngineSettings(null, false);
      DEFAULT_ENGINE = settings;

      boolean bit = (Boolean) Preferences.getValue(4350);
      // reset() is called before each assignment, and the same pattern repeats for every setting
      // below.
      settings.reset();
      settings.antialias = bit;

      // Scale and margin preferences are multiplied by 50, so a stored 2 becomes 100; spacing,
      // offset and grid values are used as stored.
      int value = (Integer) Preferences.getValue(4170) * 50;
      settings.reset();
      settings.scaleX = value;

      value = (Integer) Preferences.getValue(4190) * 50;
      settings.reset();
      settings.scaleY = value;

      value = (Integer) Preferences.getValue(4150);
      settings.reset();
      settings.spacing = value;

      value = (Integer) Preferences.getValue(4180);
      settings.reset();
      settings.offset = value;

      value = (Integer) Preferences.getValue(4160);
      settings.reset();
      settings.gridSize = value;

      value = (Integer) Preferences.getValue(4200);
      settings.reset();
      settings.gridStep = value;

      value = (Integer) Preferences.getValue(4210) * 50;
      settings.reset();
      settings.marginTop = value;

      value = (Integer) Preferences.getValue(4220) * 50;
      settings.reset();
      settings.marginBottom = value;

      value = (Integer) Preferences.getValue(4270) * 50;
      settings.reset();
      settings.marginLeft = value;

      value = (Integer) Preferences.getValue(4280) * 50;
      settings.reset();
      settings.marginRight = value;
      
      // commit runs only after every setting has been assigned.
      DEFAULT_ENGINE.commit();
   }

   public TextDefaults(LayoutHost owner)
   {
      super(owner);
      this.font = TextDefaults.DEFAULT_FONT;
      this.size = TextDefaults.DEFAULT_SIZE;
      this.bold = TextDefaults.DEFAULT_BOLD;
      this.italic = TextDefaults.DEFAULT_ITALIC;
      this.family = TextDefaults.DEFAULT_NAME;
      this.engine = TextDefaults.DEFAULT_ENGINE;
   }

   /** Whether the engine settings are present and default. */
   public final boolean hasEngine()
   {
      EngineSettings temp = this.engine;
      // Gives false both when there is no engine and when the engine is not default.
      return temp != null && temp.isDefault();
   }

   @Override
   public final boolean equals(Object obj)
   {
      if (obj == this)
         return true;
      
      // An object of another class is never equal, even if it has the same field values.
      if (!isSameClass(obj))
         return false;
      
      TextDefaults other = (TextDefaults) obj;
      // Nullable object fields go through null-tolerant comparisons, so two null engines, fonts or
      // fills count as equal.
      return this.size == other.size && this.bold == other.bold && this.italic == other.italic && SimilarityMatcher.areEqual(this.family, other.family)
            && this.visible == other.visible && this.width == other.width && this.height == other.height && ObjectUtils.safeEquals(this.engine, other.engine)
            && ObjectUtils.safeEquals(this.font, other.font) && ObjectUtils.safeEquals(this.fill, other.fill) && this.locked == other.locked;
   }

   /** Adds each setting to the record in a fixed order. */
   @Override
   public final void applySettings()
   {
      // Values are added in the same field set that equals compares.
      this.addInt(this.size);
      this.addBool(this.bold);
      this.addBool(this.italic);
      this.addObject(this.family);
      this.addBool(this.visible);
      this.addInt(this.width);
      this.addInt(this.height);
      this.addObject(this.engine);
      this.addObject(this.font);
      this.addObject(this.fill);
      this.addBool(this.locked);
   }
}
