package guard.text.secure.store.codec.runtime;

/**
 * Stand-in for the string-hiding runtime that the app is built with: it decodes nothing and hands
 * its argument back unchanged.
 */
public final class StringVault {
    private StringVault() {
    }

    public static String decode(String hidden) {
        return hidden;
    }
}
