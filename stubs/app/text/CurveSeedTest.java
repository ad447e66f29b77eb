// Stand-in for a self-test of the EC module, made with the factory whose engine it tests (none of its users shows what it checks).
package app.text;

public class CurveSeedTest {
    public final ValueFactory<?> factory;

    public CurveSeedTest(ValueFactory<?> factory) {
        this.factory = factory;
    }
}
