package app.text;

/**
 * Identifiers are built once, while the interface is initialised. The helper methods run during
 * that step, in field order.
 */
public interface ObjectIds {
    public static final ObjectIdentifier oidOiw2 = new ObjectIdentifier("1.3.14.3.2.2");
    public static final ObjectIdentifier oidOiw3 = new ObjectIdentifier("1.3.14.3.2.3");
    public static final ObjectIdentifier oidOiw4 = new ObjectIdentifier("1.3.14.3.2.4");
    public static final ObjectIdentifier oidOiw7 = createOidOiw7();

    // Also builds the identifier 1.3.14.3.2.6, which is not kept.
    static ObjectIdentifier createOidOiw7() {
        new ObjectIdentifier("1.3.14.3.2.6");
        return new ObjectIdentifier("1.3.14.3.2.7");
    }

    public static final ObjectIdentifier oidOiw26 = createOidOiw26();

    // Also builds the identifiers 1.3.14.3.2.8, .9 and .17, which are not kept.
    static ObjectIdentifier createOidOiw26() {
        new ObjectIdentifier("1.3.14.3.2.8");
        new ObjectIdentifier("1.3.14.3.2.9");
        new ObjectIdentifier("1.3.14.3.2.17");
        return new ObjectIdentifier("1.3.14.3.2.26");
    }

    public static final ObjectIdentifier oidOiw27 = new ObjectIdentifier("1.3.14.3.2.27");
    public static final ObjectIdentifier oidOiw29 = new ObjectIdentifier("1.3.14.3.2.29");
    public static final ObjectIdentifier oidIdentifier = new ObjectIdentifier("1.3.14.7.2.1.1");
}
