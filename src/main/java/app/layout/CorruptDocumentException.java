/*
 * Checked exception for a document that can't be loaded, wrapping a cause or carrying a message.
 */
package app.layout;

public class CorruptDocumentException extends Exception {
	public CorruptDocumentException(Exception ex) {
		super("The document appears to be corrupted and cannot be loaded.", ex);
	}

	public CorruptDocumentException(String message) {
		super(message);
	}
}
