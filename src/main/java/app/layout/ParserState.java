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
	
}
