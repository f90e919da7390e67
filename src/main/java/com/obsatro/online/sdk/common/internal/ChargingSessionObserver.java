package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallerio.api.model.ChargingSession;
import com.tallerio.components.MyTextView;
import com.tallerio.firebase.ChargingSessionData;
import com.tallerio.gocharge.R;

import java.util.Iterator;
import java.util.List;

/**
 * One observer type serves three sources, picked by branch; each updates the owner fragment's
 * session list and views.
 */
public final class ChargingSessionObserver implements Observer {
   // Selects which source this observer handles: 0 = session list, 1 = live session data, otherwise = removed session id
   public final int branch;
   public final ActualStatusFragment owner;

   @Override
   public final void onChanged(Object value) {
      ChargingSession found = null;
      switch(this.branch) {
      case 0: {
         ActualStatusFragment owner = this.owner;
         List sessions = (List)value;
         ActualStatusBinding binding = owner.binding;
         Intrinsics.checkNotNull(binding);
         ((SwipeRefreshLayout)binding.panelContainer).setRefreshing(false);
         // A null list gets the "without login" empty view with its own texts, icon and click
         // listener; an empty list goes through showEmptyState instead.
         if (sessions == null) {
            binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            View contentLl = (NestedScrollView)binding.contentLl;
            // 8 is View.GONE and 0 is View.VISIBLE.
            contentLl.setVisibility(8);
            binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            View rootView = (LinearLayout)((EmptyViewBinding)binding.emptyViewI).rootView;
            rootView.setVisibility(0);
            binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            ((MyTextView)((EmptyViewBinding)binding.emptyViewI).notificationTitle).setTranslatedText("realSessionsStatus_emptyViewWithoutLoginTitle");
            binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            ((MyTextView)((EmptyViewBinding)binding.emptyViewI).bodyMessage).setTranslatedText("realSessionsStatus_emptyViewWithoutLoginSubTitle");
            binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            ImageView icon = (ImageView)((EmptyViewBinding)binding.emptyViewI).notificationIconIv;
            Context context = owner.requireContext();
            icon.setImageDrawable(ContextCompatHelper.Drawables.getDrawable(context, R.drawable.ic_charger_placeholder));
            binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            ((LinearLayout)((EmptyViewBinding)binding.emptyViewI).rootView).setOnClickListener(new ChargingSessionClickListener(owner, 5));
         } else if (sessions.isEmpty()) {
            owner.showEmptyState();
         } else {
            binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            View rootView = (LinearLayout)((EmptyViewBinding)binding.emptyViewI).rootView;
            rootView.setVisibility(8);
            binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            View contentLl = (NestedScrollView)binding.contentLl;
            contentLl.setVisibility(0);
            // The list is stored before setupPager runs.
            owner.sessions = sessions;
            owner.setupPager();
         }
         return;
      }
      case 1: {
         ActualStatusFragment owner = this.owner;
         ChargingSessionData data = (ChargingSessionData)value;
         Iterator<ChargingSession> iterator = owner.sessions.iterator();
         while (iterator.hasNext()) {
            ChargingSession candidate = iterator.next();
            // Sessions are matched by id; only the first match is updated, and data for an unknown
            // id is ignored.
            if (Intrinsics.areEqual(candidate.getId(), data.id)) {
               found = candidate;
               break;
            }
         }

         ChargingSession session = found;
         if (session != null) {
            Number energy = data.energy;
            // Energy and cost keep their old values when the update lacks them, while duration and
            // state are always overwritten.
            if (energy != null) {
               session.setEnergy(energy.doubleValue());
            }

            Number cost = data.cost;
            if (cost != null) {
               session.setCost(cost.doubleValue());
            }

            session.setDuration(data.duration);
            session.setState(data.state);
            // Only the changed session is rebound, by its index in the list.
            owner.bindSession(owner.sessions.indexOf(session));
         }
         return;
      }
      default: {
         ActualStatusFragment owner = this.owner;
         String sessionId = (String)value;
         Iterator<ChargingSession> iterator = owner.sessions.iterator();
         while (iterator.hasNext()) {
            ChargingSession candidate = iterator.next();
            if (Intrinsics.areEqual(candidate.getId(), sessionId)) {
               found = candidate;
               break;
            }
         }

         ChargingSession session = found;
         if (session != null) {
            // Removing the last session rebuilds the pager and shows the empty state; otherwise
            // the selection resets to the first page.
            owner.sessions.remove(session);
            if (!owner.sessions.isEmpty()) {
               owner.selectedPosition = 0;
            } else {
               owner.setupPager();
               owner.showEmptyState();
            }
         }
         return;
      }
      }
   }

   public ChargingSessionObserver(ActualStatusFragment owner, int branch) {
      this.branch = branch;
      this.owner = owner;
   }
}
