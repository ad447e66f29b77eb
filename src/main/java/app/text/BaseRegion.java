/*
 * Abstract base with public edge coordinates, a level and a fill byte.
 */
package app.text;

public abstract class BaseRegion {
  public int left, right, bottom, top, level;
  public byte fill = (byte)0x80;
}
