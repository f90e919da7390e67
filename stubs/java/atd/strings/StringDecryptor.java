package atd.strings;

/**
 * Stand-in for the Adyen 3DS2 SDK's hidden-string table (not served). It decodes nothing and holds
 * no text: each id gives a stable token made from the id itself, distinct per id.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(long id) {
        return "atd_" + Long.toHexString(id);
    }
}
