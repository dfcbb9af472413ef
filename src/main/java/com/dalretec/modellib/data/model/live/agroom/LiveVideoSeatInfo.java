/*
 * Declares no fields or methods, so it holds no seat data.
 */
package com.dalretec.modellib.data.model.live.agroom;

public class LiveVideoSeatInfo {
}
