package app.layout;

/**
 * Each instance gets its own buffer. scale starts at 0.
 */
public class ParserState extends ParserBase 
{	
	public Emitter context;
	public CountedSource buffer = new CountedSource();		
	
	public double scale = .0;
	
	public int depth;
	
	public boolean closed;

	/** The family of the style being read, such as "paragraph" or "text". */
	public String styleFamily;

	/** The state of the style this one is based on; null for a root style. */
	public ParserState parent;
	
}
