package com.netease.nim.demo.avchat;

public final class AvChatHelper {
}
