/*
 * Defers parsing: each open call reads the elements from the stream parser and wraps them, with
 * the index, in a new ParsedObject.
 */
package app.text;

import java.io.IOException;

public final class LazyStreamSource implements Loadable, Encodable {
	public final StreamParser source;
	public final int index;

	@Override
	public final BodyEncoder open() throws IOException {
		return new ParsedObject(this.index, this.source.readElements());
	}

	@Override
	public final BodyEncoder openUnchecked() {
		try {
			return open();
		} catch (IOException e) {
			throw new ParsingException(e.getMessage(), e, 2);
		}
	}

	public LazyStreamSource(int i, StreamParser parser) {
		this.index = i;
		this.source = parser;
	}
}
