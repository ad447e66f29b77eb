package app.text;

import asn1.Asn1ObjectIdentifier;

/**
 * Well-known OID values.
 */
public interface OidRegistry
{
	/**
	 * OID 1.2.392.200011.61.1.1.1.2.
	 */
	public static final Asn1ObjectIdentifier oidTypeA =
		new Asn1ObjectIdentifier("1.2.392.200011.61.1.1.1.2");

	/**
	 * OID 1.2.392.200011.61.1.1.1.3.
	 */
	public static final Asn1ObjectIdentifier oidTypeB =
		new Asn1ObjectIdentifier("1.2.392.200011.61.1.1.1.3");

	/**
	 * OID 1.2.392.200011.61.1.1.1.4.
	 */
	public static final Asn1ObjectIdentifier oidTypeC =
		new Asn1ObjectIdentifier("1.2.392.200011.61.1.1.1.4");

	/**
	 * OID 1.2.392.200011.61.1.1.3.2.
	 */
	public static final Asn1ObjectIdentifier oidTypeD =
		new Asn1ObjectIdentifier("1.2.392.200011.61.1.1.3.2");

	/**
	 * OID 1.2.392.200011.61.1.1.3.3.
	 */
	public static final Asn1ObjectIdentifier oidTypeE =
		new Asn1ObjectIdentifier("1.2.392.200011.61.1.1.3.3");

	/**
	 * OID 1.2.392.200011.61.1.1.3.4.
	 */
	public static final Asn1ObjectIdentifier oidTypeF =
		new Asn1ObjectIdentifier("1.2.392.200011.61.1.1.3.4");
}
