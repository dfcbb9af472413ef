/*
 * Represents a single tracked event. Field initializers give each instance a generated eventId and
 * copies of three AppInfo values at construction, and ofEvent fills the rest from the InfoProvider
 * obtained in the static block, the current time and the $Track category. Equality and hashing use
 * only type, device and timestamp.
 */
package app.analytics;

import java.util.Map;
import java.util.Objects;

public class TrackEvent {
    public static InfoProvider infoProvider;

    static {
        TrackEvent.infoProvider = InfoProvider.getInstance();
    }

    /**
     * Runs for both constructors, so even an empty TrackEvent gets an id and the AppInfo copies.
     */
    public String eventId = IdGenerator.generate(EventSender.buildId(null));
    public String deviceToken = AppInfo.getPushToken();
    public String sessionToken = AppInfo.getSessionId();
    public String bufferedEventsToken = AppInfo.getSdkVersion();
    public String type;
    public String device;
    public String channelKey;
    public String appKey;
    public String timestamp;
    public String extraInfo;
    public String extraData;
    public String extraValue;
    public String eventName;
    public String eventLabel;
    public Map<Object, Object> properties;
    public String category;

    public TrackEvent() {
    }

    public TrackEvent(String type2, String device2, String channelKey2, String appKey2, String timestamp2, String extraInfo2, String extraData2, String extraValue2, String eventName2, String eventLabel2, Map<Object, Object> properties2, String category2) {
        type = type2;
        device = device2;
        channelKey = channelKey2;
        appKey = appKey2;
        timestamp = timestamp2;
        extraInfo = extraInfo2;
        extraData = extraData2;
        extraValue = extraValue2;
        eventName = eventName2;
        eventLabel = eventLabel2;
        properties = properties2;
        category = category2;
    }

    public static TrackEvent ofEvent(String eventName2, String eventLabel2, Map<Object, Object> properties2, Boolean background) {
        // background is a Boolean, so passing null throws on unboxing; true gives type 8 and false
        // gives type 5.
        String type2 = background ? "8" : "5";
        return new TrackEvent(type2, infoProvider.getDeviceKey(), infoProvider.getChannelKey(), infoProvider.getAppKey(), String.valueOf(System.currentTimeMillis()), (String) null, (String) null, (String) null, eventName2, eventLabel2, properties2, "$Track");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TrackEvent that = (TrackEvent) o;
        // Example: two events of the same type from the same device in the same millisecond are
        // equal even with different names or properties.
        if (type.equals(that.type) && device.equals(that.device) && timestamp.equals(that.timestamp)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal events land in the same hash
        // bucket.
        return Objects.hash(new Object[]{type, device, timestamp});
    }
}
