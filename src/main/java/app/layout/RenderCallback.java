/*
 * Declares the callback that receives a rendering error with its message, title, content and a
 * string.
 */
package app.layout;

import app.text.ByteStream;

public interface RenderCallback {
    void onError(ByteStream msg, ByteStream title, ByteStream content, String test) throws ParseFailure, CorruptDocumentException;
}
