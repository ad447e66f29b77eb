/*
 * Output handler that does nothing: count and separator are zero, and isEmpty answers false while
 * setting flushed.
 */
package app.layout;

public final class NoOpOutputHandler extends OutputHandler {
	public boolean flushed;

	@Override
	public final int getCount() {
		return 0;
	}

	public NoOpOutputHandler() {
		super(9);
	}

	@Override
	public final boolean isEmpty() {
		flushed = true;
		return false;
	}

	@Override
	public final char getSeparator() {
		return 0;
	}
}
