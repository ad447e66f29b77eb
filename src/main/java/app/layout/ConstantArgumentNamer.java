/*
 * Argument namer that gives every argument the same fixed name, which is the text it was built
 * with. It also carries an owner stream, an optional name and a style Guid, none of which
 * createName reads.
 */
package app.layout;

import app.text.ByteStream;
import app.text.Guid;

public class ConstantArgumentNamer extends ArgumentNamer {
	public ByteStream owner;
	public String text;
	public Guid style;
	public String name;

	/**
	 * Leaves name null and style at the empty Guid.
	 */
	public ConstantArgumentNamer(final ByteStream owner, final String text) {
		this.owner = owner;
		this.text = text;
		this.style = Guid.EMPTY;
	}

    public ConstantArgumentNamer(final ByteStream owner, final String text, final String name, final Guid style) {
        this.owner = owner;
        this.text = text;
        this.name = name;
        this.style = style;
    }

	@Override
	public final String createName(final String s) {
		return this.text;
	}
}
