package app.layout;

/**
 * A run's ruby (w:ruby): alignment code (RubyAlignNames), sizes of the ruby and base text and the
 * raise in half-points, language id, and the ruby and base texts.
 */
public class RubyInfo {
    public int alignment;
    public int fontSize;
    public int raise;
    public int baseFontSize;
    public int languageId;
    public RunList rubyText = new RunList();
    public RunList baseText = new RunList();
}
