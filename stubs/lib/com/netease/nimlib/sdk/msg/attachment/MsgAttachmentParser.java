/*
 * Stand-in for NetEase NIM's msg.attachment.MsgAttachmentParser (not served, can't run on a JVM):
 * turns the string that a custom attachment's toJson made back into the attachment (registered
 * with MsgService.registerCustomAttachmentParser).
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
