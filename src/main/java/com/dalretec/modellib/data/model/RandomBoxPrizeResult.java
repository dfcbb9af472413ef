/*
 * Serializable result type with no fields, so it carries no data.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

public class RandomBoxPrizeResult implements Serializable {
}
