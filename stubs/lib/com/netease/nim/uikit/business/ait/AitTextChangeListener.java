/*
 * Stand-in for NetEase NIM UIKit's business.ait.AitTextChangeListener (not served): the input box,
 * told by AitManager to insert a mention or to remove what is left of one.
 */
package com.netease.nim.uikit.business.ait;

public interface AitTextChangeListener {
    void onTextAdd(String content, int start, int length);

    /** Remove the characters from start to start + length - 1 (exclusive). */
    void onTextDelete(int start, int length);
}
