package app.layout;

import app.text.ByteStream;

/**
 * Options of the formats saved from the document's flow rather than from its page layout. When
 * layoutOutput is set and the page layout was built, the layout is written into it as XML too.
 */
public abstract class PackageFormat extends OutputOptions {
    public ByteStream layoutOutput;
}
