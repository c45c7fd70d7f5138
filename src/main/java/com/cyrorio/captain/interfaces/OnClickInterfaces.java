/*
 * Groups listener interfaces: OnLoadMoreListener gets one onLoadMore call, and OnItemClickListener
 * declares nothing.
 */
package com.cyrorio.captain.interfaces;

public class OnClickInterfaces {

    public interface OnItemClickListener {

    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
