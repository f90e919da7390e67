/*
 * Long-press handler that removes the pressed photo's URL from the adapter's list and redraws the
 * whole list.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

public final class RemoveItemLongClickListener implements View.OnLongClickListener {
    public final PhotoAdapter adapter;
    public final PhotoAdapter.PhotoViewHolder holder;

    public RemoveItemLongClickListener(PhotoAdapter photoAdapter, PhotoAdapter.PhotoViewHolder photoViewHolder) {
        this.adapter = photoAdapter;
        this.holder = photoViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        final PhotoAdapter photoAdapter = this.adapter;
        final PhotoAdapter.PhotoViewHolder photoViewHolder = this.holder;
        // The position is read at press time, so it reflects earlier removals that shifted items.
        photoAdapter.photoUrls.remove(photoViewHolder.getAbsoluteAdapterPosition());
        photoAdapter.notifyDataSetChanged();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
