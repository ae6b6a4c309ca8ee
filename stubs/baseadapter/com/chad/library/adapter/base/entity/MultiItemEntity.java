// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, 2.9.x), written from this app's calls.
package com.chad.library.adapter.base.entity;

/**
 * A list item that tells BaseMultiItemQuickAdapter which of its layouts it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
