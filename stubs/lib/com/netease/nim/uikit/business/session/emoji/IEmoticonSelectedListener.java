/*
 * Stand-in for NetEase NIM UIKit's business.session.emoji.IEmoticonSelectedListener (not served):
 * what the emoticon picker reports. key is the emoji text, or "/DEL" for the delete key.
 */
package com.netease.nim.uikit.business.session.emoji;

public interface IEmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
