/*
 * Delimiter element format, with each value stored under a numeric key. Each fence and separator
 * setter passes setOrRemove a flag that is false when the character equals its default.
 */
package app.layout;

public final class DelimiterFormat extends FormatDefaults
{

    @Override
    public final int getFieldCode() {
        return 6;
    }

    public final boolean isAutoSized() {
        // When no own value is set, the result is true.
        Object value = this.getOwnValue(15210);

        if (value != null) {
            return (Boolean) this.getValueOrDefault(15210);
        }

        return true;
    }

    public final void setSeparator(char c) {
        this.setOrRemove(15200, c, c != '\u2502');
    }

    public final void setClosingFence(char c) {
        this.setOrRemove(15190, c, c != ')');
    }

    public final void setOpeningFence(char c) {
        this.setOrRemove(15180, c, c != '(');
    }
}
