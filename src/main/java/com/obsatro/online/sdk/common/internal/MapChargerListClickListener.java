/*
 * Handles clicks on MapChargerListAdapter rows. Branch 0 reports the tapped charger through
 * listener.onChargerClick, and any other branch toggles the charger's favourite status. Both
 * branches read the holder's adapter position when the click happens, so they pick the charger now
 * at that row, and they ignore the click when the position is NO_POSITION.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tallerio.api.model.Charger;
import com.tallerio.api.model.ChargerFavourite;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MapChargerListClickListener implements View.OnClickListener {
   public final int branch;
   public final MapChargerListAdapter adapter;
   public final MapChargerListAdapter.ChargerViewHolder holder;

   @Override
   public final void onClick(View it) {
      switch(this.branch) {
      case 0: {
         MapChargerListAdapter adapter = this.adapter;
         RecyclerView.ViewHolder holder = this.holder;
         int position = holder.getAdapterPosition();
         if (position == RecyclerView.NO_POSITION) {
            return;
         }
         Charger charger = adapter.chargers.get(position);
         adapter.listener.onChargerClick(charger);
         return;
      }
      default: {
         MapChargerListAdapter adapter = this.adapter;
         RecyclerView.ViewHolder holder = this.holder;
         int position = holder.getAdapterPosition();
         if (position == RecyclerView.NO_POSITION) {
            return;
         }
         Charger charger = adapter.chargers.get(position);
         List<ChargerFavourite> favourites = adapter.favourites;
         boolean isFavourite = false;
         // The instanceof check always holds for a List, so only emptiness matters. An empty
         // favourites list skips the search and counts as not favourite.
         if (!(favourites instanceof Collection) || !favourites.isEmpty()) {
            Iterator<ChargerFavourite> iterator = favourites.iterator();

            while(iterator.hasNext()) {
               // Favourites are matched by hardware id, and the search stops at the first match.
               if (Intrinsics.areEqual(iterator.next().getHwId(), charger.getHwId())) {
                  isFavourite = true;
                  break;
               }
            }
         }

         // This only asks the listener to add or remove the favourite. The adapter's favourites
         // list is not changed here.
         if (isFavourite) {
            adapter.listener.removeFavourite(charger);
         } else {
            adapter.listener.addFavourite(charger);
         }
         return;
      }
      }
   }

   public MapChargerListClickListener(MapChargerListAdapter adapter, MapChargerListAdapter.ChargerViewHolder holder, int branch) {
      this.branch = branch;
      this.adapter = adapter;
      this.holder = holder;
   }
}
