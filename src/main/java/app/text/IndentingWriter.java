/*
 * Wraps another XmlWriter held in delegate and forwards every call, adding a line break and
 * repeated indentString around markup so the output is indented. levels keeps per-depth flags and
 * depth is the current nesting. Opening calls first flush pending indentation, then clear the
 * child's flags, forward the call and descend. Closing calls add a break only where the level held
 * markup but no text, and then ascend. Text-like calls set a flag so no whitespace is added next
 * to text. The delegate must be assigned before any call, and breaks are written only when
 * indentEnabled is true.
 */
package app.text;

/**
 * XmlWriter with indentation
 */
public final class IndentingWriter extends BinaryWriter implements XmlWriter {
	/**
	 * Per-depth flag slots: bit 1 is set once markup was written at that depth and bit 2 once text
	 * was. Slot depth+1 is cleared before each child opens.
	 */
	public int[] levels;
	public int depth;
	public XmlWriter delegate;
	public boolean indentEnabled;
	public String indentString;
	/**
	 * Cached "\r\n" followed by indentation, built on first use and grown by writeIndent.
	 */
	public char[] buffer;
	/**
	 * True from an open until non-empty text or a close, so endBlock right after an open still
	 * puts the close on its own line.
	 */
	public boolean pendingBreak;

	public IndentingWriter() {
		// No output target is given to the base. Output goes through delegate, which the
		// constructor leaves null.
		super((OutputTarget) null);
		this.levels = new int[] { 0, 0, 0, 0 };
		this.depth = 0;
		this.indentString = "\t";
		this.buffer = null;
	}

	@Override
	public final void beginBlock(String tagName) {
		prepareLevel();
		this.delegate.beginBlock(tagName);
		markContent();
		this.depth++;
		this.pendingBreak = true;
	}

	@Override
	public final void beginElement(String ns, String tagName, String namespaceURI) throws WriterException {
		prepareLevel();
		this.delegate.beginElement(ns, tagName, namespaceURI);
		markContent();
		this.depth++;
		this.pendingBreak = true;
	}

	@Override
	public final void endBlock() {
		// An element opened with nothing textual after it gets its close at the parent's
		// indentation.
		if (this.pendingBreak) {
			writeIndent(this.depth - 1);
		} else if (this.depth > 0) {
			// A flag value of exactly 1 means markup but no text inside, so the close is indented.
			// If bit 2 is set, the close stays on the same line.
			if (this.levels[this.depth] == 1) {
				try {
					writeIndent(this.depth - 1);
				} catch (Exception e) {
				}
			}
		}
		this.delegate.endBlock();
		// depth stops at 0, so an extra close never makes it negative.
		if (this.depth > 0) {
			this.depth--;
		}
		this.pendingBreak = false;
	}

	@Override
	public final void endLevel() {
		if (this.depth > 0) {
			if (this.levels[this.depth] == 1) {
				try {
					writeIndent(this.depth - 1);
				} catch (Exception e) {
				}
			}
		}
		this.delegate.endLevel();
		if (this.depth > 0) {
			this.depth--;
		}
		this.pendingBreak = false;
	}

	@Override
	public final void unwind() {
		try {
			while (this.depth > 0) {
				endLevel();
			}
		} catch (Exception e) {
		}
		this.levels[this.depth] = 0;
	}

	@Override
	public final void writeAttribute(String name, String value) {
		this.delegate.writeAttribute(name, value);
		markContent();
	}

	@Override
	public final void writeComment(String text) {
		flushPending();
		this.delegate.writeComment(text);
		markContent();
	}

	@Override
	public final void writeCdata(String text) {
		this.delegate.writeCdata(text);
		markText(text);
	}

	@Override
	public final void writeChars(char[] buffer, int start, int len) {
		this.delegate.writeChars(buffer, start, len);
		// Passes " " when len is positive, so non-empty chars clear pendingBreak like text does
		// without converting the array.
		markText(len > 0 ? " " : "");
	}

	@Override
	public final void writeDoctype(String root, String publicId, String systemId, String internalDoctype) {
		flushPending();
		this.delegate.writeDoctype(root, publicId, systemId, internalDoctype);
		markContent();
	}

	@Override
	public final void writeEmptyElement(String name) throws WriterException {
		flushPending();
		this.delegate.writeEmptyElement(name);
		markContent();
	}

	@Override
	public final void writeEntity(String ns) throws EntityException {
		flushPending();
		this.delegate.writeEntity(ns);
		markContent();
	}

	@Override
	public final void writeText(String text) {
		this.delegate.writeText(text);
		markText(text);
	}

	@Override
	public final void writeProcessingInstruction(String text) {
		flushPending();
		this.delegate.writeProcessingInstruction(text);
		markContent();
	}

	@Override
	public final void writeRaw(String text) {
		this.delegate.writeRaw(text);
		markText(text);
	}

	public final void writeIndent(int level) {
		if (!this.indentEnabled) {
			return;
		}
		// The indentation chars plus the two-char line break. With indentEnabled false, which is
		// the field's default, nothing is written.
		int len = (this.indentString.length() * level) + 2;
		if (len <= 0) {
			return;
		}
		char[] bufferCache = this.buffer;
		if (bufferCache == null) {
			bufferCache = new StringBuilder("\r\n").append(this.indentString).toString().toCharArray();
			this.buffer = bufferCache;
		}
		// Grow the cached line break plus indentation until it covers the requested level.
		while (len > bufferCache.length) {
			// Each pass doubles the indentation part. With "\t", the 3-char "\r\n\t" becomes 4 and
			// then 6 chars, and a level-3 request (len 5) writes the first 5.
			char[] b = new char[((bufferCache.length - 2) * 2) + 2];
			System.arraycopy(bufferCache, 0, b, 0, bufferCache.length);
			System.arraycopy(this.buffer, 2, b, this.buffer.length, this.buffer.length - 2);
			this.buffer = b;
			bufferCache = b;
		}
		this.delegate.writeChars(bufferCache, 0, len);
	}

	public final void flushPending() {
		// Breaks and indents at the current depth unless text was already written at this depth,
		// or nothing at all was written at depth 0, so the first item of the document gets no
		// leading break.
		int blank = this.levels[this.depth] & 2;
		int currentLevel = this.levels[this.depth];
		if (!(blank != 0 || (this.depth <= 0 && currentLevel == 0))) {
			try {
				writeIndent(this.depth);
				if (this.depth > 0 && this.indentString.length() > 0) {
					markContent();
				}
			} catch (Exception e) {

			}
		}
	}

	public final void markText(String text) {
		// Bit 2 stays set for the rest of this depth, so later closes here get no indent.
		this.levels[this.depth] = (int) (this.levels[this.depth] | 2);
		if (!SimilarityMatcher.isEmpty(text)) {
			this.pendingBreak = false;
		}
	}

	public final void markContent() {
		this.levels[this.depth] = (int) (this.levels[this.depth] | 1);
	}

	public final void prepareLevel() {
		flushPending();
		// Doubles the array when depth+1 falls outside it; for example, 4 slots become 8 when
		// depth reaches 3.
		if (this.levels.length <= this.depth + 1) {
			int[] b = new int[this.levels.length * 2];
			System.arraycopy(this.levels, 0, b, 0, this.levels.length);
			this.levels = b;
		}
		this.levels[this.depth + 1] = 0;
	}
}
