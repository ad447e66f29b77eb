package app.core;

/**
 * Unit type, size mode and weight mode of a size, as SizeSpec.toSpec gives them.
 */
public final class SizeDescriptor {
    public int unitType;
    public int sizeMode;
    public int weightMode;

    public SizeDescriptor(int unitType) {
        this.unitType = unitType;
    }
}
