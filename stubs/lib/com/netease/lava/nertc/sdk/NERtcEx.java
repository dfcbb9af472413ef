// Stand-in for NetEase NERTC's NERtcEx (the extended interface of the NERtc RTC engine, a device;
// not served, can't run on a JVM): the same single engine as NERtc, whose states it keeps.
package com.netease.lava.nertc.sdk;

public class NERtcEx extends NERtc {

    private static final NERtcEx INSTANCE = new NERtcEx();

    private NERtcEx() {
    }

    public static NERtcEx getInstance() {
        return INSTANCE;
    }
}
