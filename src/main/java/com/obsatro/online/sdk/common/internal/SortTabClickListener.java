/*
 * Click handling for a MapListFragment, where mode selects one of six actions. Modes 0, 1 and 2
 * switch the list sort to price, relevance or distance. Mode 3 opens a ChargersListFragment, mode
 * 4 re-applies the current sort, and any other value opens this app's system settings page. Each
 * sort branch first stores selectedTab. Unless e() on expireView returns true, it then moves the
 * ViewPager back to page 0, selects one of the three tab views, deselects the other two and calls
 * applySort. Distance needs a known location; without one, the click goes to a permission check or
 * a location load instead.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.tallerio.components.MyTextView;
import com.tallerio.gocharge.R;

public final class SortTabClickListener implements View.OnClickListener {
    public final int mode;
    public final MapListFragment owner;

    public SortTabClickListener(MapListFragment mapListFragment, int i) {
        this.mode = i;
        this.owner = mapListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int currentMode = this.mode;
        int i = 0;
        MapListFragment mapListFragment = this.owner;
        switch (currentMode) {
            case 0:
                int initToken = MapListFragment.classInitToken;
                NullChecks.checkNotNullParameter(mapListFragment, "this$0");
                // selectedTab is stored even when e() returns true and nothing else changes, so
                // mode 3 still passes the new choice along.
                mapListFragment.selectedTab = "price";
                CardViewBinding cardViewBinding = mapListFragment.binding;
                NullChecks.checkNotNull(cardViewBinding);
                // The binding fields do not match the names in the check labels: labelView is
                // checked as relevanceTv, licenceView as priceTv, titleView as distanceTv. The tab
                // choice follows those labels.
                if (!((LottieAnimationView) cardViewBinding.expireView).e()) {
                    CardViewBinding cardViewBinding2 = mapListFragment.binding;
                    // The pager goes to page 0 before the tabs change, so the re-sorted list is
                    // shown from its first page.
                    NullChecks.checkNotNull(cardViewBinding2);
                    ((ViewPager) cardViewBinding2.footerView).setCurrentItem(0);
                    CardViewBinding cardViewBinding3 = mapListFragment.binding;
                    NullChecks.checkNotNull(cardViewBinding3);
                    MyTextView myTextView = (MyTextView) cardViewBinding3.labelView;
                    NullChecks.checkNotNullExpressionValue(myTextView, "binding.relevanceTv");
                    mapListFragment.deselectTab(myTextView);
                    CardViewBinding cardViewBinding4 = mapListFragment.binding;
                    NullChecks.checkNotNull(cardViewBinding4);
                    MyTextView myTextView2 = (MyTextView) cardViewBinding4.licenceView;
                    NullChecks.checkNotNullExpressionValue(myTextView2, "binding.priceTv");
                    mapListFragment.selectTab(myTextView2);
                    CardViewBinding cardViewBinding5 = mapListFragment.binding;
                    NullChecks.checkNotNull(cardViewBinding5);
                    MyTextView myTextView3 = (MyTextView) cardViewBinding5.titleView;
                    NullChecks.checkNotNullExpressionValue(myTextView3, "binding.distanceTv");
                    mapListFragment.deselectTab(myTextView3);
                    // Sorting runs last, after the tab highlight already reflects selectedTab.
                    mapListFragment.applySort();
                    return;
                }
                return;
            case 1:
                int initToken2 = MapListFragment.classInitToken;
                NullChecks.checkNotNullParameter(mapListFragment, "this$0");
                mapListFragment.selectedTab = "relevance";
                CardViewBinding cardViewBinding6 = mapListFragment.binding;
                NullChecks.checkNotNull(cardViewBinding6);
                if (!((LottieAnimationView) cardViewBinding6.expireView).e()) {
                    CardViewBinding cardViewBinding7 = mapListFragment.binding;
                    NullChecks.checkNotNull(cardViewBinding7);
                    ((ViewPager) cardViewBinding7.footerView).setCurrentItem(0);
                    CardViewBinding cardViewBinding8 = mapListFragment.binding;
                    NullChecks.checkNotNull(cardViewBinding8);
                    MyTextView myTextView4 = (MyTextView) cardViewBinding8.labelView;
                    NullChecks.checkNotNullExpressionValue(myTextView4, "binding.relevanceTv");
                    mapListFragment.selectTab(myTextView4);
                    CardViewBinding cardViewBinding9 = mapListFragment.binding;
                    NullChecks.checkNotNull(cardViewBinding9);
                    MyTextView myTextView5 = (MyTextView) cardViewBinding9.licenceView;
                    NullChecks.checkNotNullExpressionValue(myTextView5, "binding.priceTv");
                    mapListFragment.deselectTab(myTextView5);
                    CardViewBinding cardViewBinding10 = mapListFragment.binding;
                    NullChecks.checkNotNull(cardViewBinding10);
                    MyTextView myTextView6 = (MyTextView) cardViewBinding10.titleView;
                    NullChecks.checkNotNullExpressionValue(myTextView6, "binding.distanceTv");
                    mapListFragment.deselectTab(myTextView6);
                    mapListFragment.applySort();
                    return;
                }
                return;
            case 2:
                int initToken3 = MapListFragment.classInitToken;
                NullChecks.checkNotNullParameter(mapListFragment, "this$0");
                // i works as a flag here: 1 means the view model has a location.
                if (mapListFragment.getViewModel().location != null) {
                    i = 1;
                }
                if (i != 0) {
                    mapListFragment.selectedTab = "distance";
                    CardViewBinding cardViewBinding11 = mapListFragment.binding;
                    NullChecks.checkNotNull(cardViewBinding11);
                    if (!((LottieAnimationView) cardViewBinding11.expireView).e()) {
                        CardViewBinding cardViewBinding12 = mapListFragment.binding;
                        NullChecks.checkNotNull(cardViewBinding12);
                        ((ViewPager) cardViewBinding12.footerView).setCurrentItem(0);
                        CardViewBinding cardViewBinding13 = mapListFragment.binding;
                        NullChecks.checkNotNull(cardViewBinding13);
                        MyTextView myTextView7 = (MyTextView) cardViewBinding13.labelView;
                        NullChecks.checkNotNullExpressionValue(myTextView7, "binding.relevanceTv");
                        mapListFragment.deselectTab(myTextView7);
                        CardViewBinding cardViewBinding14 = mapListFragment.binding;
                        NullChecks.checkNotNull(cardViewBinding14);
                        MyTextView myTextView8 = (MyTextView) cardViewBinding14.licenceView;
                        NullChecks.checkNotNullExpressionValue(myTextView8, "binding.priceTv");
                        mapListFragment.deselectTab(myTextView8);
                        CardViewBinding cardViewBinding15 = mapListFragment.binding;
                        NullChecks.checkNotNull(cardViewBinding15);
                        MyTextView myTextView9 = (MyTextView) cardViewBinding15.titleView;
                        NullChecks.checkNotNullExpressionValue(myTextView9, "binding.distanceTv");
                        mapListFragment.selectTab(myTextView9);
                        mapListFragment.applySort();
                        return;
                    }
                    return;
                }
                // When checkPermissions returns false, only the progress view's root is shown (0
                // is View.VISIBLE). When it returns true, loadLocation runs. In neither case is
                // selectedTab set to "distance" or applySort called.
                if (!Exceptions.checkPermissions(mapListFragment.requireActivity(), mapListFragment.locationPermissions, mapListFragment.permissionLauncher)) {
                    CardViewBinding cardViewBinding16 = mapListFragment.binding;
                    NullChecks.checkNotNull(cardViewBinding16);
                    View rootView = (LinearLayoutCompat) ((LoadingState) cardViewBinding16.extraView).rootView;
                    NullChecks.checkNotNullExpressionValue(rootView, "binding.progressBar.rootView");
                    rootView.setVisibility(0);
                    return;
                }
                mapListFragment.loadLocation();
                return;
            case 3:
                int initToken4 = MapListFragment.classInitToken;
                NullChecks.checkNotNullParameter(mapListFragment, "this$0");
                FragmentActivity requireActivity = mapListFragment.requireActivity();
                NullChecks.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                String str = mapListFragment.selectedTab;
                // selectedTab must be non-null, because it becomes the new fragment's argument.
                NullChecks.checkNotNullParameter(str, "selectedTab");
                Fragment chargersListFragment = new ChargersListFragment();
                // The key "var1" carries the tab name, one of "price", "relevance" or "distance",
                // to ChargersListFragment.
                chargersListFragment.setArguments(ViewBindings2.bundleOf(new ValuePair<>("var1", str)));
                // The tag lookup keeps repeated clicks from adding a second ChargersListFragment
                // while one is already present.
                if (requireActivity.getSupportFragmentManager().findFragmentByTag("ChargersListFragment") == null) {
                    FragmentManager supportFragmentManager = requireActivity.getSupportFragmentManager();
                    androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
                    // The fragment goes into R.id.nav_host_fragment under the same tag that the
                    // lookup above searches for.
                    transaction.f(R.id.nav_host_fragment, chargersListFragment, "ChargersListFragment", 1);
                    transaction.c(null);
                    transaction.d();
                    return;
                }
                return;
            case 4:
                int initToken5 = MapListFragment.classInitToken;
                NullChecks.checkNotNullParameter(mapListFragment, "this$0");
                // applySort runs without any tab change; pager position and highlights stay as
                // they are.
                mapListFragment.applySort();
                return;
            default:
                int initToken6 = MapListFragment.classInitToken;
                NullChecks.checkNotNullParameter(mapListFragment, "this$0");
                // The URI has the form "package:<name>". If the fragment has no context,
                // packageName stays null and StringBuilder appends the text "null".
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                StringBuilder sb = new StringBuilder("package:");
                String packageName = null;
                Context context = mapListFragment.getContext();
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        packageName = applicationContext.getPackageName();
                    }
                }
                sb.append(packageName);
                intent.setData(Uri.parse(sb.toString()));
                // The settings screen is opened through permissionLauncher, so its result returns
                // to that launcher's callback.
                mapListFragment.permissionLauncher.launch(intent);
                return;
        }
    }
}
