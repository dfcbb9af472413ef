/*
 * Exception carrying a numeric code and a message from the server; the message is also passed to
 * the Throwable, so getMessage and getMsg return the same text.
 */
package com.dalretec.modellib.net;

public class ApiError extends Exception {

    public int code;
    public String msg;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ApiError{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
