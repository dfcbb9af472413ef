// Stand-in for NetEase NIM AVChat's AVChatNetworkStats (the old RTC engine; not served, can't run on a JVM):
// per-account network stats handed to onCallStats; the app never reads them, so it has no members.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
