/*
 * Abstracts a large integer value, exposing it as a BigInteger together with its bit length.
 */
package app.text;

import java.math.BigInteger;

public interface BigNumber
{
	public abstract BigInteger toBigInteger();

	public abstract int getBitLength();
}
