package app.text;

/**
 * The art border styles (border styles from 64 on, as DocUtils.writeBorder numbers them from 1).
 */
public class ArtStyleTable {
}
