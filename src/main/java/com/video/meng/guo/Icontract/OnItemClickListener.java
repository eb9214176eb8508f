/*
 * Generic click callback that hands the listener the clicked item and its list position.
 */
package com.video.meng.guo.Icontract;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
