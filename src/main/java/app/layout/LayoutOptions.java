package app.layout;

/**
 * Layout options that can be copied and converted to {@link LayoutSettings}.
 */
public class LayoutOptions extends DocumentSource
{
   public boolean allowBreak;

   public boolean fixedWidth;

   public boolean hasBorder;

   public boolean enabled;

   public int margin;

   /**
    * Default limit when no source instance is copied.
    */
   public int limit = 100000;
   
   public int mode;
   
   /** Initializes a new instance of the {@link LayoutOptions} class. */
   public LayoutOptions()
   {
   }

   /**
    * Initializes a new instance of the {@link LayoutOptions} class based on an existing
    * instance.
    *
    * @param other the other instance to clone.
    */
   public LayoutOptions(LayoutOptions other)
   {
      // Copies every field declared here; the DocumentSource constructor below leaves them at
      // their defaults.
      super(other);
      this.allowBreak = other.allowBreak;
      this.fixedWidth = other.fixedWidth;
      this.hasBorder = other.hasBorder;
      this.margin = other.margin;
      this.enabled = other.enabled;
      this.limit = other.limit;
      this.mode = other.mode;
   }

   public LayoutOptions(DocumentSource source)
   {
      super(source);
   }

   /**
    * Returns a clone of the current instance.
    *
    * @return a clone of the current instance.
    */
   @Override
   public final DocumentSource copy()
   {
      return new LayoutOptions(this);
   }
   
   /**
    * limit is not carried over; depth comes from the inherited level, and compact is set only for
    * mode 1.
    */
   public final LayoutSettings toSettings()
   {
      LayoutSettings result = new LayoutSettings();
      result.allowBreak = allowBreak;
      result.fixedWidth = fixedWidth;
      result.hasBorder = hasBorder;
      result.depth = this.level;
      result.margin = margin;
      result.enabled = enabled;
      result.compact = mode == 1;
      return result;
   }
}
