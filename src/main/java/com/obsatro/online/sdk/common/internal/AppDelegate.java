/*
 * Defines the abstract per-activity delegate that subclasses implement for lifecycle callbacks,
 * content views, the action bar, menus, themes and action modes. Class-wide static state is shared
 * by every delegate: a night mode value, requested and stored locale lists, a cached auto-store
 * flag, and a set of live delegates held through weak references. isAutoStoreLocalesEnabled reads
 * a boolean from BackgroundService's manifest meta-data once and reuses the cached answer
 * afterwards. removeDelegate takes the given delegate out of the shared set under delegatesLock.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.LocaleList;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppDelegate {

    public static DelegateConfig.Wrapper defaultConfig;

    /**
     * Starts at -100, the same value getLocalNightMode returns by default.
     */
    public static int nightMode;

    public static AppLocales requestedLocales;

    public static AppLocales storedLocales;

    /**
     * Null means the manifest has not been read yet; isAutoStoreLocalesEnabled fills it on its
     * first call and returns the cached value after that.
     */
    public static Boolean autoStoreLocalesFlag;

    public static boolean metaDataChecked;

    /**
     * Weak references let delegates be garbage collected while still listed; removeDelegate prunes
     * entries whose referent has been cleared.
     */
    public static final CompactSet<WeakReference<AppDelegate>> activeDelegates;

    /**
     * Guards the walk-and-remove pass over activeDelegates in removeDelegate.
     */
    public static final Object delegatesLock;

    public static final Object localesLock;

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    /**
     * Returns the given context unchanged unless a subclass wraps it.
     */
    public Context attachBaseContext(Context context) {
        return context;
    }

    public abstract <T extends View> T findViewById(int i);

    /**
     * Null by default, meaning no separate themed context is supplied.
     */
    public Context getActionBarThemedContext() {
        return null;
    }

    public abstract Tag getSupportActionBar();

    public int getLocalNightMode() {
        return -100;
    }

    public abstract MenuInflater getMenuInflater();

    public abstract DrawerToggleDelegate getDrawerToggleDelegate();

    public abstract void invalidateOptionsMenu();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onPostCreate();

    public abstract void onPostResume();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();

    public abstract boolean requestWindowFeature(int i);

    public abstract void setContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setContentViewFromView(View view);

    /**
     * No-op by default.
     */
    public void setThemeResId(int resId) {
    }

    public abstract void setTheme(int i);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setToolbar(Toolbar toolbar);

    public abstract ActionModeHandle startActionMode(ActionModeHandle.Callback callback);

    static {
        int i = -100;
        defaultConfig = new DelegateConfig.Wrapper(new DelegateConfig.Base());
        nightMode = i;
        requestedLocales = null;
        storedLocales = null;
        autoStoreLocalesFlag = null;
        metaDataChecked = false;
        activeDelegates = new CompactSet<>(0);
        delegatesLock = new Object();
        localesLock = new Object();
    }

    public static final class LocaleListApi {

        public static LocaleList forLanguageTags(String list) {
            return LocaleList.forLanguageTags(list);
        }
    }

    public static final class LocaleManagerApi {

        /**
         * The manager is passed as Object and cast, so any argument that is not a LocaleManager
         * throws ClassCastException.
         */
        public static LocaleList getApplicationLocales2(Object mLocaleManager) {
            return ((LocaleManager) mLocaleManager).getApplicationLocales();
        }

        public static void setApplicationLocales2(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }

    /**
     * Only the first call queries the package manager; every later call returns the cached
     * Boolean.
     */
    public static boolean isAutoStoreLocalesEnabled(Context context) {
        if (autoStoreLocalesFlag == null) {
            try {
                int startFlags = BackgroundService.DEFAULT_START_FLAGS;
                // 128 asks the package manager to include the service's meta-data
                int flags = BackgroundService.Constants.getBufferSize() | 128;
                // getServiceInfo throws NameNotFoundException when the service is not declared for
                // this package, which the catch below turns into false.
                BaseBundle bundle = context.getPackageManager().getServiceInfo(new ComponentName(context, BackgroundService.class), flags).metaData;
                if (bundle != null) {
                    // getBoolean yields false when the key is absent, so only an explicit true
                    // enables auto-storing.
                    autoStoreLocalesFlag = Boolean.valueOf(bundle.getBoolean("autoStoreLocales"));
                } else {
                    autoStoreLocalesFlag = Boolean.FALSE;
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.d("AppCompatDelegate", "Checking for metadata for AppLocalesMetadataHolderService : Service not found");
                autoStoreLocalesFlag = Boolean.FALSE;
            }
        }
        // Each branch above assigns the flag, so unboxing here does not meet null.
        return autoStoreLocalesFlag;
    }

    /**
     * In one pass, removes the given delegate and any entry whose delegate was collected; for
     * example, with references to A, B and a cleared one, removing A leaves only B.
     */
    public static void removeDelegate(AppDelegate mAppDelegate) {
        Object obj;
        synchronized (delegatesLock) {
            Iterator<WeakReference<AppDelegate>> it = activeDelegates.iterator();
            while (it.hasNext()) {
                obj = it.next().get();
                if (obj == mAppDelegate || obj == null) {
                    // Removing through the iterator changes the set safely while it is being
                    // walked.
                    it.remove();
                }
            }
        }
    }
}
