/*
 * Forwards each adapter notification this observer overrides (full change, item range change,
 * insert, remove and move) to the list's updateEmptyState, and ignores the positions and counts.
 * The payload form of onItemRangeChanged reaches the two-argument override through the base class
 * default. Nothing happens until the observer is registered on an adapter.
 */
package app.base.view.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.lin.linbase.view.recyclerview.EmptyRecyclerView;

/**
 * Updates the list's empty state on every change of its adapter's data.
 */
public class EmptyViewDataObserver extends RecyclerView.AdapterDataObserver {
    private final EmptyRecyclerView recyclerView;

    public EmptyViewDataObserver(EmptyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        recyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        recyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        recyclerView.updateEmptyState();
    }
}
