package app.text;

/**
 * The curve of an EC key given by name; the name stays with the key.
 */
public class NamedEcDomain extends EcDomain {
    public final String name;

    public NamedEcDomain(NamedDomainParameters parameters) {
        super(parameters);
        this.name = parameters.name;
    }
}
