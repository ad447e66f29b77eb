/*
 * Sets up elliptic-curve algorithm descriptors and self-tested factories. The static initializer
 * builds the named specs, creates the signer factory, forces the nested value holders to load,
 * runs one signer creation and registers a key test under ecDefault. Each factory's create wraps a
 * new engine in SelfTestRunner.validate, with a test bound to that factory.
 * SignerFactory.createSigner turns a public key and a CurveSpec into a verifying DigestSigner,
 * while blindKeyPair and p256KeyPair build key pairs from an existing key or from fixed P-256
 * material.
 */
package app.text;

import app.font.StringJoiner;
import hash.ByteDigest;
import java.math.BigInteger;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.util.encoders.Hex;

public final class EcCurves
{
    public static final BigInteger TEST_VALUE;
    public static final NamedKey ecDefault;
    public static final NamedKey ecmqvSpec;
    public static final NamedKey ecCdhuSpec;
    public static final CurveSpec ecdsaSpec;
    /**
     * Assigned in the static block before its first create call; createSigner casts it to
     * LazyPointCache and relies on that.
     */
    public static final ValueFactory<EcSigner> lazyPoints;
    
    /**
     * Shifts the private scalar by TEST_VALUE modulo the curve order and recomputes the public
     * point from the generator, so the result is a consistent but different pair. If the reduced
     * value falls below LOWER_BOUND, TEST_VALUE is added once more without a second reduction. For
     * instance, the sum wraps to exactly 0 when value + TEST_VALUE is a multiple of the order.
     */
    public static EcKeyPair blindKeyPair(final EcKeyPair keyPair) {
        final EcPrivateKey privateKey = (EcPrivateKey)(AsymmetricKey)keyPair.privateKey;
        final EcDomain domain = (EcDomain)privateKey.domain;
        final BigInteger value = privateKey.value;
        BigInteger blinded = value.add(EcCurves.TEST_VALUE).mod(domain.order);
        if (blinded.compareTo(BigIntegerConstants.LOWER_BOUND) < 0) {
            blinded = blinded.add(EcCurves.TEST_VALUE);
        }
        final EcPrivateKey blindedKey = new EcPrivateKey(blinded, domain);
        final EcPublicKey publicKey = new EcPublicKey(domain.generator.multiply(blinded), domain);
        return new EcKeyPair(publicKey, blindedKey);
    }
    
    /**
     * Builds the domain from the library's named P-256 parameters and pairs a fixed private scalar
     * with a fixed encoded public point. The point is decoded as given rather than derived from
     * the scalar.
     */
    public static EcKeyPair p256KeyPair() {
        final X9ECParameters params = ECNamedCurveTable.getByName("P-256");
        final EcDomain domain = new EcDomain(new DomainParameters(params.getCurve(), params.getG(), params.getN(), params.getH(), params.getSeed()));
        final EcPrivateKey privateKey = new EcPrivateKey(new BigInteger("20186677036482506117540275567393538695075300175221296989956723148347484984008"), domain);
        final EcPublicKey publicKey = new EcPublicKey(domain.curve.decodePoint(Hex.decode("03596375E6CE57E0F20294FC46BDFCFD19A39F8161B58695B3EC5B3D16427C274D")), domain);
        return new EcKeyPair(publicKey, privateKey);
    }
    
    static {
        TEST_VALUE = new BigInteger("deadbeef", 16);
        ecDefault = new NamedKey("EC", null, null);
        ecmqvSpec = new NamedKey("ECMQV", AlgorithmType.ECMQV, null);
        ecCdhuSpec = new NamedKey("ECCDHU", AlgorithmType.ECCDHU, null);
        ecdsaSpec = new CurveSpec(new NamedKey("ECDSA", AlgorithmType.ECDSA, null), Digests.Presets.DEFAULT);
        final AlgorithmType ecdh = AlgorithmType.ECDH;
        if ((Object)ecdh instanceof NamedAlgorithm) {
            final String name = ((NamedAlgorithm)(Object)ecdh).algorithm.name;
        }
        else if ((Object)ecdh instanceof AgreementSpecs.KeySpec) {
            final StringBuilder builder = StringJoiner.concat("ECDH", "(");
            final NamedKey key = ((AgreementSpecs.KeySpec)(Object)ecdh).key;
            builder.append(key.name).append(")");
        }
        else if ((Object)ecdh instanceof AgreementSpecs.ParameterSpec) {
            final StringBuilder builder = StringJoiner.concat("ECDH", "(");
            final NamedKey key = ((AgreementSpecs.ParameterSpec)(Object)ecdh).key;
            builder.append(key.name).append(")");
        }
        final AlgorithmType eccdh = AlgorithmType.ECCDH;
        if ((Object)eccdh instanceof NamedAlgorithm) {
            final String name = ((NamedAlgorithm)(Object)eccdh).algorithm.name;
        }
        else if ((Object)eccdh instanceof AgreementSpecs.KeySpec) {
            final StringBuilder builder = StringJoiner.concat("ECCDH", "(");
            final NamedKey key = ((AgreementSpecs.KeySpec)(Object)eccdh).key;
            builder.append(key.name).append(")");
        }
        else if ((Object)eccdh instanceof AgreementSpecs.ParameterSpec) {
            final StringBuilder builder = StringJoiner.concat("ECCDH", "(");
            final NamedKey key = ((AgreementSpecs.ParameterSpec)(Object)eccdh).key;
            builder.append(key.name).append(")");
        }
        // The factory must exist before the create call further down in this block.
        lazyPoints = new LazyPointCache((byte)0);
        // reading the values forces the nested classes to initialise
        final Object seed = LazyCurveSeed.value;
        final Object order = LazyCurveOrder.value;
        final Object curveB = LazyCurveB.value;
        final Object domainParams = LazyDomainParams.value;
        ((LazyPointCache)lazyPoints).create();
        SelfTestRunner.register(ecDefault, new DefaultKeyTest(ecDefault));
    }
    
    /**
     * Pairs an algorithm key with the digest entry used to hash data before signing; a null entry
     * means no digest.
     */
    public static final class CurveSpec extends AlgorithmSpec
    {
        public final EnumNameEntry curveSpec;
        
        public CurveSpec(final NamedKey namedKey, final EnumNameEntry curveSpec) {
            super(namedKey);
            // In approved-only mode a missing digest is reported through ApprovedModeCheck.fail.
            // Otherwise null is accepted, and createSigner later substitutes NullDigest.
            if (curveSpec == null && ApprovedMode.isApprovedOnly()) {
                ApprovedModeCheck.fail(FailureReasons.MISSING_DIGEST);
            }
            this.curveSpec = curveSpec;
        }
    }
    
    public enum AlgorithmType
    {
        ECDSA, 
        ECDH, 
        ECCDH, 
        ECMQV, 
        ECCDHU;
    }
    
    public static final class SignerFactory extends OperatorFactory
    {
        protected SignerFactory() {
            super(0);
        }
        
        /**
         * Each call gets a new EcSigner from lazyPoints, initialised for verification (init with
         * false) on the caller's point. Named domain parameters stay named by being wrapped in
         * NamedEcDomain; others become a plain EcDomain. p2 must be EcPublicKeyData or the cast
         * fails.
         */
        public static SignatureOperator createSigner(final PublicKeyBase p2, final CurveSpec curveSpec) {
            final EcSigner signer = (EcSigner)((LazyPointCache)EcCurves.lazyPoints).create();
            final EnumNameEntry digestAlgorithm = curveSpec.curveSpec;
            ByteDigest digest;
            if (digestAlgorithm != null) {
                digest = Digests.create(digestAlgorithm);
            }
            else {
                // No digest was requested, so NullDigest is used in place of a hash.
                digest = new NullDigest();
            }
            final EcPublicKeyData keyData = (EcPublicKeyData)p2;
            final DomainParameters parameters = keyData.parameters;
            signer.init(false, new EcPublicKey(keyData.point, parameters instanceof NamedDomainParameters ? new NamedEcDomain((NamedDomainParameters)parameters) : new EcDomain(parameters)));
            return new DigestSigner<>(signer, digest, curveSpec);
        }
    }
    
    public static final class LazyCurveSeed extends ValueFactory
    {
        public static BigInteger value;
        
        @Override
        public final Object create() {
            // Each call validates a new CurveSeedEngine through SelfTestRunner under ecDefault,
            // with a test tied to this factory. The static value is set once, when the class
            // loads.
            return (CurveSeedEngine)SelfTestRunner.validate(EcCurves.ecDefault, new CurveSeedEngine(), new CurveSeedTest(this));
        }
        
        static {
            value = new BigInteger("cad5c428ea0645794bc5634549e08a3ed563bd0cf32e909862e08b41d4b6fc17", 16);
        }
    }
    
    public static final class LazyCurveOrder extends ValueFactory
    {
        public static final BigInteger value;
        
        @Override
        public final Object create() {
            // Same pattern as LazyCurveSeed: a new validated engine per call.
            return (CurveOrderEngine)SelfTestRunner.validate(EcCurves.ecDefault, new CurveOrderEngine(), new CurveOrderTest(this));
        }
        
        static {
            value = new BigInteger("cad5c428ea0645794bc5634549e08a3ed563bd0cf32e909862e08b41d4b6fc17", 16);
        }
    }
    
    public static final class LazyCurveB extends ValueFactory
    {
        public static final BigInteger value;
        
        @Override
        public final Object create() {
            // Same pattern: a new CurveBEngine is validated on every call.
            return (CurveBEngine)SelfTestRunner.validate(EcCurves.ecDefault, new CurveBEngine(), new CurveBTest(this));
        }
        
        static {
            value = new BigInteger("8cae3483c0d3dac87d1c1d32be8e7b7a3c1558bd01cb7e7bb37c1c81126b0f98", 16);
        }
    }
    
    public static final class LazyDomainParams extends ValueFactory
    {
        public static final byte[] value;
        
        @Override
        public final Object create() {
            // Same pattern: a new DomainParamsEngine is validated on every call.
            return (DomainParamsEngine)SelfTestRunner.validate(EcCurves.ecDefault, new DomainParamsEngine(), new DomainParamsTest(this));
        }
        
        static {
            value = Hex.decode("cad5c428ea0645794bc5634549e08a3ed563bd0cf32e909862e08b41d4b6fc17cad5c428ea0645794bc5634549e08a3ed563bd0cf32e909862e08b41d4b6fc17");
        }
    }
    
    public static final class LazyPointCache extends ValueFactory
    {
        public LazyPointCache(final byte b) {
        }
        
        @Override
        public final Object create() {
            // Returns a new validated EcSigner on every call; nothing is cached here.
            return (EcSigner)SelfTestRunner.validate(EcCurves.ecDefault, new EcSigner(), new SignerTest(this));
        }
    }
}
