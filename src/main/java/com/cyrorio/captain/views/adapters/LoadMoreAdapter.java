package com.cyrorio.captain.views.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.interfaces.OnClickInterfaces;

/**
 * A list that asks its listener for the next page when the last visible row comes within five of
 * the end, as TripHistoryAdapter does, while the list shows it; setLoaded() lets it ask again. The
 * RecyclerView must already have a LinearLayoutManager.
 */
public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private OnClickInterfaces.OnLoadMoreListener onLoadMoreListener;
    private boolean isLoading;

    LoadMoreAdapter(RecyclerView recyclerView) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getAdapter() == LoadMoreAdapter.this && !isLoading && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 5) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnClickInterfaces.OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }
}
