/*
 * Holds the settings of an analytics report, built in two steps. ReportEventBuilder takes the app
 * id, open id and base URL in its constructor, and takes the flags, channel and source id through
 * chained setters. build() then checks the required values and copies everything into a
 * ReportEvent through the builder's static accessors. The builder has no setter for token, so
 * token is copied only if its public field was assigned directly.
 */
package app.analytics;

import android.text.TextUtils;

public class ReportEvent {
    public String token;
    public boolean debug;
    public boolean sandbox;
    public String appId;
    public String baseUrl;
    public String openId;
    public String sourceId;
    public String channel;

    /**
     * Validates nothing itself. It relies on build() having already rejected an empty app id, base
     * URL or open id.
     */
    public ReportEvent(ReportEventBuilder builder) {
        this.debug = ReportEventBuilder.isDebug(builder);
        this.sandbox = ReportEventBuilder.isSandbox(builder);
        this.token = ReportEventBuilder.getToken(builder);
        this.channel = ReportEventBuilder.getChannel(builder);
        this.baseUrl = ReportEventBuilder.getBaseUrl(builder);
        this.appId = ReportEventBuilder.getAppId(builder);
        this.openId = ReportEventBuilder.getOpenId(builder);
        // Falls back to the app id when no source id was set
        this.sourceId = TextUtils.isEmpty(ReportEventBuilder.getSourceId(builder)) ? ReportEventBuilder.getAppId(builder) : ReportEventBuilder.getSourceId(builder);
    }

    /**
     * Returns the value already resolved in the constructor, never the builder's raw source id.
     */
    public String getSourceId() {
        return this.sourceId;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isSandbox() {
        return this.sandbox;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public String getChannel() {
        return this.channel;
    }

    public static class ReportEventBuilder {
        public String token;
        public boolean debug;
        public boolean sandbox;
        public String appId;
        public String sourceId;
        public String openId;
        public String channel;
        public String baseUrl;

        /**
         * Stores the three values build() requires but does not check them here, so an empty one
         * fails only when build() is called.
         */
        public ReportEventBuilder(String appId, String openId, String baseUrl) {
            this.appId = appId;
            this.openId = openId;
            this.baseUrl = baseUrl;
        }

        /**
         * Every setter returns this so calls can be chained before build().
         */
        public ReportEventBuilder setDebug(boolean isDebug) {
            this.debug = isDebug;
            return this;
        }

        public ReportEventBuilder setSandbox(boolean isSandbox) {
            this.sandbox = isSandbox;
            return this;
        }

        /**
         * These static accessors take the builder explicitly and do no null check, so a null
         * builder throws NullPointerException.
         */
        public static boolean isDebug(ReportEventBuilder builder) {
            return builder.debug;
        }


        public static boolean isSandbox(ReportEventBuilder builder) {
            return builder.sandbox;
        }

        public static String getAppId(ReportEventBuilder builder) {
            return builder.appId;
        }

        public static String getOpenId(ReportEventBuilder builder) {
            return builder.openId;
        }

        public static String getChannel(ReportEventBuilder builder) {
            return builder.channel;
        }

        public static String getToken(ReportEventBuilder builder) {
            return builder.token;
        }

        public static String getBaseUrl(ReportEventBuilder builder) {
            return builder.baseUrl;
        }

        public static String getSourceId(ReportEventBuilder builder) {
            return builder.sourceId;
        }

        public ReportEventBuilder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public ReportEventBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Checks appId, then baseUrl, then openId, and throws on the first one that is null or
         * empty. If appId and openId are both empty, only the appId message is reported.
         */
        public ReportEvent build() {
            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("appId must not be empty");
            }
            if (TextUtils.isEmpty(baseUrl)) {
                throw new IllegalArgumentException("baseUrl must not be empty");
            }
            if (TextUtils.isEmpty(openId)) {
                throw new IllegalArgumentException("openId must not be empty");
            }
            return new ReportEvent(this);
        }
    }
}
