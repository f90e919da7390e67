/*
 * Packs many small deferred actions into one Runnable. The constructor stores a target, an
 * argument and a task id, and run() switches on the id, casts both objects to the types that case
 * expects, and performs that one action. The id and the two objects must agree; otherwise the
 * casts in run() fail with a ClassCastException. Any throwable, checked or not, leaves run()
 * unchanged through rethrowUnchecked. Actions can chain: case 22 builds a new instance with id 20
 * and submits it to an executor.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.nfc.tech.IsoDep;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import com.tallerio.api.model.Charger;
import com.tallerio.map.MapViewModel;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.journeyapps.barcodescanner.b$a;
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

import io.opentelemetry.context.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(). Any value outside 0 to 28 falls to the default branch.
     */
    public final int taskId;

    /**
     * Receiver of the action. Its required type depends on taskId, for example a
     * SequentialExecutor.Task for id 0 or a Callable for id 13.
     */
    public final Object target;
    /**
     * Second input of the action, cast per case, for example the JobParameters to finish in case 8
     * or the completer in case 13.
     */
    public final Object argument;

    @Override
    public final void run() {
        // run() cannot declare checked exceptions. Wrapping every branch in this try lets any
        // Throwable a branch throws escape through rethrowUnchecked without being wrapped.
        try {
            switch (taskId) {
                // The finally makes sure onFinished is called whether the runnable returns or
                // throws. If it throws, the exception still continues out of run() after
                // onFinished.
                case 0: {
                    SequentialExecutor.Task task = (SequentialExecutor.Task)target;
                    Runnable runnable = (Runnable)argument;
                    // Fails with a NullPointerException before the runnable starts if no task was
                    // given, so onFinished can never be called on null.
                    Objects.requireNonNull(task);
                    try {
                        runnable.run();
                    } finally {
                        task.onFinished();
                    }
                    return;
                }
                case 1:
                    ((FontResources.FontCallback)target).onFontRetrieved((Typeface)argument);
                    return;
                // Notifies the policy's listener of a fragment violation. The violation is only
                // null-checked, not passed to the listener.
                case 2: {
                    FragmentPolicyChecker.Policy policy = (FragmentPolicyChecker.Policy)target;
                    PolicyViolation violation = (PolicyViolation)argument;
                    FragmentPolicyChecker checker = FragmentPolicyChecker.INSTANCE;
                    NullChecks.checkNotNullParameter(policy, "$policy");
                    NullChecks.checkNotNullParameter(violation, "$violation");
                    policy.listener.onViolation();
                    return;
                }
                // Logs the violation under the FragmentStrictMode tag, naming the place held in
                // target, then throws it. It propagates out of run() through the outer catch.
                case 3: {
                    String str = (String)target;
                    PolicyViolation violation2 = (PolicyViolation)argument;
                    FragmentPolicyChecker checker2 = FragmentPolicyChecker.INSTANCE;
                    NullChecks.checkNotNullParameter(violation2, "$violation");
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation2);
                    throw violation2;
                }
                // Both values are null-checked before enqueue, so a null runnable is rejected here
                // rather than queued.
                case 4: {
                    TaskQueue taskQueue = (TaskQueue)target;
                    Runnable runnable2 = (Runnable)argument;
                    NullChecks.checkNotNullParameter(taskQueue, "");
                    NullChecks.checkNotNullParameter(runnable2, "$runnable");
                    taskQueue.enqueue(runnable2);
                    return;
                }
                // Caches the loaded drawable under the loader's key first, then hands it to every
                // waiting listener and empties the listener list.
                case 5: {
                    DrawableLoader loader = (DrawableLoader)target;
                    BitmapDrawable bitmapDrawable = (BitmapDrawable)argument;
                    String str2 = DrawableLoader.TAG;
                    NullChecks.checkNotNullParameter(loader, "");
                    NullChecks.checkNotNullParameter(bitmapDrawable, "$drawable");
                    loader.cache.store(loader.key, bitmapDrawable);
                    // The loop and the clear share one lock on the loader. No other code
                    // synchronized on the loader can add or remove a listener between notifying
                    // and clearing. Listeners run while the lock is held, so a slow listener
                    // delays other code waiting on it.
                    synchronized (loader) {
                        for (DrawableLoader.Listener listener : loader.listeners) {
                            listener.onDrawableLoaded(bitmapDrawable);
                        }
                        loader.listeners.clear();
                    }
                    return;
                }
                // Publishes the state only when it differs, by equals, from the current value. A
                // repeated state therefore neither resets the value nor calls onStateChanged, and
                // only logs at debug level. The state must not be null, since equals is called on
                // it.
                case 6: {
                    StateController controller = (StateController)target;
                    ControllerState state = (ControllerState)argument;
                    if (!state.equals(controller.stateData.getValue())) {
                        controller.stateData.setValue(state);
                        controller.onStateChanged();
                    } else {
                        FragmentViewModelHelper.debug(StateController.LOGGER, "state has not changed");
                    }
                    return;
                }
                case 7: {
                    ChargerDetailsFragment chargerDetailsFragment = (ChargerDetailsFragment)target;
                    Charger charger = (Charger)argument;
                    ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                    NullChecks.checkNotNullParameter(chargerDetailsFragment, "");
                    NullChecks.checkNotNullParameter(charger, "$charger");
                    // A fragment that is not added skips the whole update, so its binding is not
                    // touched.
                    if (chargerDetailsFragment.isAdded()) {
                        ChargerDetailsBinding binding = chargerDetailsFragment.binding;
                        NullChecks.checkNotNull(binding);
                        MapViewModel viewModel = chargerDetailsFragment.getViewModel();
                        Objects.requireNonNull(viewModel);
                        // The icon builder returns a pair-like result whose first component is
                        // cast to Drawable and shown. The image is set before either view is made
                        // visible.
                        binding.selectedMarkerIv.setImageDrawable(
                                (Drawable)MarkerIconBuilder.buildForCharger(
                                        viewModel.markerIconSource, charger, viewModel.markerIconOptions
                                ).first
                        );
                        ChargerDetailsBinding binding2 = chargerDetailsFragment.binding;
                        NullChecks.checkNotNull(binding2);
                        View view = binding2.selectedMarkerIv;
                        NullChecks.checkNotNullExpressionValue(view, "binding.selectedMarkerIv");
                        // Visibility 0 is View.VISIBLE, so the marker and its background view
                        // appear together.
                        view.setVisibility(0);
                        ChargerDetailsBinding binding3 = chargerDetailsFragment.binding;
                        NullChecks.checkNotNull(binding3);
                        View view2 = binding3.backgroundView;
                        NullChecks.checkNotNullExpressionValue(view2, "binding.backgroundView");
                        view2.setVisibility(0);
                    }
                    return;
                }
                case 8: {
                    JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService)target;
                    JobParameters jobParameters = (JobParameters)argument;
                    int jobId = JobInfoSchedulerService.a;
                    // Passing false to jobFinished reports the job as done and asks the scheduler
                    // not to reschedule it.
                    jobInfoSchedulerService.jobFinished(jobParameters, false);
                    return;
                }
                // Installs the provider into the deferred slot once. A second call finds that
                // delegate no longer equals NOT_PROVIDED and throws IllegalStateException.
                case 9: {
                    DeferredProvider deferredProvider = (DeferredProvider)target;
                    ValueProvider provider = (ValueProvider)argument;
                    if (deferredProvider.delegate != DeferredProvider.NOT_PROVIDED) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    DeferredValue.Handler handler;
                    // The handler is taken and cleared, and delegate is set, under the provider's
                    // lock. The handler is then invoked after the lock is released, so its
                    // callback runs without holding that monitor.
                    synchronized (deferredProvider) {
                        handler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = provider;
                    }
                    handler.handle(provider);
                    return;
                }
                // While values is still null, the provider is kept in providers for later. Once
                // values exists, the provider is resolved at once with get() and its result is
                // added. Both paths run under the set's lock, so neither can interleave with other
                // code synchronized on the same set.
                case 10: {
                    LazyProviderSet lazySet = (LazyProviderSet)target;
                    ValueProvider provider2 = (ValueProvider)argument;
                    synchronized (lazySet) {
                        if (lazySet.values == null) {
                            lazySet.providers.add(provider2);
                        } else {
                            lazySet.values.add(provider2.get());
                        }
                    }
                    return;
                }
                case 11: {
                    // The handler is the entry's key. The entry's value is not used here.
                    Map.Entry entry = (Map.Entry)target;
                    Event event = (Event)argument;
                    ((EventHandler)entry.getKey()).handle(event);
                    return;
                }
                case 12: {
                    PriorityThreadFactory threadFactory = (PriorityThreadFactory)target;
                    Runnable runnable3 = (Runnable)argument;
                    // Applies the factory's process thread priority and, only if one is set, its
                    // StrictMode policy to the current thread before the task runs, so both
                    // settings hold for the whole task.
                    android.os.Process.setThreadPriority(threadFactory.priority);
                    StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    runnable3.run();
                    return;
                }
                case 13: {
                    // Completes the future with the callable's result, or with the Exception it
                    // throws. Only Exception is caught, so an Error thrown by call() leaves run()
                    // through the outer catch.
                    Callable callable = (Callable)target;
                    DelegatingFuture.Completer completer = (DelegatingFuture.Completer)argument;
                    try {
                        Object obj = callable.call();
                        ((DelegatingFuture.Resolver)completer).set(obj);
                    } catch (Exception e) {
                        ((DelegatingFuture.Resolver)completer).setException(e);
                    }
                    return;
                }
                case 14: {
                    ExperimentActivator activator = (ExperimentActivator)target;
                    ExperimentPayload payload = (ExperimentPayload)argument;
                    Objects.requireNonNull(activator);
                    try {
                        FragmentResultHelper.debug("Updating active experiment: " + payload.toString());
                        // Builds an ExperimentInfo from the payload, turning the start time in
                        // milliseconds into a Date, and marks it active. An ExperimentException is
                        // logged as a warning instead of propagating.
                        activator.tracker.activate(new ExperimentInfo(payload.getExperimentId(), payload.getVariantId(), payload.getTriggerEventName(), new Date(payload.getStartTimeMillis()), payload.getTriggerTimeoutMillis(), payload.getTimeToLiveMillis()));
                    } catch (ExperimentException e2) {
                        FragmentResultHelper.warn("Unable to set experiment as active with ABT, missing analytics?\n" + e2.getMessage());
                    }
                    return;
                }
                case 15: {
                    QueuedDispatcher.FlushRequest flushRequest = (QueuedDispatcher.FlushRequest)target;
                    LinkedBlockingQueue linkedBlockingQueue = QueuedDispatcher.PENDING;
                    Objects.requireNonNull(flushRequest);
                    throw null;
                }
                case 16: {
                    QueuedDispatcher.PostRequest postRequest = (QueuedDispatcher.PostRequest)target;
                    LinkedBlockingQueue linkedBlockingQueue2 = QueuedDispatcher.PENDING;
                    Objects.requireNonNull(postRequest);
                    throw null;
                }
                case 17: {
                    IntentHandler intentHandler = (IntentHandler)target;
                    Intent intent = (Intent)argument;
                    intentHandler.handle(intent);
                    return;
                }
                case 18: {
                    // Works like case 13 with a ResultSink. The loader's value goes to setResult,
                    // and an Exception from load or from setResult goes to setException.
                    ResultLoader loader2 = (ResultLoader)target;
                    ResultSink sink = (ResultSink)argument;
                    Objects.requireNonNull(loader2);
                    try {
                        sink.setResult(loader2.load());
                    } catch (Exception e3) {
                        sink.setException(e3);
                    }
                    return;
                }
                case 19: {
                    // Turns a scan result into a result Intent. It optionally saves a JPEG
                    // snapshot of the scanned frame, adds the decoded text, format, raw bytes and
                    // selected metadata as extras, and finally returns the intent with setResult.
                    b$a scanCallback = (b$a)target;
                    ScanResult scanResult = (ScanResult)argument;
                    com.journeyapps.barcodescanner.b manager = scanCallback.this$0;
                    String imagePath = null;
                    // The snapshot is made only when manager.d is true. Otherwise imagePath stays
                    // null and no image path extra is added.
                    if (manager.d) {
                        ScanSourceData sourceData = scanResult.sourceData;
                        Objects.requireNonNull(sourceData);
                        // The rectangle spans the whole frame, from (0,0) to (width,height), so
                        // the full luminance buffer is compressed to JPEG at quality 90.
                        Rect rect = new Rect(0, 0, sourceData.luminance.width, sourceData.luminance.height);
                        YuvImage yuvImage = new YuvImage(sourceData.luminance.data, sourceData.orientation, sourceData.luminance.width, sourceData.luminance.height, (int[])null);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 2 decodes at half width and half height. A 640x480 frame
                        // becomes a 320x240 bitmap holding a quarter of the pixels.
                        options.inSampleSize = 2;
                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                        // A non-zero rotation in degrees yields a new rotated bitmap. For 90 or
                        // 270 the sides swap, so 320x240 becomes 240x320.
                        if (sourceData.rotation != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate((float)sourceData.rotation);
                            decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, false);
                        }
                        // Saving is best effort. An IOException is logged and imagePath stays
                        // null, because it is assigned only after close succeeds, and the intent
                        // is still returned.
                        try {
                            File cacheDir = manager.a.getCacheDir();
                            // createTempFile inserts a unique part between the barcodeimage prefix
                            // and the .jpg suffix in the cache directory, so repeated scans get
                            // separate files.
                            File createTempFile = File.createTempFile("barcodeimage", ".jpg", cacheDir);
                            FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                            decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.close();
                            imagePath = createTempFile.getAbsolutePath();
                        } catch (IOException e4) {
                            Log.w("", "Unable to create temporary file and store bitmap! " + e4);
                        }
                    }

                    Intent intent3 = new Intent("com.google.zxing.client.android.SCAN");
                    intent3.addFlags(524288);
                    intent3.putExtra("SCAN_RESULT", scanResult.result.text);
                    intent3.putExtra("SCAN_RESULT_FORMAT", scanResult.result.format.toString());
                    byte[] bytes = scanResult.result.rawBytes;
                    // Raw bytes are added only when present and non-empty.
                    if (bytes != null && bytes.length > 0) {
                        intent3.putExtra("SCAN_RESULT_BYTES", bytes);
                    }

                    // Metadata is optional, and each known key is copied only if present. The
                    // casts to Number, String and Iterable assume those value types for their
                    // keys.
                    Map<ScanMetadataType, Object> map = scanResult.result.metadata;
                    if (map != null) {
                        ScanMetadataType metadataType = ScanMetadataType.UPC_EAN_EXTENSION;
                        if (map.containsKey(metadataType)) {
                            intent3.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", map.get(metadataType).toString());
                        }
                        Number number = (Number)map.get(ScanMetadataType.ORIENTATION);
                        if (number != null) {
                            intent3.putExtra("SCAN_RESULT_ORIENTATION", number.intValue());
                        }
                        String str3 = (String)map.get(ScanMetadataType.ERROR_CORRECTION_LEVEL);
                        if (str3 != null) {
                            intent3.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", str3);
                        }
                        Iterable iterable = (Iterable)map.get(ScanMetadataType.BYTE_SEGMENTS);
                        if (iterable != null) {
                            // Each byte segment gets its own extra with a zero-based suffix. Two
                            // segments give SCAN_RESULT_BYTE_SEGMENTS_0 and
                            // SCAN_RESULT_BYTE_SEGMENTS_1.
                            int segmentIndex = 0;
                            for (byte[] segment : (Iterable<byte[]>)iterable) {
                                intent3.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, segment);
                                segmentIndex++;
                            }
                        }
                    }
                    if (imagePath != null) {
                        intent3.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                    }
                    // The intent is returned with result code -1 only after every extra, including
                    // the optional image path, has been set.
                    manager.a.setResult(-1, intent3);
                    manager.a();
                    return;
                }
                case 20: {
                    // Connects to the tag through IsoDep, then polls every 250 ms until
                    // isConnected turns false, and then runs the callback. An IOException, a
                    // SecurityException or an interruption ends the wait early but is swallowed,
                    // so the callback still runs in those cases.
                    NfcSessionMonitor nfcMonitor = (NfcSessionMonitor)target;
                    Runnable runnable4 = (Runnable)argument;
                    Objects.requireNonNull(nfcMonitor);
                    try {
                        IsoDep isoDep = IsoDep.get(nfcMonitor.tag);
                        isoDep.connect();
                        while (isoDep.isConnected()) {
                            Thread.sleep(250L);
                        }
                    } catch (SecurityException | InterruptedException | IOException ignored) {
                    }
                    runnable4.run();
                    return;
                }
                case 21: {
                    // Opens one OTP connection and serves queued callbacks on it one at a time
                    // until the close signal is taken. The try-with-resources then closes the
                    // connection. An IOException from opening or closing is reported to the error
                    // callback as a failure result.
                    UsbKeyDevice.OtpConnectionWorker worker = (UsbKeyDevice.OtpConnectionWorker)target;
                    ConnectionCallback errorCallback = (ConnectionCallback)argument;
                    Objects.requireNonNull(worker);
                    try (OtpKeyConnection connection = (OtpKeyConnection)worker.this$0.connectionFactory.openConnection(OtpKeyConnection.class)) {
                        while (true) {
                            try {
                                // take() blocks until a callback or the close signal arrives, so
                                // this thread waits here while the queue is empty. If interrupted,
                                // it prints the trace and waits again.
                                ConnectionCallback callback = (ConnectionCallback)worker.queue.take();
                                // Compared by identity, so only that exact sentinel object ends
                                // the loop.
                                if (callback == UsbKeyDevice.CLOSE_SIGNAL) {
                                    UsbKeyDevice.LOGGER.debug("Closing CachedOtpConnection");
                                    break;
                                }
                                // A callback that throws is logged, and the loop goes on serving
                                // the next one on the same connection.
                                try {
                                    callback.invoke(OperationResult.success(connection));
                                } catch (Exception e5) {
                                    FragmentViewModelHelper.error(UsbKeyDevice.LOGGER, "OtpConnection callback threw an exception", e5);
                                }
                            } catch (InterruptedException e6) {
                                e6.printStackTrace();
                            }
                        }
                    } catch (IOException e7) {
                        errorCallback.invoke(OperationResult.failure(e7));
                    }
                    return;
                }
                case 22: {
                    // Posts prompt task 3 to the UI thread and prepares prompt task 4 as the
                    // follow-up. It then starts an id-20 instance of this class on the monitor's
                    // executor, which watches the tag as in case 20 and runs task 4 when that
                    // watch ends.
                    YubiKeyPromptActivity yubiKeyPromptActivity = (YubiKeyPromptActivity)target;
                    NfcSessionMonitor nfcMonitor2 = (NfcSessionMonitor)argument;
                    ActivityLogger activityLogger = YubiKeyPromptActivity.l;
                    Objects.requireNonNull(yubiKeyPromptActivity);
                    yubiKeyPromptActivity.runOnUiThread(new PromptActivityTask(yubiKeyPromptActivity, 3));
                    PromptActivityTask promptTask = new PromptActivityTask(yubiKeyPromptActivity, 4);
                    // started is set before the watch task is submitted, so it is already true
                    // when that task begins.
                    nfcMonitor2.started.set(true);
                    nfcMonitor2.executor.submit(new DispatchRunnable2(nfcMonitor2, promptTask, 20));
                    return;
                }
                case 23: {
                    Context context = (Context)target;
                    Runnable runnable5 = (Runnable)argument;
                    Context.c(context, runnable5);
                    return;
                }
                case 24: {
                    EventSink eventSink = (EventSink)target;
                    EventRecord eventRecord = (EventRecord)argument;
                    eventSink.accept(eventRecord);
                    return;
                }
                case 25: {
                    FlushableClient flushableClient = (FlushableClient)target;
                    ClientContext clientContext = (ClientContext)argument;
                    // The timeout passed to flush comes from the client context, in milliseconds.
                    flushableClient.flush(clientContext.getFlushTimeoutMillis());
                    return;
                }
                case 26: {
                    OptionsCacheStore OptionsCacheStore = (OptionsCacheStore)target;
                    ConfigOptions sdkVersion = (ConfigOptions)argument;
                    // A null value deletes the cached sdk-version.json instead of writing it, so
                    // the cache follows the latest value, including its absence.
                    if (sdkVersion == null) {
                        OptionsCacheStore.delete("sdk-version.json");
                    } else {
                        OptionsCacheStore.store(sdkVersion, "sdk-version.json");
                    }
                    return;
                }
                case 27: {
                    OptionsCacheStore OptionsCacheStore2 = (OptionsCacheStore)target;
                    Map map2 = (Map)argument;

                    // Unlike case 26 there is no null branch, so the map is passed to store as it
                    // is.
                    OptionsCacheStore2.store(map2, "tags.json");
                    return;
                }
                // Runs a serialization task and logs any Throwable at ERROR through the options'
                // logger, so a failing task does not leave run().
                case 28: {
                    OptionsCacheStore OptionsCacheStore3 = (OptionsCacheStore)target;
                    Runnable runnable6 = (Runnable)argument;
                    Objects.requireNonNull(OptionsCacheStore3);
                    try {
                        runnable6.run();
                    } catch (Throwable ex) {
                        OptionsCacheStore3.options.getLogger().log(LogLevel.ERROR, "Serialization task failed", ex);
                    }
                    return;
                }
                // Every id outside 0 to 28 lands here and writes the map to tags.json through a
                // ScopeCacheStore, the same file name case 27 uses with OptionsCacheStore.
                default:
                    ((ScopeCacheStore) target).store((Map)argument, "tags.json");
                    return;
            }
        } catch (Throwable undeclared) {
            // rethrowUnchecked always throws, so this throw is never reached. It only lets the
            // catch block end in a throw statement.
            throw rethrowUnchecked(undeclared);
        }

    }

    /**
     * Parameters come in the order target, argument, task id. Case 22 relies on this order when it
     * builds its id-20 instance.
     */
    public DispatchRunnable2(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unwrapped,
        // keeping its own type and stack trace.
        throw (T) throwable;
    }
}
