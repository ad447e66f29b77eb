// Stand-in for the readers of OMML math elements: the element is passed over.
package app.layout;

public final class MathOps {
    private MathOps() {
    }

    public static void parseNumerator(MathBuilder builder) {
        ChartReaderBase.skipElement(builder.source.reader);
    }

    public static void parseDenominator(MathBuilder builder) {
        ChartReaderBase.skipElement(builder.source.reader);
    }
}
