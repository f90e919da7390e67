/*
 * A single click listener serves many controls on the map screen; the index fixed at construction
 * picks a branch, and each branch works on the shared MapFragment. Branches reach the fragment's
 * view model, view binding, activity result launchers and host activity. Some open screens by
 * adding fragments to nav_host_fragment with a back-stack entry, others start activities or launch
 * intents through the fragment's launchers. Others toggle the map overlay views or re-centre the
 * camera. Branches that touch the binding need it non-null, or Intrinsics.checkNotNull throws.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.tallerio.api.model.LatLng;
import com.tallerio.chargingsession.chargerqrcode.ChargerQrCodeActivity;
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity;
import com.tallerio.gocharge.R;
import com.tallerio.map.MapFragment;
import com.tallerio.map.MapViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.tallerio.myaccount.login_create_account.CreateAccountActivity;
import com.obsatro.online.sdk.map.MapInfoExtension;
import com.obsatro.online.sdk.map.MarkerExtension;

public final class MapClickListener implements View.OnClickListener {
    public final int index;
    public final MapFragment fragment;

    public MapClickListener(MapFragment mapFragment, int i) {
        this.index = i;
        this.fragment = mapFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MapFragment mapFragment = this.fragment;
        // Cases 0 to 11 are fixed actions; 12 and any other value fall to the default branch.
        switch (i) {
            case 0: {
                // Hands a yes/no dialog a listener with index 12. No case matches 12, so that
                // listener runs the default branch, which dials the assistance number.
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Analytics.INSTANCE.showYesNoMessage(mapFragment.requireActivity(), "acpAssistance_title", new MapClickListener(mapFragment, 12), null);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                FragmentActivity requireActivity = mapFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // The sessions screen is launched through the location permission launcher, so its
                // result returns to whatever callback that launcher was registered with.
                ActivityResultLauncher<Intent> launcher = mapFragment.getLocationPermissionLauncher();
                Intrinsics.checkNotNullParameter(launcher, "resultLauncherUpdateMap");
                Intent intent = new Intent(requireActivity, RealSessionsStatusActivity.class);
                // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing
                // instance of the activity forward instead of stacking a new one.
                intent.addFlags(131072);
                intent.putExtra("var6", (String) null);
                launcher.launch(intent);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                MapViewModel mapViewModel = mapFragment.getMapViewModel();
                // Markers are taken off the map when a map object exists, and the view model's
                // marker list is emptied either way.
                MarkerExtension markerExtension = mapViewModel.getTomtomMap();
                if (markerExtension != null) {
                    markerExtension.removeMarkers();
                }
                mapViewModel.getMarkers().clear();
                mapFragment.hideSearchKeyboards();
                FragmentActivity requireActivity = mapFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                MapListFragment mapListFragment = new MapListFragment();
                // The tag lookup stops repeated taps from stacking more than one MapListFragment;
                // a new instance is created on every tap but is added only when none is found.
                if (requireActivity.getSupportFragmentManager().findFragmentByTag("MapListFragment") == null) {
                    FragmentManager supportFragmentManager = requireActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.add(R.id.nav_host_fragment, mapListFragment, "MapListFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                MapFragmentBinding binding = mapFragment.get_binding();
                Intrinsics.checkNotNull(binding);
                AppCompatImageView closeIv = (AppCompatImageView) binding.closeIv;
                Intrinsics.checkNotNullExpressionValue(closeIv, "binding.closeIv");
                // Visibility 0 is View.VISIBLE and 8 is View.GONE: list mode shows the close
                // button and hides the bottom-right controls, the location button and the loading
                // animation.
                closeIv.setVisibility(0);
                binding = mapFragment.get_binding();
                Intrinsics.checkNotNull(binding);
                LinearLayout bottomRightElements = (LinearLayout) ((MapMenuBinding) binding.itemMapMenuInc).bottomRightElements;
                Intrinsics.checkNotNullExpressionValue(bottomRightElements, "binding.itemMapMenuInc.bottomRightElements");
                bottomRightElements.setVisibility(8);
                binding = mapFragment.get_binding();
                Intrinsics.checkNotNull(binding);
                ImageView currentLocationIv = (ImageView) binding.currentLocationIv;
                Intrinsics.checkNotNullExpressionValue(currentLocationIv, "binding.currentLocationIv");
                currentLocationIv.setVisibility(8);
                binding = mapFragment.get_binding();
                Intrinsics.checkNotNull(binding);
                LottieAnimationView loadingLv = (LottieAnimationView) binding.loadingLv;
                Intrinsics.checkNotNullExpressionValue(loadingLv, "binding.loadingLv");
                loadingLv.setVisibility(8);
                Context requireContext = mapFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                binding = mapFragment.get_binding();
                Intrinsics.checkNotNull(binding);
                AppCompatImageView mapListIv = (AppCompatImageView) binding.mapListIv;
                Intrinsics.checkNotNullExpressionValue(mapListIv, "binding.mapListIv");
                // The list icon is redrawn through a LogoSelected theme wrapper; case 3 redraws it
                // with DefaultLogo.
                ContextThemeWrapper wrapper = new ContextThemeWrapper(requireContext, R.style.LogoSelected);
                mapListIv.setImageDrawable(ResourcesCompat.getDrawable(requireContext.getResources(), R.drawable.icon_short_by, wrapper.getTheme()));
                return;
            }
            case 3: {
                // Reverses the view changes of case 2: default icon theme, close button gone, and
                // the bottom-right controls, location button and loading animation visible again.
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // Keyboard hiding targets the fragment tagged MapListFragment; this branch
                // restores the map views but does not itself remove that fragment.
                mapFragment.hideKeyboardForFragment("MapListFragment");
                Context requireContext = mapFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                MapFragmentBinding binding = mapFragment.get_binding();
                Intrinsics.checkNotNull(binding);
                AppCompatImageView mapListIv = (AppCompatImageView) binding.mapListIv;
                Intrinsics.checkNotNullExpressionValue(mapListIv, "binding.mapListIv");
                ContextThemeWrapper wrapper = new ContextThemeWrapper(requireContext, R.style.DefaultLogo);
                mapListIv.setImageDrawable(ResourcesCompat.getDrawable(requireContext.getResources(), R.drawable.icon_short_by, wrapper.getTheme()));
                binding = mapFragment.get_binding();
                Intrinsics.checkNotNull(binding);
                AppCompatImageView closeIv = (AppCompatImageView) binding.closeIv;
                Intrinsics.checkNotNullExpressionValue(closeIv, "binding.closeIv");
                closeIv.setVisibility(8);
                binding = mapFragment.get_binding();
                Intrinsics.checkNotNull(binding);
                LinearLayout bottomRightElements = (LinearLayout) ((MapMenuBinding) binding.itemMapMenuInc).bottomRightElements;
                Intrinsics.checkNotNullExpressionValue(bottomRightElements, "binding.itemMapMenuInc.bottomRightElements");
                bottomRightElements.setVisibility(0);
                binding = mapFragment.get_binding();
                Intrinsics.checkNotNull(binding);
                ImageView currentLocationIv = (ImageView) binding.currentLocationIv;
                Intrinsics.checkNotNullExpressionValue(currentLocationIv, "binding.currentLocationIv");
                currentLocationIv.setVisibility(0);
                binding = mapFragment.get_binding();
                Intrinsics.checkNotNull(binding);
                LottieAnimationView loadingLv = (LottieAnimationView) binding.loadingLv;
                Intrinsics.checkNotNullExpressionValue(loadingLv, "binding.loadingLv");
                loadingLv.setVisibility(0);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                mapFragment.hideSearchKeyboards();
                // Continues only when the location permission check returns true, with the
                // permission and settings launchers passed to it; otherwise the click ends here.
                if (PermissionUtils.checkLocationPermission(mapFragment.getActivity(), mapFragment.getPermissionLauncher(), mapFragment.getSettingsLauncher())) {
                    EvDataConverter evDataConverter = EvDataConverter.INSTANCE;
                    MapInfoExtension mapInfoExtension = mapFragment.getMapViewModel().getTomtomMap();
                    // If the map object is absent, null is passed to the converter; whenever the
                    // converted position is null, requestCurrentLocation runs instead of moving
                    // the camera.
                    LatLng locationToEvLatLng = evDataConverter.locationToEvLatLng(mapInfoExtension != null ? mapInfoExtension.getUserLocation() : null);
                    if (locationToEvLatLng != null) {
                        MapViewModel mapViewModel = mapFragment.getMapViewModel();
                        Intrinsics.checkNotNull(locationToEvLatLng);
                        // The camera moves first, then chargers are refreshed around the same
                        // position.
                        mapViewModel.moveCamera(locationToEvLatLng);
                        mapFragment.updateChargersInView(locationToEvLatLng);
                        return;
                    }
                    mapFragment.requestCurrentLocation();
                    return;
                }
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                mapFragment.hideSearchKeyboards();
                // Refreshes the chargers shown, passing null where case 4 passes a position, then
                // runs the fragment's active-session check.
                mapFragment.updateChargersInView(null);
                mapFragment.verifySessionActive();
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                FragmentActivity hostActivity = mapFragment.requireActivity();
                if (hostActivity != null) {
                    RightMenuFragment rightMenuFragment = new RightMenuFragment();
                    // setCustomAnimations takes enter, exit, pop-enter and pop-exit, so only
                    // popping the menu animates, with left_swipe. There is no tag check, so each
                    // tap adds another menu and another back-stack entry.
                    FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(0, 0, 0, R.anim.left_swipe);
                    transaction.add(R.id.nav_host_fragment, rightMenuFragment, "rightMenu");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    return;
                }
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                mapFragment.hideSearchKeyboards();
                SearchLocationFragment.Companion.show(mapFragment.requireActivity());
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                FavouritesFragment favouritesFragment2 = new FavouritesFragment();
                FragmentManager supportFragmentManager = mapFragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.nav_host_fragment, favouritesFragment2, "FavouritesFragment");
                // Favourites opens with a fade transition; like the right menu, it is added on
                // every tap without checking for an existing instance.
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                mapFragment.hideSearchKeyboards();
                mapFragment.hideKeyboardForFragment("ChargerDetailsFragment");
                FragmentActivity fragmentActivity = mapFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
                ChargerFilterFragment filterMapFragment = new ChargerFilterFragment();
                // Adds the filter screen only when no fragment tagged filterMapFragment exists, so
                // repeated taps leave a single filter screen.
                if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("filterMapFragment") == null) {
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.add(R.id.nav_host_fragment, filterMapFragment, "filterMapFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    return;
                }
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Activity activity = mapFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                boolean redirectedToLogin;
                // Logged-out users get a translated toast and the account creation screen brought
                // to the front, and the QR scanner is not opened.
                if (!mapFragment.getMapViewModel().isLoggedIn()) {
                    Analytics.INSTANCE.showToast(activity, BundleUtils.getTranslation(activity, "error_functionalityRequiresLogin", (java.util.Map<String, String>) null));
                    Intent intent = new Intent(activity, CreateAccountActivity.class);
                    intent.addFlags(131072);
                    activity.startActivity(intent);
                    redirectedToLogin = true;
                } else {
                    redirectedToLogin = false;
                }
                // The login state is read a second time here, and the same toast-and-redirect runs
                // if it is now false.
                if (!redirectedToLogin) {
                    ChargerQrCodeActivity.Companion qrCodeCompanion = ChargerQrCodeActivity.Companion;
                    FragmentActivity requireActivity = mapFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    boolean isLoggedIn = mapFragment.getMapViewModel().isLoggedIn();
                    LatLng lastPosition = mapFragment.getMapViewModel().getLastPosition();
                    boolean loginShown = false;
                    if (!isLoggedIn) {
                        Analytics.INSTANCE.showToast(requireActivity, BundleUtils.getTranslation(requireActivity, "error_functionalityRequiresLogin", (java.util.Map<String, String>) null));
                        Intent intent = new Intent(requireActivity, CreateAccountActivity.class);
                        intent.addFlags(131072);
                        requireActivity.startActivity(intent);
                        loginShown = true;
                    }
                    if (!loginShown) {
                        Intent intent = new Intent(requireActivity, ChargerQrCodeActivity.class);
                        intent.addFlags(131072);
                        // The scanner receives the view model's last map position under the extra
                        // key var2.
                        intent.putExtra("var2", lastPosition);
                        requireActivity.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // Opens this app's system details page through settingsLauncher, whose callback
                // handles the return from settings. If the fragment has no context, packageName
                // stays null and StringBuilder writes the text null into the URI.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                StringBuilder builder = new StringBuilder("package:");
                String packageName = null;
                Context context = mapFragment.getContext();
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        packageName = applicationContext.getPackageName();
                    }
                }
                intent.setData(Uri.parse(builder.append(packageName).toString()));
                mapFragment.getSettingsLauncher().launch(intent);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Activity activity = mapFragment.requireActivity();
                // The assistance number comes from localized strings, and a null or empty value
                // makes the click do nothing. ACTION_DIAL only fills in the dialer; it does not
                // place the call.
                String localizedString = mapFragment.getMapViewModel().getLocalizedString("acpAssistance_phoneNumber");
                if (localizedString != null) {
                    if (localizedString.length() != 0) {
                        Intent intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + localizedString));
                        if (activity != null) {
                            activity.startActivity(intent);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
