/*
 * Callback that reports item changes and refreshes in a blog list.
 */
package com.jaltarel.gchat.module.blogs;

import java.io.Serializable;

public interface BlogListCallback extends Serializable {
    void onListItemChanged(BlogListFragment fragment, int position);
    void onListRefreshed();
}
