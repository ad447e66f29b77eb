/*
 * Consumes the reader until read returns false, filling one byte array per recognised element from
 * its base64 text. Elements that the base class handles in readKnownElement are passed over. Other
 * names are looked up in tagNames, and any name outside it throws IllegalStateException.
 */
package app.layout;

import app.text.ListUtil;
import app.text.TableTagSet;

/**
 * Reads the encrypted verifier hash and key values from their elements.
 */
public final class EncryptionInfoReader extends ElementRecord
{	


	/**
	 * The order here fixes the constructor's switch cases: index 0, 1 and 2 select the three
	 * fields in the same order.
	 */
	public static final TableTagSet	tagNames	= new TableTagSet("encryptedVerifierHashInput", "encryptedVerifierHashValue",
			"encryptedKeyValue");
	
	/**
	 * Verifier hash input
	 */
	public byte[] encryptedVerifierHashInput;
	/**
	 * Verifier hash value
	 */
	public byte[] encryptedVerifierHashValue;
	
	/**
	 * Encrypted key value
	 */
	public byte[] encryptedKeyValue;


	public EncryptionInfoReader(XmlReader reader) 
	{

		while (reader.read())
		{
			if (readKnownElement(reader))
				continue;

			switch (tagNames.indexOf(reader.getLocalName()))
			{
				case 0:
					encryptedVerifierHashInput = ListUtil.decodeBase64(reader.readText());
					continue;

				case 1:
					encryptedVerifierHashValue = ListUtil.decodeBase64(reader.readText());
					continue;

				case 2:
					encryptedKeyValue = ListUtil.decodeBase64(reader.readText());
					continue;

				default:
			}

			throw new IllegalStateException("Unknown tag name: " + reader.getLocalName());
		}
	}
}
