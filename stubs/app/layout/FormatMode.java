// Stand-in: how the formatting-copy pipeline copies (RunFormatter).
package app.layout;

public enum FormatMode {
    DEFAULT
}
