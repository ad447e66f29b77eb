/*
 * create() returns a fresh FactoryStub on each call.
 */
package app.layout;

public final class FactoryStub extends BaseNode
{
	@Override
	public final ValueNode create()
	{
		return new FactoryStub();
	}
}
