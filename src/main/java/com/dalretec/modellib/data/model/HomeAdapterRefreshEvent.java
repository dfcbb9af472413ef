package com.dalretec.modellib.data.model;

/**
 * Posted when a user shown in the home lists changed (e.g. was greeted), so the lists redraw the
 * row of that user id.
 */
public class HomeAdapterRefreshEvent {
    public String id;
}
