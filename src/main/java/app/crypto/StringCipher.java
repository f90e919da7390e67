/*
 * Converts a string to an XOR-pad form and back. encode draws a random key as long as the text's
 * bytes, XORs the two, wraps both through CryptoHelper and joins them with a separator from
 * StringDecryptor. decode reverses these steps, so both sides must use the same CryptoHelper
 * charset and separator: it splits on that separator and expects the key in part 0 and the XORed
 * bytes in part 1.
 */
package app.crypto;

import atd.strings.StringDecryptor;

import java.nio.charset.Charset;
import java.security.SecureRandom;

public final class StringCipher {

    private static final String secretKey = StringDecryptor.decrypt(-907932704181303L);


    public static String decode(String encodedString) {
        CryptoHelper cryptoHelper = CryptoHelper.getInstance();
        Charset mCharset = cryptoHelper.getCharset();
        String[] x = cryptoHelper.unwrap(encodedString).split(StringDecryptor.decrypt(-907924114246711L));
        String keyString = cryptoHelper.unwrap(x[0]);
        String cryptoString = cryptoHelper.unwrap(x[1]);
        byte[] key = keyString.getBytes(mCharset);
        byte[] cryptoKey = cryptoString.getBytes(mCharset);
        // XORing the stored bytes with the same key gives back the original bytes, because (t ^ k)
        // ^ k equals t.
        byte[] xor1 = xor(key, cryptoKey);
        return new String(xor1, mCharset);
    }

    public static String encode(String text) {
        String keyString;
        String cryptoString;
        CryptoHelper helper = CryptoHelper.getInstance();
        byte[] textString = text.getBytes(helper.getCharset());
        byte[] cryptokey = randomKey(textString.length);
        byte[] xor1 = xor(textString, cryptokey);
        keyString = helper.wrap(cryptokey);
        cryptoString = helper.wrap(xor1);
        return helper.wrapText(new StringBuilder(keyString)
                .append(StringDecryptor.decrypt(-907915524312119L))
                .append(cryptoString)
                .toString());
    }

    private static byte[] xor(byte[] _text, byte[] cryptokey) {
        byte[] encodedText = new byte[_text.length];
        for (int i = 0; i < _text.length; i++) {
            // The key repeats by index modulo its length; encode passes a key exactly as long as
            // the text, so each byte gets its own key byte. For empty text the loop never runs, so
            // a zero-length key is never used as a divisor.
            byte xorChar = (byte) (_text[i] ^ cryptokey[i % cryptokey.length]);
            encodedText[i] = xorChar;
        }
        return encodedText;
    }

    private static byte[] randomKey(int length) {
        byte[] key = new byte[length];
        SecureRandom random = new SecureRandom();
        random.nextBytes(key);

        // keep every key byte in the range 0..126
        for (int i = 0; i < length; i++) {
            // Math.abs widens the byte to int first, so -128 becomes 128 and 128 % 127 gives 1,
            // while -5 gives 5.
            key[i] = (byte) (Math.abs(key[i]) % 127);
        }
        return key;
    }

}
