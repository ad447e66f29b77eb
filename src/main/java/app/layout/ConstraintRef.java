package app.layout;

public final class ConstraintRef extends ChartModel implements RangeProvider {
    @Override
    public final int getType() {
        return 16;
    }

    @Override
    public final Position getStart() {
        final Integer section = (Integer) getParameters().valueAt(1);
        return document.getSectionStart(section);
    }

    @Override
    public final Position getEnd() {
        final Integer section = (Integer) getParameters().valueAt(1);
        final Integer para = (Integer) getParameters().valueAt(0);
        return document.getPosition(section, para);
    }
}
