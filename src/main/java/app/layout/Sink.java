package app.layout;

/**
 * Where output goes: opened before it is written, flushed, and closed after.
 */
public interface Sink
{
	void open ();

	void flush ();

	void close ();
}
