package app.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Text form of {@link StringCipher}'s bytes: wrap gives Base64, unwrap reads it back as text.
 * ISO-8859-1 maps each byte to one char and back, so key and XORed bytes survive the trip.
 */
public final class CryptoHelper {

    private static final CryptoHelper INSTANCE = new CryptoHelper();

    public static CryptoHelper getInstance() {
        return INSTANCE;
    }

    public Charset getCharset() {
        return StandardCharsets.ISO_8859_1;
    }

    public String wrap(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public String wrapText(String text) {
        return wrap(text.getBytes(getCharset()));
    }

    public String unwrap(String wrapped) {
        return new String(Base64.decode(wrapped, Base64.NO_WRAP), getCharset());
    }
}
