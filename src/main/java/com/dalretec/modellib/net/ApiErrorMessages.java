/*
 * Turns a failure thrown during a request into a Chinese message for the user, checking exception
 * types in a fixed order so that the first matching branch wins.
 */
package com.dalretec.modellib.net;

import app.util.NetworkUtils;

import core.AppContext;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLHandshakeException;

/**
 * 错误信息
 *
 */
public class ApiErrorMessages {

    /**
     * Returns an empty string for cancelled or empty streams, meaning nothing should be shown; for
     * an ApiError it returns the server's message, which may itself be null.
     */
    public static String getErrorMessage(Throwable e) {
        String errorMessage = "";
        if (e instanceof NoSuchElementException || e instanceof CancellationException) {

        } else if (e instanceof MalformedJsonException || e instanceof JsonSyntaxException) {
            errorMessage = "数据解析失败";
        } else if (e instanceof ApiError) {
            ApiError error = (ApiError) e;
            errorMessage = error.getMsg();
        } else if (e instanceof ConnectException) {
            errorMessage = "网络连接异常，请检查您的网络状态";
        } else if (e instanceof UnknownHostException
                || e instanceof SSLHandshakeException
                || e instanceof SocketTimeoutException) {

            // Host lookup, handshake and timeout failures count as a connectivity problem when the
            // device is offline; when online, only a timeout gets its own message and the other
            // two fall through to the empty string.
            if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                errorMessage = "网络连接异常，请检查您的网络状态";
            } else if (e instanceof SocketTimeoutException) {
                errorMessage = "网络连接超时，请检查您的网络状态，稍后重试";
            }
        } else {
            errorMessage = "未知异常,请稍后重试";
        }

        return errorMessage;
    }
}
