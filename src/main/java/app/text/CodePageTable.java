package app.text;

/**
 * The character table of a code page, which maps such as CodePointMap are built for.
 */
public class CodePageTable {
}
