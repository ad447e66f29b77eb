/*
 * Wraps Bouncy Castle's ECDSASigner. init turns an EcPrivateKey or EcPublicKey into the library's
 * key parameters, with the key's curve converted by toParameters, then initialises the signer.
 * init must be called before the signer is used.
 */
package app.text;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;

/**
 * An ECDSA signer, set up to sign with a private key or to verify with a public key.
 */
public class EcSigner {
    public final ECDSASigner signer = new ECDSASigner();

    public void init(boolean forSigning, AsymmetricKey key) {
        if (key instanceof EcPrivateKey) {
            EcPrivateKey privateKey = (EcPrivateKey) key;
            this.signer.init(forSigning, new ECPrivateKeyParameters(privateKey.value, toParameters(privateKey.domain)));
        } else {
            // Any key that is not an EcPrivateKey is cast as a public key, so another key type
            // throws ClassCastException.
            EcPublicKey publicKey = (EcPublicKey) key;
            this.signer.init(forSigning, new ECPublicKeyParameters(publicKey.point, toParameters(publicKey.domain)));
        }
    }

    private static ECDomainParameters toParameters(EcDomain domain) {
        return new ECDomainParameters(domain.curve, domain.generator, domain.order, domain.cofactor);
    }
}
