/*
 * Unchecked argument exception that carries only a message.
 */
package app.text;

public final class InvalidArgumentException extends IllegalArgumentException {
   public InvalidArgumentException(String message) {
      super(message);
   }
}
