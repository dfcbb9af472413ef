/*
 * Stand-in for NetEase NIM's SDKOptions (not served, can't run on a JVM). The local IM stand-in
 * has nothing to configure (no app key, server or push), so the options carry no settings;
 * NIMClient.init accepts them.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
}
