/*
 * A host implements this to react just before a recommended item opens, and to a selection change
 * reported with its position and tab name.
 */
package com.jaltarel.gchat.module.home;

public interface ItemClickStateCallback {

    void onItemClickPrepare();

    void onSelectionChanged(int position, String tabName);

}
