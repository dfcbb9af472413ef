/*
 * Holds process-wide app, device and session strings in public static fields with plain getters
 * and setters. AnalyticsEntry.initialize fills some of them, and MetricsRequest and TrackEvent
 * copy them when an instance is built, so later changes do not reach objects already created. The
 * class is abstract and keeps no instance state, and because the fields are public they can also
 * be written without the setters.
 */
package app.analytics;

public abstract class AppInfo {
    public static String carrier;
    public static String appId;
    public static String subAppId;
    public static String region;
    public static String sdkPlatform;
    public static String sdkVersion;
    public static String userId;
    public static String locale;
    public static String waVersion;
    public static String imei;
    public static String osVersion;
    public static String buildNumber;
    public static String appName;
    public static String pushToken;
    public static String channel;
    public static String sessionId;
    public static String timezone;
    public static String deviceBrand;

    static {
        // userId starts empty rather than null, so MetricsRequest copies an empty string when no
        // user was set; imei keeps a fixed placeholder until setImei replaces it.
        userId = "";
        AppInfo.imei = "000000000000000";
    }

    /**
     * Declared after the static block but with no initializer, so both stay null until their
     * setters run.
     */
    public static String deviceId;
    public static String deviceModel;

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static void setOsVersion(final String osVersion) {
        AppInfo.osVersion = osVersion;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * AnalyticsEntry.initialize passes the event's channel here, and each new TrackEvent copies
     * this value into sessionToken.
     */
    public static void setSessionId(final String sessionId) {
        AppInfo.sessionId = sessionId;
    }

    public static void setLocale(final String locale) {
        AppInfo.locale = locale;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setWaVersion(final String waVersion) {
        AppInfo.waVersion = waVersion;
    }

    public static void setTimezone(final String timezone) {
        AppInfo.timezone = timezone;
    }

    public static String getSdkPlatform() {
        return sdkPlatform;
    }

    public static String getTimezone() {
        return timezone;
    }

    public static void setCarrier(final String carrier) {
        AppInfo.carrier = carrier;
    }

    public static void setAppName(final String appName) {
        AppInfo.appName = appName;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getLocale() {
        return locale;
    }

    public static void setDeviceId(final String deviceId) {
        AppInfo.deviceId = deviceId;
    }

    public static String getDeviceBrand() {
        return deviceBrand;
    }

    public static void setDeviceBrand(final String deviceBrand) {
        AppInfo.deviceBrand = deviceBrand;
    }

    public static void setImei(final String imei) {
        AppInfo.imei = imei;
    }

    public static String getSubAppId() {
        return subAppId;
    }

    public static String getWaVersion() {
        return waVersion;
    }

    public static void setBuildNumber(final String buildNumber) {
        AppInfo.buildNumber = buildNumber;
    }

    public static void setAppId(final String appId) {
        AppInfo.appId = appId;
    }

    public static String getRegion() {
        return region;
    }

    public static void setRegion(final String region) {
        AppInfo.region = region;
    }

    public static void setSubAppId(final String subAppId) {
        AppInfo.subAppId = subAppId;
    }

    public static void setDeviceModel(final String deviceModel) {
        AppInfo.deviceModel = deviceModel;
    }

    public static String getCarrier() {
        return carrier;
    }

    public static void setSdkPlatform(final String sdkPlatform) {
        AppInfo.sdkPlatform = sdkPlatform;
    }

    public static String getPushToken() {
        return pushToken;
    }

    /**
     * Set from the event token in AnalyticsEntry.initialize; TrackEvent reads it back as
     * bufferedEventsToken.
     */
    public static void setSdkVersion(final String sdkVersion) {
        AppInfo.sdkVersion = sdkVersion;
    }

    public static void setUserId(final String userId) {
        AppInfo.userId = userId;
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * Set from the event open id; each new TrackEvent copies it into deviceToken.
     */
    public static void setPushToken(final String pushToken) {
        AppInfo.pushToken = pushToken;
    }

    /**
     * A separate field from DeviceIdentifiers.imei; MetricsRequest copies this one into imei2.
     */
    public static String getImei() {
        return AppInfo.imei;
    }

    /**
     * Separate from what initialize calls the event channel, which goes to sessionId instead.
     */
    public static void setChannel(final String channel) {
        AppInfo.channel = channel;
    }
}
