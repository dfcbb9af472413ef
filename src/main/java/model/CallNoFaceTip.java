package model;

import java.io.Serializable;

/**
 * The server's tip for a call made without a verified face; its callers read no field of it.
 */
public class CallNoFaceTip implements Serializable {
}
