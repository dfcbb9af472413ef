/*
 * Declares Realm get/set accessor pairs for ten String fields, among them two identifiers, a
 * status, a creation date, media sources, a description, a weight and a self flag.
 */
package io.realm;

public interface aHYOM3KZZ6_2 {

    public String realmGet$userid();

    public void realmSet$userid(String value);

    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$status();

    public void realmSet$status(String value);

    public String realmGet$create_date();

    public void realmSet$create_date(String value);

    public String realmGet$src();

    public void realmSet$src(String value);

    public String realmGet$description();

    public void realmSet$description(String value);

    /**
     * weight, like create_date and is_self, is typed as a String, so any numeric, date or flag
     * meaning is left for callers to parse.
     */
    public String realmGet$weight();

    public void realmSet$weight(String value);

    public String realmGet$avatar_video();

    public void realmSet$avatar_video(String value);

    public String realmGet$avatar();

    public void realmSet$avatar(String value);

    public String realmGet$is_self();

    public void realmSet$is_self(String value);

}
