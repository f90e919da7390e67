/*
 * Keeps a charging-status fragment in step with three observed sources, and the branch value
 * passed to the constructor picks which one this instance handles. Branch 0 receives the session
 * list. A null list shows a clickable empty view, an empty list calls showEmptyState, and a
 * non-empty list is stored with setSessions before setupPager builds the pager from it. Branch 1
 * receives live ChargingSessionData and patches the matching session in place. Any other branch
 * receives a removed session id and deletes that session. The last two branches read and change
 * owner.getSessions(), so they act only on sessions that branch 0 has already stored.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.tallerio.api.model.ChargingSession;
import com.tallerio.components.MyTextView;
import com.tallerio.firebase.ChargingSessionData;
import com.tallerio.gocharge.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChargingSessionObserver implements Observer<Object> {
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
         ViewBindingHolder binding = owner.getBinding();
         Intrinsics.checkNotNull(binding);
         // Refreshing is stopped before the outcome is chosen, so the pull-to-refresh spinner ends
         // on every list update, including null.
         binding.getSwipeRefreshLayout().setRefreshing(false);
         // A null list is kept apart from an empty one: null gets its own title and subtitle keys
         // plus a click handler, while an empty list goes to owner.showEmptyState. The visibility
         // values 8 and 0 are View.GONE and View.VISIBLE.
         if (sessions == null) {
            binding = owner.getBinding();
            Intrinsics.checkNotNull(binding);
            View contentLl = binding.getContentLl();
            contentLl.setVisibility(8);
            binding = owner.getBinding();
            Intrinsics.checkNotNull(binding);
            View rootView = binding.getEmptyViewI().getRoot();
            rootView.setVisibility(0);
            binding = owner.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.getEmptyViewI().titleTv.setTranslatedText("realSessionsStatus_emptyViewWithoutLoginTitle");
            binding = owner.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.getEmptyViewI().subTitleTv.setTranslatedText("realSessionsStatus_emptyViewWithoutLoginSubTitle");
            binding = owner.getBinding();
            Intrinsics.checkNotNull(binding);
            ImageView icon = binding.getEmptyViewI().imageView;
            Context context = owner.requireContext();
            icon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_charger_placeholder));
            binding = owner.getBinding();
            Intrinsics.checkNotNull(binding);
            (binding.getEmptyViewI().getRoot()).setOnClickListener(new ChargingSessionClickListener(owner, 5));
         } else if (sessions.isEmpty()) {
            owner.showEmptyState();
         } else {
            binding = owner.getBinding();
            Intrinsics.checkNotNull(binding);
            View rootView = binding.getEmptyViewI().getRoot();
            rootView.setVisibility(8);
            binding = owner.getBinding();
            Intrinsics.checkNotNull(binding);
            View contentLl = binding.getContentLl();
            contentLl.setVisibility(0);
            // The list must be stored before setupPager runs, since the pager is built from
            // owner's sessions.
            owner.setSessions(sessions);
            owner.setupPager();
         }
         return;
      }
      case 1: {
         ActualStatusFragment owner = this.owner;
         ChargingSessionData data = (ChargingSessionData)value;
         Iterator<ChargingSession> iterator = owner.getSessions().iterator();
         while (iterator.hasNext()) {
            ChargingSession candidate = iterator.next();
            // Intrinsics.areEqual is a null-tolerant equals, so a null session id matches a null
            // data id.
            if (Intrinsics.areEqual(candidate.getId(), data.id)) {
               found = candidate;
               break;
            }
         }

         ChargingSession session = found;
         // Updates for an id that is not in the current list are dropped without any view change.
         if (session != null) {
            Number energy = data.energy;
            // A null energy or cost leaves the earlier value on the session, whereas duration and
            // state are copied every time.
            if (energy != null) {
               session.setTotalPower(energy.doubleValue());
            }

            Number cost = data.cost;
            if (cost != null) {
               session.setEstimatedPrice(cost.doubleValue());
            }

            session.setTimeCharged(data.duration);
            session.setStatus(data.state);
            // The session's position in owner's list is passed to bindSession to redraw that
            // entry.
            owner.bindSession(owner.getSessions().indexOf(session));
         }
         return;
      }
      default: {
         ActualStatusFragment owner = this.owner;
         String sessionId = (String)value;
         Iterator<ChargingSession> iterator = owner.getSessions().iterator();
         while (iterator.hasNext()) {
            ChargingSession candidate = iterator.next();
            if (Intrinsics.areEqual(candidate.getId(), sessionId)) {
               found = candidate;
               break;
            }
         }

         ChargingSession session = found;
         if (session != null) {
            owner.getSessions().remove(session);
            // After a removal the selection goes back to 0, whichever session was removed. When
            // the list becomes empty, the pager is rebuilt from the empty list before the empty
            // state is shown.
            if (!owner.getSessions().isEmpty()) {
               owner.setSelectedPosition(0);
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
