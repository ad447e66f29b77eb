// Stand-in for the EC module's self-test of keys under a tag (EcCurves registers it; none of its users shows what it checks).
package app.text;

public class DefaultKeyTest {
    public final NamedKey key;

    public DefaultKeyTest(NamedKey key) {
        this.key = key;
    }
}
