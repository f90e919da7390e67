/*
 * Click handler for a PhotoListAdapter row whose position field picks the action: 0 only reads the
 * item, 1 selects the row, and any other value clears the row's item. The row index is read from
 * the holder at click time rather than stored.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final int position;

    public final PhotoListAdapter adapter;

    public final PhotoListAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        // A row whose position is unknown (after a change, before the next layout) takes no click.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        switch (position){
            case 0:
                // reads the clicked item; nothing else is done with it
                adapter.items.get(holder.getAdapterPosition());
                return;

            case 1:
                // Cleared items are empty strings and can't be selected; the old and new selected
                // rows are both redrawn.
                if (adapter.items.get(holder.getAdapterPosition()).length() != 0) {
                    int previous = adapter.getSelectedIndex();
                    adapter.setSelectedIndex(holder.getAdapterPosition());
                    adapter.notifyItemChanged(previous);
                    adapter.notifyItemChanged(adapter.getSelectedIndex());
                }
                return;

            default:
                // Clearing the selected row moves selection back to index 0. The item becomes ""
                // in place, so the list keeps its size, and every row is redrawn.
                if (adapter.getSelectedIndex() == holder.getAdapterPosition()) {
                    adapter.setSelectedIndex(0);
                }
                adapter.items.set(holder.getAdapterPosition(), "");
                adapter.notifyDataSetChanged();
                return;
        }
    }

    public ViewHolderClickListener(PhotoListAdapter adapter, PhotoListAdapter.ItemViewHolder holder, int position) {
        this.position = position;
        this.adapter=adapter;
        this.holder=holder;
    }
}
