/*
 * Model class that declares no fields or methods.
 */
package com.dalretec.modellib.data.model.msg;

public class SendMsgBody {
}
