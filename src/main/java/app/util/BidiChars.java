package app.util;

/**
 * Bidirectional character types of the Unicode bidirectional algorithm (UAX #9).
 */
public final class BidiChars {
    private BidiChars() {
    }

    /** Whether c has a weak bidirectional type: EN, ES, ET, AN, CS, NSM or BN. */
    public static boolean isWeakBidi(char c) {
        switch (Character.getDirectionality(c)) {
            case Character.DIRECTIONALITY_EUROPEAN_NUMBER:
            case Character.DIRECTIONALITY_EUROPEAN_NUMBER_SEPARATOR:
            case Character.DIRECTIONALITY_EUROPEAN_NUMBER_TERMINATOR:
            case Character.DIRECTIONALITY_ARABIC_NUMBER:
            case Character.DIRECTIONALITY_COMMON_NUMBER_SEPARATOR:
            case Character.DIRECTIONALITY_NONSPACING_MARK:
            case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                return true;
            default:
                return false;
        }
    }
}
