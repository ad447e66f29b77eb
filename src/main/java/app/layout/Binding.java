/*
 * Pairs a BindingTarget with an enabled flag; both fields stay public and mutable.
 */
package app.layout;

import app.text.BindingTarget;

public final class Binding
{
	public boolean enabled;
	public BindingTarget target;
	
	public Binding (BindingTarget target, boolean enabled)
	{
		super();
		this.target = target;
		this.enabled = enabled;
	}
}
