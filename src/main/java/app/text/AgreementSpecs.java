package app.text;

/**
 * The settings of a key agreement: by the key of its algorithm, or by its parameters' key.
 */
public final class AgreementSpecs {
    private AgreementSpecs() {
    }

    public static class KeySpec {
        public NamedKey key;
    }

    public static class ParameterSpec {
        public NamedKey key;
    }
}
