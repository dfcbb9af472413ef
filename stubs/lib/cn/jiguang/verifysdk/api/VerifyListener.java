/*
 * Stand-in for JiGuang JVerification's result listener.
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
