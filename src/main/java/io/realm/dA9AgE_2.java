/*
 * Declares Realm get/set accessor pairs for an int code and three String fields: info, dm and ca.
 */
package io.realm;

public interface dA9AgE_2 {
    int realmGet$code();

    public void realmSet$code(int value);

    String realmGet$info();

    public void realmSet$info(String value);

    String realmGet$dm();

    public void realmSet$dm(String value);

    String realmGet$ca();

    public void realmSet$ca(String value);
}
