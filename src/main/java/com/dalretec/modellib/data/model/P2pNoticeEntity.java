/*
 * Serializable type with no fields, so it carries no data of its own.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

public class P2pNoticeEntity implements Serializable {
}
