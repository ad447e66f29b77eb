/*
 * An unchecked IllegalStateException subtype that carries only a message.
 */
package app.layout;

public final class InvalidPartStateException extends IllegalStateException
{
  public InvalidPartStateException(String message)
  {
    super(message);
  }
}
