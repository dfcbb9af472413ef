package com.dalretec.modellib.data.model;

/**
 * EventBus event: the user's online (call-accept) state changed.
 */
public class OnlineRefreshEvent {
    public boolean isOnline;
}
