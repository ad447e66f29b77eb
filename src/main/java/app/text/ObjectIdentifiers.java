package app.text;

public interface ObjectIdentifiers {
    Oid baseOid = new Oid("1.2.410.200004.1.4");
    Oid extOid = createExtOid();

    static Oid createExtOid() {
        new Oid("1.2.410.200004.1.7");
        new Oid("1.2.410.200004.1.15");
        return new Oid("1.2.410.200004.7.1.1.1");
    }

    boolean initialized = initOidRegistry();

    static boolean initOidRegistry() {
        new Oid("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
