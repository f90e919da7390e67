/*
 * Handles a click on a fleet item of FleetPagerAdapter by either forwarding the click or opening a
 * details screen, depending on which constructor built the listener. In mode 0 the fleet goes to
 * the adapter's optional FleetClickListener. In mode 1 a FleetDetailsFragment is created with the
 * fleet as its argument and added on top of the navigation host, with its own back-stack entry.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.tallerio.api.model.Fleet;
import com.tallerio.gocharge.R;

public final class FleetItemClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: argument order picks the behaviour, with Fleet first giving 1
     * and the adapter first giving 0.
     */
    public final int mode;
    public final Fleet fleet;
    public final FleetPagerAdapter adapter;

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:
                FleetPagerAdapter fleetPagerAdapter = this.adapter;
                Fleet fleet = this.fleet;
                FleetPagerAdapter.FleetClickListener fleetClickListener = fleetPagerAdapter.clickListener;
                // The adapter's listener may be unset, and then the click does nothing.
                if (fleetClickListener != null) {
                    fleetClickListener.onFleetClick(fleet);
                }
                break;
            default:
                Fleet fleet2 = this.fleet;
                FleetPagerAdapter fleetPagerAdapter2 = this.adapter;
                FleetDetailsFragment fleetDetailsFragment = new FleetDetailsFragment();
                fleetDetailsFragment.setListener(new FleetItemBinder(fleetPagerAdapter2));
                android.os.Bundle args = new android.os.Bundle();
                // Stored under the key var1; putSerializable requires Fleet to be Serializable.
                args.putSerializable("var1", fleet2);
                fleetDetailsFragment.setArguments(args);
                FragmentActivity hostActivity = fleetPagerAdapter2.context;
                FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                // The same two animations serve for enter and exit and for the reverse transition
                // when the fragment is popped.
                transaction.setCustomAnimations(R.anim.top_swipe, R.anim.bottom_swipe, R.anim.top_swipe, R.anim.bottom_swipe);
                // add rather than replace keeps the current screen beneath the details fragment;
                // the fragment's toString serves as its tag.
                transaction.add(R.id.nav_host_fragment, fleetDetailsFragment, fleetDetailsFragment.toString());
                // The back-stack entry lets Back remove the details fragment again.
                transaction.addToBackStack(null);
                // commit only schedules the transaction; it is carried out later on the main
                // thread.
                transaction.commit();
                break;
        }
    }

    public FleetItemClickListener(Fleet fleet, FleetPagerAdapter fleetPagerAdapter) {
        this.mode = 1;
        this.fleet = fleet;
        this.adapter = fleetPagerAdapter;
    }

    public FleetItemClickListener(FleetPagerAdapter fleetPagerAdapter, Fleet fleet) {
        this.mode = 0;
        this.adapter = fleetPagerAdapter;
        this.fleet = fleet;
    }
}
