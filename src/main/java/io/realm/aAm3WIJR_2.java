package io.realm;

/**
 * Accessor pairs for tag and text, each named after its field exactly.
 */
public interface aAm3WIJR_2 {
    public String realmGet$tag();

    public void realmSet$tag(String value);

    public String realmGet$text();

    public void realmSet$text(String value);
}
