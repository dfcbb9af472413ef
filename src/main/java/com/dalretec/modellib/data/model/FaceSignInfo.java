/*
 * Declares no fields; being Serializable, it can be passed as an extra.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

public class FaceSignInfo implements Serializable {
}
