/*
 * CSS url value that writes its string inside url('...'), leaving nothing between the quotes when
 * the string is null, and returns the raw string as its value.
 */
package app.layout;

public class UrlValue extends CssValue {

    public String stringValue;

    @Override
    public final void appendTo(StringBuilder sb) {
        sb.append("url('");
        String s = this.stringValue;
        if (s != null) {
            sb.append(s);
        }

		sb.append("')");
	}

	@Override
	public final Object getValue() {
		return this.stringValue;
	}

	public UrlValue(String s) {
        super(6, s);
        this.stringValue = s;
	}
}
