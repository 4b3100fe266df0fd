/*
 * Keeps a separate empty view and this list in opposite visibility, based on whether the current
 * adapter has items. The shared observer is moved from the old adapter to the new one on each
 * setAdapter call. updateEmptyState runs after both setAdapter and setEmptyView, so either call
 * order ends with the right view shown.
 */
package com.lin.linbase.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.view.recyclerview.EmptyViewDataObserver;

/**
 * 列表为空时显示空视图并隐藏自身
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Built once with this view; only the adapter that is current holds it.
     */
    private final AdapterDataObserver adapterDataObserver = new EmptyViewDataObserver(this);

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.recyclerview.R.attr.recyclerViewStyle);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until both an empty view and an adapter are set. A count of 0 shows the empty
     * view and hides the list as GONE; any other count does the reverse.
     */
    public void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible =
                    getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Read before super.setAdapter replaces it, so the observer can be taken off the old
        // adapter and is not left registered on two adapters.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
