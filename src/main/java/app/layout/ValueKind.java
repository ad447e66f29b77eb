/*
 * Abstract base holding an integer tag, with enabled state and priority left to subclasses.
 */
package app.layout;

public abstract class ValueKind
{
	public abstract boolean isEnabled();
	public abstract int getPriority();
	
	public int tag;
	
	public ValueKind(int tag){
		this.tag = tag;
	}
}
