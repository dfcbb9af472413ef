/*
 * Declares one getter and one setter for each of five fields: the int upgrade and the strings
 * version, description, download and title.
 */
package io.realm;

public interface InitConfig_UpgradeRealmProxyInterface {
    public int realmGet$upgrade();
    public String realmGet$version();
    public String realmGet$description();
    public String realmGet$download();
    public String realmGet$title();
    public void realmSet$upgrade(int value);
    public void realmSet$version(String value);
    public void realmSet$description(String value);
    public void realmSet$download(String value);
    public void realmSet$title(String value);
}
