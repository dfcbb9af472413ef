/*
 * Stand-in for JiGuang JVerification's data-collection switches (kept, never used).
 */
package cn.jiguang.verifysdk.api;

/**
 * The builder's switches are only stored: setCollectControl in this stub ignores them, unlike the
 * real SDK, which applies them.
 */
public class JVerifyCollectControl {
    public boolean mac = true;
    public boolean imei = true;
    public boolean cell = true;

    public static class Builder {
        private final JVerifyCollectControl control = new JVerifyCollectControl();

        public Builder mac(boolean enable) {
            control.mac = enable;
            return this;
        }

        public Builder imei(boolean enable) {
            control.imei = enable;
            return this;
        }

        public Builder cell(boolean enable) {
            control.cell = enable;
            return this;
        }

        public JVerifyCollectControl build() {
            return control;
        }
    }
}
