/*
 * Stand-in for NetEase NIM's msg.attachment.NotificationAttachment (not served, can't run on a
 * JVM): the payload of a team notification made by the IM server. With no IM server, the local
 * stand-in never makes one; code may still test for it.
 */
package com.netease.nimlib.sdk.msg.attachment;

public abstract class NotificationAttachment implements MsgAttachment {
}
