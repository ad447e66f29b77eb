/*
 * Known-answer check for PKCS#1 v1.5 RSA transport. It encrypts fixed test data with a test key
 * and a given randomness source, then compares the result byte for byte with a stored ciphertext.
 * It then decrypts that ciphertext and expects the original data back.
 */
package app.text;

public final class Pkcs1SelfTest extends SelfTestBase {
   @Override
   public final void selfTest() {
      byte[] clear = HexCodec.decode("300603e8d5fdb52e4f9d1dea9cac60ef3500700f03f53b1437fee040ef2713ddd0419b69f5ffe92703999895ea4a111f9bb1333c8d5e115f70a41eb9e4a4ee4d20d7781e0c0765b1b3eb51bd96e9a1715c9be703e3dfa9c4195c001a64239709dfb135921ae6de5960d3e13abdf7cb54580db9922e969a9c4f3a35ac1d5c14958159a0e9259556c19daa793892151370012a215fb7a3d2f8daed098e47e9674edbebeba4bbb6c6b9f37d2bdaa218d0cbc1a70030ccb47f72a25168b0e1ef5a5570920db23f092db0be3dbfbee4babf4bd0e4a1355f45bc9e2a3947ed530d0fc66f77ba4167f16ea12f7ace82950de600ef555fb54bea15be1ec3d93e61af1e97");
      RsaPkcs1Cipher cipher = new RsaPkcs1Cipher(this.key.toParameters());
      // The randomness source must give the same padding on every run, or the encrypted output
      // could never equal the stored ciphertext.
      cipher.init(true, new CipherParams(RsaConstants.testEncryptKey, new RsaConstants.TestSource()));
      byte[] c = cipher.processBlock(RsaConstants.testData, 0, RsaConstants.testData.length);

      if (!ByteArrays.areEqual(clear, c)) {
         throw new CryptoException.SelfTestFailure("Self test PKCS#1.5 transport encrypt failed.");
      } else {
         // Decryption runs only after encryption matched. It works on the stored ciphertext rather
         // than on c, and NullParams takes the place of the random source.
         cipher.init(false, new CipherParams(RsaConstants.testDecryptKey, NullParams.INSTANCE));
         c = cipher.processBlock(clear, 0, clear.length);
         if (!ByteArrays.areEqual(RsaConstants.testData, c)) {
            throw new CryptoException.SelfTestFailure("Self test PKCS#1.5 transport decrypt failed.");
         }
      }
   }

   public final RsaConstants.KeyEntry key;


   public Pkcs1SelfTest(NamedKey h, RsaConstants.KeyEntry key) {
      super(h);
      this.key = key;
   }
}
