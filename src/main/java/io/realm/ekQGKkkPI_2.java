package io.realm;

/**
 * Accessors for the persisted fields of a model class.
 */
public interface ekQGKkkPI_2 {
    /**
     * The setters take the same String types the getters return.
     */
    public String realmGet$tag();
    public String realmGet$text();

    public void realmSet$tag(String value);
    public void realmSet$text(String value);
}
