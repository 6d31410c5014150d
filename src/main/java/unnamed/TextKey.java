/*
 * A BaseKey that stores two strings, each checked first, and whose getText returns the second.
 */
package unnamed;

public final class TextKey extends BaseKey {
    public final String text;
    public TextKey(String value, String text) {
        super(0);
        Checks.requireString(value);
        this.value = value;
        Checks.requireString(text);
        this.text = text;
    }

    @Override
    public final String getText() {
        return this.text;
    }
}
