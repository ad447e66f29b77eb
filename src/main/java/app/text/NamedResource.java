/*
 * Builds a NamedElement from a name and a NameScope and adds nothing of its own.
 */
package app.text;

public class NamedResource extends NamedElement {
	public NamedResource(String name, NameScope repo) {
		super(name, repo);
	}
}
