package app.text;

/**
 * Well-known OID values.
 */
public interface OidRegistry
{
	/**
	 * OID 1.2.392.200011.61.1.1.1.2.
	 */
	public static final ObjectId oidTypeA =
		new ObjectId("1.2.392.200011.61.1.1.1.2");

	/**
	 * OID 1.2.392.200011.61.1.1.1.3.
	 */
	public static final ObjectId oidTypeB =
		new ObjectId("1.2.392.200011.61.1.1.1.3");

	/**
	 * OID 1.2.392.200011.61.1.1.1.4.
	 */
	public static final ObjectId oidTypeC =
		new ObjectId("1.2.392.200011.61.1.1.1.4");

	/**
	 * OID 1.2.392.200011.61.1.1.3.2.
	 */
	public static final ObjectId oidTypeD =
		new ObjectId("1.2.392.200011.61.1.1.3.2");

	/**
	 * OID 1.2.392.200011.61.1.1.3.3.
	 */
	public static final ObjectId oidTypeE =
		new ObjectId("1.2.392.200011.61.1.1.3.3");

	/**
	 * OID 1.2.392.200011.61.1.1.3.4.
	 */
	public static final ObjectId oidTypeF =
		new ObjectId("1.2.392.200011.61.1.1.3.4");
}
