/*
 * Declares matching get and set pairs for six String properties: before, addr, no_reporting,
 * frequency_before, status and frequency.
 */
package io.realm;

public interface InitConfig_ScreenshotRealmProxyInterface {
    public String realmGet$before();

    public void realmSet$before(String before);

    public String realmGet$addr();

    public void realmSet$addr(String addr);

    public String realmGet$no_reporting();

    public void realmSet$no_reporting(String no_reporting);

    public String realmGet$frequency_before();

    public void realmSet$frequency_before(String frequency_before);

    public String realmGet$status();

    public void realmSet$status(String status);

    public String realmGet$frequency();

    public void realmSet$frequency(String frequency);
}
