/*
 * Declares Realm get/set accessor pairs for an int number and a String userid.
 */
package io.realm;

public interface caQ3h_2 {
    public int realmGet$number();

    public void realmSet$number(int value);

    public String realmGet$userid();

    public void realmSet$userid(String value);
}
