/*
 * Reports type 16 and a range running from the start of the section named by option attribute 1 to
 * the position given by that section and paragraph attribute 0.
 */
package app.layout;

public final class ConstraintRef extends ChartModel implements RangeProvider {
    @Override
    public final int getType() {
        return 16;
    }

    @Override
    public final NodePosition getStart() {
        final Integer section = (Integer) getOptions().getAttr(1);
        return document.getSectionStart(section);
    }

    @Override
    public final NodePosition getEnd() {
        final Integer section = (Integer) getOptions().getAttr(1);
        final Integer para = (Integer) getOptions().getAttr(0);
        return document.getPosition(section, para);
    }
}
