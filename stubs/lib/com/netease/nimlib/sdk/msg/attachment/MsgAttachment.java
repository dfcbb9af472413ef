/*
 * Stand-in for NetEase NIM's msg.attachment.MsgAttachment (not served, can't run on a JVM): the
 * payload of a non-text message. The app's own custom messages implement it; toJson gives the
 * string that a registered MsgAttachmentParser turns back into the attachment.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
