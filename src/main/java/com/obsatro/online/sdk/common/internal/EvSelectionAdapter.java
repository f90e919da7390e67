package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tallerio.api.model.Ev;

import java.util.List;

/** An EV list as MultiClickListener's case 28 reads it: a row's click hands a copy of its EV to the listener. */
public class EvSelectionAdapter {
    public final List<Ev> evs;
    public final Listener listener;

    public EvSelectionAdapter(List<Ev> evs, Listener listener) {
        this.evs = evs;
        this.listener = listener;
    }

    public interface Listener {
        void onEvSelected(Ev ev);
    }

    public static class EvSelectionViewHolder extends RecyclerView.ViewHolder {
        public EvSelectionViewHolder(View view) {
            super(view);
        }
    }
}
