/*
 * Sends a batch of TrackEvents in one POST. uploadEvents builds a MetricsRequest, which copies the
 * static AppInfo values when it is constructed, and puts the event list in it. It then adds four
 * of the request's fields as parameters, sends the whole object as a JSON body and passes the
 * outcome to the caller's callback. AppInfo values set after construction are not included.
 */
package app.analytics;

import com.webank.mbank.wehttp2.WeOkHttp;
import com.webank.mbank.wehttp2.WeReq;

import java.util.List;

public class MetricsUploader {
    public static void uploadEvents(final WeOkHttp weOkHttp, final List<TrackEvent> events, final WeReq.Callback<Object> callback) {
        final MetricsRequest request = new MetricsRequest();
        request.events = events;
        weOkHttp.post("").param("app_id", request.appId2)
                .param("sub_app_id", request.subAppId2)
                .param("wa_version", request.waVersion2)
                .param("metrics_os", request.metricsOs)
                .bodyJson(request)
                .execute(callback);
    }

    /**
     * Subclasses AppInfo, whose members are all static, so it inherits no instance state; its own
     * fields are per-instance copies filled by the initializer below.
     */
    public static class MetricsRequest extends AppInfo {
        public String carrier2;
        public String appId2;
        public String subAppId2;
        public String sdkPlatform2;
        public String sdkVersion2;
        public String waVersion2;
        public String region2;
        public String imei2;
        public String metricsOs;
        public String osVersion2;
        public String channel2;
        public String deviceId2;
        public String timezone2;
        public String locale2;
        public String appName2;
        public List<TrackEvent> events;
        public String deviceBrand2;
        public String userId2;

        {
            // sdkVersion2 and metricsOs are fixed literals, while the other fields copy whatever
            // AppInfo holds, including null for fields never set.
            sdkVersion2 = "v1.0.5";
            metricsOs = "android";
            carrier2 = AppInfo.getCarrier();
            appId2 = AppInfo.getAppId();
            subAppId2 = AppInfo.getSubAppId();
            sdkPlatform2 = AppInfo.getSdkPlatform();
            waVersion2 = AppInfo.getWaVersion();
            region2 = AppInfo.getRegion();
            imei2 = AppInfo.getImei();
            userId2 = AppInfo.getUserId();
            deviceBrand2 = AppInfo.getDeviceBrand();
            osVersion2 = AppInfo.getOsVersion();
            channel2 = AppInfo.getChannel();
            deviceId2 = AppInfo.getDeviceId();
            timezone2 = AppInfo.getTimezone();
            locale2 = AppInfo.getLocale();
            appName2 = AppInfo.getAppName();
        }
    }
}
