package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerio.api.model.Charger;

import java.util.List;

/**
 * A charger list with one selected card, as MultiClickListener's case 24 reads it; the rows are
 * bound by the list that extends it.
 */
public abstract class ChargerSelectAdapter extends RecyclerView.Adapter<ChargerSelectAdapter.ChargerSelectViewHolder> {
    public final Context context;
    public final List<Charger> chargers;
    public final ComparatorChargerAdapter.ChargerClickListener listener;
    public Integer selectedPosition;

    public ChargerSelectAdapter(Context context, List<Charger> chargers, ComparatorChargerAdapter.ChargerClickListener listener) {
        this.context = context;
        this.chargers = chargers;
        this.listener = listener;
    }

    public static class ChargerSelectViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;

        public ChargerSelectViewHolder(View view, CardView card) {
            super(view);
            this.card = card;
        }
    }
}
