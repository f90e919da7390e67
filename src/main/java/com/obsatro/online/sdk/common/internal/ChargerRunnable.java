/*
 * Runs one deferred action, chosen by an integer task id, on a single target object, so one
 * Runnable type can stand in for many small callbacks posted to handlers, executors or threads.
 * run switches on taskId, casts target to the type that branch expects and calls into it. Whoever
 * constructs the task fixes the pairing of id and target type, and a mismatch surfaces as a
 * ClassCastException. Most branches change UI state on fragments or activities; others stop or
 * start event delivery, poll a customer status, recreate an activity or persist a queue to
 * SharedPreferences. Any throwable leaving a branch, checked or not, is rethrown unchanged through
 * sneakyThrow.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

import app.cash.paykit.core.models.response.CustomerResponseData;
import app.cash.paykit.core.models.response.CustomerTopLevelResponse;

import com.tallerio.components.Typewriter;
import com.tallerio.gocharge.R;
import com.tallerio.walkthrough.WalkthroughMapFragment;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.journeyapps.barcodescanner.a$c;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class ChargerRunnable implements Runnable {
    /**
     * Selects the branch of run, and each listed value expects one particular target type; any
     * value not listed in the switch reaches the default branch.
     */
    public final int taskId;
    /**
     * Cast without a check by the chosen branch, so it must match taskId. Branch 7 passes this
     * same target to a fresh task, so the poller must stay usable across repeated rounds.
     */
    public final Object target;

    /**
     * Takes the target first and the id second, the reverse of the field order.
     */
    public ChargerRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    /**
     * Serializes the SharedPreferencesQueue target of id 27 into one string stored under
     * queueName. The internalQueue lock is held for the whole loop, so other threads that lock it
     * cannot change the queue mid-iteration. Every item is followed by itemSeparator, the last one
     * included: items "a" and "b" with separator "," give "a,b,", and an empty queue stores "".
     * commit writes synchronously, so the calling thread waits for the write.
     */
    private final void persistJoinedStrings() {
        SharedPreferences.Editor edit;
        SharedPreferencesQueue queue = (SharedPreferencesQueue) this.target;
        synchronized (queue.internalQueue) {
            edit = queue.sharedPreferences.edit();
            String key = queue.queueName;
            StringBuilder builder = new StringBuilder();
            Iterator<String> it = queue.internalQueue.iterator();
            while (it.hasNext()) {
                builder.append(it.next());
                builder.append(queue.itemSeparator);
            }
            edit.putString(key, builder.toString()).commit();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        // The catch below covers every branch, so checked exceptions can leave run even though
        // Runnable.run declares none. Examples are the InterruptedException from Thread.sleep in
        // branch 7 and reflection errors in branch 4.
        try {
            switch (this.taskId) {
                case 0:
                    ((ComponentActivity) obj).invalidateMenu();
                    return;
                case 1:
                    LifecycleDialog.callSuperOnBackPressed((LifecycleDialog) obj);
                    return;
                case 2:
                    ((OnBackPressedDispatcher) obj).b();
                    return;
                case 3:
                    // On API 33 and later, copies the locales kept by LocaleStorage into the
                    // platform's application locales. This only happens while the AppCompat
                    // AppLocalesMetadataHolderService component is not enabled. The component is
                    // enabled at the end and that setting persists, so later runs skip the block.
                    Context context = (Context) obj;
                    LocaleStorage.SerialExecutor serialExecutor = AppDelegate.defaultConfig;
                    if (Build.VERSION.SDK_INT >= 33) {
                        AppLocales locales = AppLocales.EMPTY;
                        ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                        // 1 is the enabled state; any other value, including the default 0, lets
                        // the block run.
                        if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                            if (SdkVersions.isAtLeastT()) {
                                Iterator<WeakReference<AppDelegate>> delegates = AppDelegate.activeDelegates.iterator();
                                while (true) {
                                    // The cast assumes activeDelegates hands out an
                                    // IndexedSet.ElementIterator. hasNext and next are called on
                                    // that cast reference. Cleared weak references and delegates
                                    // without a themed context are skipped.
                                    IndexedSet.ElementIterator elementIterator = (IndexedSet.ElementIterator) delegates;
                                    if (elementIterator.hasNext()) {
                                        AppDelegate appDelegate = (AppDelegate) ((WeakReference) elementIterator.next()).get();
                                        if (appDelegate != null) {
                                            Context context2 = appDelegate.getActionBarThemedContext();
                                            if (context2 != null) {
                                                // The first delegate with a context decides the current locales.
                                                Object systemService = context2.getSystemService("locale");
                                                if (systemService != null) {
                                                    locales = AppLocales.wrap(AppDelegate.LocaleManagerApi.getApplicationLocales(systemService));
                                                }
                                                break;
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                // Otherwise the locales last requested through AppDelegate are
                                // used, and a null request counts as empty.
                                AppLocales requestedLocales = AppDelegate.requestedLocales;
                                if (requestedLocales == null) {
                                    locales = AppLocales.EMPTY;
                                } else {
                                    locales = requestedLocales;
                                }
                            }
                            // Only an empty current list triggers the copy. The stored string is
                            // parsed as language tags and set as the application locales, so
                            // locales the platform already holds are never overwritten here.
                            if (locales.isEmpty()) {
                                String storedLocales = LocaleStorage.readLocales(context);
                                Object systemService2 = context.getSystemService("locale");
                                if (systemService2 != null) {
                                    AppDelegate.LocaleManagerApi.setApplicationLocales(systemService2, AppDelegate.LocaleListApi.forLanguageTags(storedLocales));
                                }
                            }
                            // Flags 1 and 1 mean enabled and DONT_KILL_APP. This runs whether or
                            // not locales were copied.
                            context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                        }
                    }
                    // Set on every path through this branch, including API levels below 33, where
                    // nothing else happens.
                    AppDelegate.metaDataChecked = true;
                    return;
                case 4:
                    // Recreates the activity and does nothing if the activity is already
                    // finishing. API 28 and later call Activity.recreate directly. Older levels
                    // first try a reflective relaunch; a missing prerequisite, a null token or
                    // thread, or any thrown error leaves recreated false, so a plain recreate runs
                    // instead.
                    Activity activity = (Activity) obj;
                    int state = ActivityPermissions.initState;
                    if (!activity.isFinishing()) {
                        Class<?> threadClass = ReflectiveRecreator.activityThreadClass;
                        boolean recreated = false;
                        if (Build.VERSION.SDK_INT >= 28) {
                            activity.recreate();
                            recreated = true;
                        } else if (!(ReflectiveRecreator.needsRelaunchCall() && ReflectiveRecreator.requestRelaunchMethod == null)
                                && (ReflectiveRecreator.performStopThreeArgs != null || ReflectiveRecreator.performStopTwoArgs != null)) {
                            try {
                                Object token = ReflectiveRecreator.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ReflectiveRecreator.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks are registered, and a StopCheckTask
                                        // carrying the token is posted, before the relaunch
                                        // starts. Both are therefore in place before any lifecycle
                                        // event of the relaunch arrives.
                                        ReflectiveRecreator.LifecycleCheckCallbacks callbacks = new ReflectiveRecreator.LifecycleCheckCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        ReflectiveRecreator.mainHandler.post(new StopCheckTask(callbacks, token));
                                        try {
                                            if (ReflectiveRecreator.needsRelaunchCall()) {
                                                ReflectiveRecreator.requestRelaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable relaunchError) {
                                            // On failure the callbacks are still unregistered
                                            // through a posted task. The error is then rethrown to
                                            // the catch below, which leads to the plain recreate.
                                            ReflectiveRecreator.mainHandler.post(new UnregisterCallbacksTask(application, callbacks));
                                            throw relaunchError;
                                        }
                                        // Unregistering is posted instead of done inline, so it
                                        // runs on the main handler after tasks already queued
                                        // there, including the StopCheckTask posted above.
                                        ReflectiveRecreator.mainHandler.post(new UnregisterCallbacksTask(application, callbacks));
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // Falls back to a plain recreate below.
                            }
                        }
                        if (!recreated) {
                            activity.recreate();
                        }
                    }
                    return;
                case 5:
                    // Both writes to h happen under h's own lock while the target's lock is held,
                    // nested in that order.
                    androidx.room.c tracker = (androidx.room.c) obj;
                    synchronized (tracker) {
                        tracker.f = false;
                        androidx.room.c.b tableTracker = tracker.h;
                        synchronized (tableTracker) {
                            Arrays.fill(tableTracker.b, false);
                            tableTracker.d = true;
                        }
                    }
                    return;
                case 6:
                    // Acts as a toggle. If running was true, it is flipped to false and delivery
                    // is torn down: executors shut down, futureTasks cleared, store closed. If
                    // running was already false, a new delivery round is started instead; the
                    // lines here do not set running.
                    EventDeliveryManager deliveryManager = (EventDeliveryManager) obj;
                    Intrinsics.checkNotNullParameter(deliveryManager, "this$0");
                    // compareAndSet lets only one task perform the teardown for a given true
                    // value, even when several of these tasks run at once.
                    if (deliveryManager.running.compareAndSet(true, false)) {
                        ExecutorService executorService = deliveryManager.executorService;
                        if (executorService != null) {
                            executorService.shutdown();
                            deliveryManager.logger.logInfo(deliveryManager.tag, "Executor service shutdown.");
                        }
                        ExecutorService executorService2 = deliveryManager.scheduledExecutorService;
                        if (executorService2 != null) {
                            executorService2.shutdown();
                            deliveryManager.logger.logInfo(deliveryManager.tag, "Scheduled executor service shutdown.");
                        }
                        // shutdown lets tasks that were already submitted finish, so tasks still
                        // in the list may be running when it is cleared.
                        if (!deliveryManager.futureTasks.isEmpty()) {
                            deliveryManager.futureTasks.clear();
                            deliveryManager.logger.logInfo(deliveryManager.tag, "FutureTask list cleared.");
                        }
                        deliveryManager.store.close();
                        deliveryManager.logger.logInfo(deliveryManager.tag, "Shutdown completed.");
                        return;
                    }
                    // Locking the manager means two start rounds cannot interleave between
                    // collecting pending events and queuing their DeliveryTask.
                    synchronized (deliveryManager) {
                        TaggedLogger logger = deliveryManager.logger;
                        String logTag = deliveryManager.tag;
                        Objects.requireNonNull(logger);
                        Intrinsics.checkNotNullParameter(logTag, "tag");
                        // A configured minLevel above 2 suppresses this trace line.
                        if (((LogConfig) logger.config).minLevel <= 2) {
                            logger.log(2, logTag, "startDelivery(false)");
                        }
                        // prepareDelivery runs before collectPending. The DeliveryTask gets the
                        // pendingEvents field as it stands after both calls.
                        deliveryManager.prepareDelivery();
                        deliveryManager.collectPending();
                        EventSender sender = deliveryManager.sender;
                        ArrayList pendingEvents = deliveryManager.pendingEvents;
                        TaggedLogger deliveryLogger = deliveryManager.logger;
                        EventDeliveryManager.DeliveryTask deliveryTask = new EventDeliveryManager.DeliveryTask(sender, pendingEvents, deliveryLogger);
                        // The task is recorded in futureTasks before it executes, so a later
                        // teardown finds it in the list.
                        deliveryManager.futureTasks.add(deliveryTask);
                        ExecutorService executorService3 = deliveryManager.executorService;
                        // checkNotNull throws if executorService is null, so a start round
                        // requires the executor to exist.
                        Intrinsics.checkNotNull(executorService3);
                        executorService3.execute(deliveryTask);
                    }
                    return;
                case 7:
                    // Polls the customer's status once per run. A failed request ends polling with
                    // a Failure state, and a g value of "APPROVED" ends it with Success. A g value
                    // of "PENDING" sleeps 500 ms and then starts a new thread running another id-7
                    // task on the same poller. Anything else, including a null customer in the
                    // response, ends with Dismissed.
                    CustomerStatusPoller poller = (CustomerStatusPoller) obj;
                    Intrinsics.checkNotNullParameter(poller, "this$0");
                    PayKitApi api = poller.api;
                    String clientId = poller.clientId;
                    CustomerResponseData customerResponseData = poller.customer;
                    // poller.customer must be set before the first poll, because its d value is
                    // sent with clientId.
                    Intrinsics.checkNotNull(customerResponseData);
                    NetworkResult<CustomerTopLevelResponse> result = api.retrieveCustomerRequest(clientId, customerResponseData.d);
                    if (result instanceof NetworkResult.Failure) {
                        Exception exception = ((NetworkResult.Failure) result).exception;
                        poller.setState(new ComponentEvent.Failure(exception));
                        return;
                    }
                    // Any result that is not a Failure is treated as a Success. Its a value
                    // replaces poller.customer, even when it is null.
                    CustomerResponseData customerResponseData2 = ((CustomerTopLevelResponse) ((NetworkResult.Success) result).data).a;
                    poller.customer = customerResponseData2;
                    boolean pending = false;
                    if (Intrinsics.areEqual(customerResponseData2 != null ? customerResponseData2.g : null, "APPROVED")) {
                        CustomerResponseData customerResponseData3 = poller.customer;
                        Intrinsics.checkNotNull(customerResponseData3);
                        poller.setState(new ComponentEvent.Success(customerResponseData3));
                        return;
                    }
                    CustomerResponseData customerResponseData4 = poller.customer;
                    if (Intrinsics.areEqual(customerResponseData4 != null ? customerResponseData4.g : null, "PENDING")) {
                        pending = true;
                    }
                    if (pending) {
                        // The 500 ms sleep blocks the current thread before the hand-off. Polling
                        // continues, one fresh thread per round, for as long as the status stays
                        // PENDING.
                        Thread.sleep(500L);
                        Thread thread = new Thread(new ChargerRunnable(poller, 7));
                        thread.start();
                        return;
                    }
                    poller.setState(ComponentEvent.Dismissed.INSTANCE);
                    return;
                case 8:
                    // Dispatches the holder's key with a null value. Then, under the holder's
                    // lock, it invokes the pending callbacks in list order and empties the list. A
                    // callback that throws stops the loop, leaves later callbacks uninvoked and
                    // skips the clear.
                    PendingCallbackHolder holder = (PendingCallbackHolder) obj;
                    String holderTag = PendingCallbackHolder.TAG;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    holder.dispatcher.dispatch(holder.key, null);
                    synchronized (holder) {
                        for (PendingCallbackHolder.Callback callback : holder.pendingCallbacks) {
                            callback.invoke();
                        }
                        holder.pendingCallbacks.clear();
                    }
                    return;
                case 9:
                    // Pushes the controller's current state to its observer. An Exception from
                    // currentState or update is logged with its message and passed to onError,
                    // wrapped in an ApiException with the message "Unexpected error", so it does
                    // not leave run. Errors are not caught here.
                    StateController controller = (StateController) obj;
                    String controllerTag = StateController.TAG;
                    Objects.requireNonNull(controller);
                    try {
                        controller.stateObserver.update(controller.currentState());
                        return;
                    } catch (Exception e) {
                        FragmentUtils.w(StateController.TAG, Strings.builder("notifyStateChanged - error:").append(e.getMessage()).toString());
                        controller.onError(new ApiException("Unexpected error", e));
                        return;
                    }
                case 10:
                    // Acts only while the fragment is added. errorType 1 selects the
                    // realSessionsStatus_unableStartCharging label, and any other value the
                    // generic_errorMessage label; the chosen text is shown as a toast.
                    StartChargingFragment startChargingFragment = (StartChargingFragment) obj;
                    StartChargingFragment.Companion companion = StartChargingFragment.Companion;
                    Intrinsics.checkNotNullParameter(startChargingFragment, "this$0");
                    if (startChargingFragment.isAdded()) {
                        if (startChargingFragment.errorType == 1) {
                            FragmentActivity requireActivity = startChargingFragment.requireActivity();
                            String message = startChargingFragment.getLabels().getLabel("realSessionsStatus_unableStartCharging");
                            if (requireActivity != null) {
                                Analytics.MessageUtilsInstance.showToast(requireActivity, message);
                            }
                        } else {
                            FragmentActivity requireActivity2 = startChargingFragment.requireActivity();
                            String message2 = startChargingFragment.getLabels().getLabel("generic_errorMessage");
                            if (requireActivity2 != null) {
                                Analytics.MessageUtilsInstance.showToast(requireActivity2, message2);
                            }
                        }
                        // W is called only when H with startChargingTag returns non-null. An
                        // IllegalStateException here is swallowed, so the toast still stands.
                        try {
                            FragmentActivity activity2 = startChargingFragment.getActivity();
                            FragmentManager supportFragmentManager = activity2 != null ? activity2.getSupportFragmentManager() : null;
                            if (supportFragmentManager != null && supportFragmentManager.H("startChargingTag") != null) {
                                supportFragmentManager.W();
                                return;
                            }
                            return;
                        } catch (IllegalStateException ignored) {
                            return;
                        }
                    }
                    return;
                case 11:
                    // Branches 11, 12, 13, 15, 16, 18 and 19 share one pattern. While the fragment
                    // has a context, one view from it gets the backgroundTransparent color. With a
                    // null context nothing changes.
                    LeaveGroupOtherEvsFragment leaveGroupOtherEvsFragment = (LeaveGroupOtherEvsFragment) obj;
                    int initialCount = LeaveGroupOtherEvsFragment.INITIAL_COUNT;
                    Intrinsics.checkNotNullParameter(leaveGroupOtherEvsFragment, "this$0");
                    Context context3 = leaveGroupOtherEvsFragment.getContext();
                    if (context3 != null) {
                        // The looked-up view is cast to RelativeLayout, so the view with id
                        // rootView must be one.
                        View rootView = (RelativeLayout) leaveGroupOtherEvsFragment.findViewCached(R.id.rootView);
                        Object lock = ColorResources.lock;
                        rootView.setBackgroundColor(ColorResources.Api23.getColor(context3, R.color.backgroundTransparent));
                        return;
                    }
                    return;
                case 12:
                    FleetDetailsFragment fleetDetailsFragment = (FleetDetailsFragment) obj;
                    int defaultState = FleetDetailsFragment.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(fleetDetailsFragment, "this$0");
                    Context context4 = fleetDetailsFragment.getContext();
                    if (context4 != null) {
                        // Once a context exists, the binding must be non-null; a context with a
                        // cleared binding throws here.
                        ChangePasswordBinding changePasswordBinding = fleetDetailsFragment.binding;
                        Intrinsics.checkNotNull(changePasswordBinding);
                        View rootLayout = (RelativeLayout) changePasswordBinding.rootLayout;
                        Object lock = ColorResources.lock;
                        rootLayout.setBackgroundColor(ColorResources.Api23.getColor(context4, R.color.backgroundTransparent));
                        return;
                    }
                    return;
                case 13:
                    TransparentOverlayFragment overlayFragment = (TransparentOverlayFragment) obj;
                    int defaultAction = TransparentOverlayFragment.DEFAULT_ACTION;
                    Intrinsics.checkNotNullParameter(overlayFragment, "this$0");
                    Context context5 = overlayFragment.getContext();
                    if (context5 != null) {
                        OverlayBinding overlayBinding = overlayFragment.binding;
                        Intrinsics.checkNotNull(overlayBinding);
                        View overlayView = overlayBinding.overlayView;
                        Object lock = ColorResources.lock;
                        overlayView.setBackgroundColor(ColorResources.Api23.getColor(context5, R.color.backgroundTransparent));
                        return;
                    }
                    return;
                case 14:
                    // Unlike the neighbouring branches, this one checks neither context nor
                    // isAdded, so it throws if the binding is already null. The value 130 is
                    // passed to i as it stands.
                    ChargerDetailFragment chargerDetailFragment = (ChargerDetailFragment) obj;
                    ChargerDetailFragment.ChargerDetailsConstants chargerDetailsConstants = ChargerDetailFragment.LAUNCHER;
                    Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                    FragmentChargerDetailsBinding fragmentChargerDetailsBinding = chargerDetailFragment.binding;
                    Intrinsics.checkNotNull(fragmentChargerDetailsBinding);
                    fragmentChargerDetailsBinding.scrollView.i(130);
                    return;
                case 15:
                    ChargerOptionsFragment chargerOptionsFragment = (ChargerOptionsFragment) obj;
                    int defaultCode = ChargerOptionsFragment.DEFAULT_CODE;
                    Intrinsics.checkNotNullParameter(chargerOptionsFragment, "this$0");
                    Context context6 = chargerOptionsFragment.getContext();
                    if (context6 != null) {
                        OverlayBinding overlayBinding2 = chargerOptionsFragment.binding;
                        Intrinsics.checkNotNull(overlayBinding2);
                        View overlayView2 = overlayBinding2.overlayView;
                        Object lock = ColorResources.lock;
                        overlayView2.setBackgroundColor(ColorResources.Api23.getColor(context6, R.color.backgroundTransparent));
                        return;
                    }
                    return;
                case 16:
                    PlaceDetailsFragment placeDetailsFragment = (PlaceDetailsFragment) obj;
                    int modeDefault = PlaceDetailsFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(placeDetailsFragment, "this$0");
                    Context context7 = placeDetailsFragment.getContext();
                    if (context7 != null) {
                        ChangePasswordBinding changePasswordBinding2 = placeDetailsFragment.binding;
                        Intrinsics.checkNotNull(changePasswordBinding2);
                        View rootLayout2 = (RelativeLayout) changePasswordBinding2.rootLayout;
                        Object lock = ColorResources.lock;
                        rootLayout2.setBackgroundColor(ColorResources.Api23.getColor(context7, R.color.backgroundTransparent));
                        return;
                    }
                    return;
                case 17:
                    // Reveals four views, each made visible (0 is View.VISIBLE) before its
                    // animation starts. The search bar and bottom-right elements use
                    // slide_in_right, and the loading-markers row and location image use
                    // slide_in_left. The binding is re-read and null-checked before every use, so
                    // it must stay non-null for the whole block.
                    WalkthroughMapFragment walkthroughMapFragment = (WalkthroughMapFragment) obj;
                    int walkthroughState = WalkthroughMapFragment.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(walkthroughMapFragment, "this$0");
                    ViewBindings viewBindings = walkthroughMapFragment.binding;
                    Intrinsics.checkNotNull(viewBindings);
                    View searchBar = viewBindings.searchBarRelativeLayout;
                    Intrinsics.checkNotNullExpressionValue(searchBar, "binding.searchBarRelativeLayout");
                    searchBar.setVisibility(0);
                    ViewBindings viewBindings2 = walkthroughMapFragment.binding;
                    Intrinsics.checkNotNull(viewBindings2);
                    viewBindings2.searchBarRelativeLayout.startAnimation(AnimationUtils.loadAnimation(walkthroughMapFragment.getContext(), R.anim.slide_in_right));
                    ViewBindings viewBindings3 = walkthroughMapFragment.binding;
                    Intrinsics.checkNotNull(viewBindings3);
                    View bottomRightElements = viewBindings3.bottomRightElements;
                    Intrinsics.checkNotNullExpressionValue(bottomRightElements, "binding.bottomRightElements");
                    bottomRightElements.setVisibility(0);
                    ViewBindings viewBindings4 = walkthroughMapFragment.binding;
                    Intrinsics.checkNotNull(viewBindings4);
                    viewBindings4.bottomRightElements.startAnimation(AnimationUtils.loadAnimation(walkthroughMapFragment.getContext(), R.anim.slide_in_right));
                    ViewBindings viewBindings5 = walkthroughMapFragment.binding;
                    Intrinsics.checkNotNull(viewBindings5);
                    Typewriter typewriter = viewBindings5.searchTypewriter;
                    ViewBindings viewBindings6 = walkthroughMapFragment.binding;
                    Intrinsics.checkNotNull(viewBindings6);
                    String searchHint = viewBindings6.translations.translate("mapChargers_search");
                    // Restarts the typewriter from the beginning: the listener, the hint text and
                    // the index are reset, and the shown text is cleared before scheduling.
                    typewriter.listener = new SearchHintListener(walkthroughMapFragment);
                    typewriter.text = searchHint;
                    typewriter.index = 0;
                    typewriter.setText("");
                    // Removing any queued typingTask before posting it again leaves a single
                    // pending typing step, even if this branch already ran. The first step fires
                    // after characterDelay.
                    typewriter.handler.removeCallbacks(typewriter.typingTask);
                    typewriter.handler.postDelayed(typewriter.typingTask, typewriter.characterDelay);
                    ViewBindings viewBindings7 = walkthroughMapFragment.binding;
                    Intrinsics.checkNotNull(viewBindings7);
                    View loadingMarkers = viewBindings7.loadingMarkersLl;
                    Intrinsics.checkNotNullExpressionValue(loadingMarkers, "binding.loadingMarkersLl");
                    loadingMarkers.setVisibility(0);
                    ViewBindings viewBindings8 = walkthroughMapFragment.binding;
                    Intrinsics.checkNotNull(viewBindings8);
                    viewBindings8.loadingMarkersLl.startAnimation(AnimationUtils.loadAnimation(walkthroughMapFragment.getContext(), R.anim.slide_in_left));
                    ViewBindings viewBindings9 = walkthroughMapFragment.binding;
                    Intrinsics.checkNotNull(viewBindings9);
                    View imageLocation = viewBindings9.imageLocationIv;
                    Intrinsics.checkNotNullExpressionValue(imageLocation, "binding.imageLocationIv");
                    imageLocation.setVisibility(0);
                    ViewBindings viewBindings10 = walkthroughMapFragment.binding;
                    Intrinsics.checkNotNull(viewBindings10);
                    viewBindings10.imageLocationIv.startAnimation(AnimationUtils.loadAnimation(walkthroughMapFragment.getContext(), R.anim.slide_in_left));
                    return;
                case 18:
                    SavedCardFragment savedCardFragment = (SavedCardFragment) obj;
                    int defaultValue = SavedCardFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(savedCardFragment, "this$0");
                    Context context8 = savedCardFragment.getContext();
                    // Both a context and isAdded must hold before the background changes.
                    if (context8 != null && savedCardFragment.isAdded()) {
                        ChangePasswordBinding changePasswordBinding3 = savedCardFragment.binding;
                        Intrinsics.checkNotNull(changePasswordBinding3);
                        View rootLayout3 = (RelativeLayout) changePasswordBinding3.rootLayout;
                        Object lock = ColorResources.lock;
                        rootLayout3.setBackgroundColor(ColorResources.Api23.getColor(context8, R.color.backgroundTransparent));
                        return;
                    }
                    return;
                case 19:
                    CardOverlayFragment cardOverlayFragment = (CardOverlayFragment) obj;
                    int defaultIndex = CardOverlayFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(cardOverlayFragment, "this$0");
                    if (cardOverlayFragment.isAdded()) {
                        Context context9 = cardOverlayFragment.getContext();
                        if (context9 != null) {
                            CardViewBinding cardViewBinding = cardOverlayFragment.binding;
                            Intrinsics.checkNotNull(cardViewBinding);
                            View labelView = (RelativeLayout) cardViewBinding.labelView;
                            Object lock = ColorResources.lock;
                            labelView.setBackgroundColor(ColorResources.Api23.getColor(context9, R.color.backgroundTransparent));
                            return;
                        }
                        return;
                    }
                    return;
                case 20:
                    // Does no work on the calling thread; it only submits a TaskAdapter, built
                    // from the runner and 0, to the runner's executor.
                    PendingTaskRunner taskRunner = (PendingTaskRunner) obj;
                    taskRunner.executor.execute(new TaskAdapter(taskRunner, 0));
                    return;
                case 22:
                    SideSheetBehavior.c settleRunnable = (SideSheetBehavior.c) obj;
                    settleRunnable.b = false;
                    DragHelper dragHelper = settleRunnable.this$0.i_2;
                    if (dragHelper == null || !dragHelper.continueSettling()) {
                        SideSheetBehavior sideSheetBehavior = settleRunnable.this$0;
                        if (sideSheetBehavior.h == 2) {
                            sideSheetBehavior.s(settleRunnable.a);
                            return;
                        }
                        return;
                    }
                    settleRunnable.a(settleRunnable.a);
                    return;
                case 23:
                    ((AnimationHost) obj).setAnimating(true);
                    return;
                case 24:
                    // The popup state is read once and that same value feeds both updateEndIcon
                    // and popupShowing, so the two agree.
                    DropdownIconDelegate dropdownIconDelegate = (DropdownIconDelegate) obj;
                    boolean isPopupShowing = dropdownIconDelegate.autoCompleteTextView.isPopupShowing();
                    dropdownIconDelegate.updateEndIcon(isPopupShowing);
                    dropdownIconDelegate.popupShowing = isPopupShowing;
                    return;
                case 25:
                    // Clears active when blocked is set and otherwise leaves it alone. Active and
                    // blocked gives false, active and not blocked stays true, and inactive stays
                    // false. The branch never turns active on.
                    ToggleState toggleState = (ToggleState) obj;
                    boolean active = toggleState.active;
                    toggleState.active = (!active || !toggleState.blocked) && active;
                    return;
                case 26:
                    InstallationRepository installationRepository = (InstallationRepository) obj;
                    Object installationLock = InstallationRepository.LOCK;
                    installationRepository.refresh(false);
                    return;
                case 27:
                    persistJoinedStrings();
                    return;
                case 28:
                    // Gives up on a bind request: it logs a warning naming the intent's action,
                    // then finishes the request.
                    ServiceBinder.BindRequest bindRequest = (ServiceBinder.BindRequest) obj;
                    Objects.requireNonNull(bindRequest);
                    Log.w("FirebaseMessaging", "Service took too long to process intent: " + bindRequest.intent.getAction() + " finishing.");
                    bindRequest.finish();
                    return;
                default:
                    com.journeyapps.barcodescanner.a.a(((a$c) obj).this$0);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw in front of it only tells the compiler that
            // this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the tasks without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime. The original throwable object is therefore thrown as
        // is, with its own type and stack trace.
        throw (T) thrown;
    }
}
