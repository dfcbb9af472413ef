package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * A third-party login profile; it travels as a Serializable Intent extra.
 */
public interface TPUserInfo extends Serializable {
}
