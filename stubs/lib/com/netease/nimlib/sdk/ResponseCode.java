/*
 * Stand-in for NetEase NIM's ResponseCode (not served, can't run on a JVM): the result codes the
 * local IM stand-in gives.
 */
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** Login refused: empty account or token. */
    public static final int RES_EUIDPASS = 302;
    /** The asked-for user, team or message is not known locally. */
    public static final int RES_ENONEXIST = 404;
    /** The call threw. */
    public static final int RES_EXCEPTION = 1000;
}
