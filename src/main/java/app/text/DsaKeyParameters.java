package app.text;

/**
 * A DSA key together with the domain parameters it belongs to.
 */
public class DsaKeyParameters implements Marker {
    public DsaParameters parameters;
}
