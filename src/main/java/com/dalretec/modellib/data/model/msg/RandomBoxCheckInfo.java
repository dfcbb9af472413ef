/*
 * Serializable model that declares no fields or methods.
 */
package com.dalretec.modellib.data.model.msg;

import java.io.Serializable;

public class RandomBoxCheckInfo implements Serializable {
}
