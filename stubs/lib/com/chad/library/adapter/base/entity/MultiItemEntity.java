/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an item that tells a multi-type
 * adapter which view type it is.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
