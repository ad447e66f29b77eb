/*
 * Abstract named transform that creates a Decoder from settings; getAlias returns null unless
 * overridden.
 */
package app.text;

public abstract class Transform
{
	public abstract Decoder createDecoder(Context2 settings);

	public String getAlias()
	{
		return null;
	}

	public abstract String getName();

	public Transform()
	{
		
	}
}
