/*
 * Pairs one delegate object with an integer kind so a single instance can be handed to any of the
 * many callback interfaces listed below. Each callback method casts delegate to the type that
 * method expects, and methods shared by several behaviours branch on kind. The kind given at
 * construction must agree with the delegate's runtime type, or the cast in the called method
 * throws ClassCastException. Both fields are final and set once, so an instance keeps no changing
 * state of its own: every effect lands on the delegate or on the callback argument. Checked
 * exceptions raised inside then leave it unchanged through rethrow.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import com.microsoft.identity.common.internal.broker.InstallCertActivityLauncher;
import com.obsatro.online.sdk.common.functional.Predicate;
import com.obsatro.online.sdk.common.util.Preconditions;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

// One adapter for several callback types; kind selects which wrapped behaviour runs on delegate.
public final class TaskAdapter implements DataChannel.Receiver, EventStore.CursorFunction, EventStore.Producer,
        TaskContinuation, DeferredValue.Handler, CompletionListener, ItemFilter, Action3, MappingFunction,
        EventsHandler, ImpressionTracker.Listener, GuardedSection, ResultListener, Predicate,
        HintDispatcher.Consumer, ScopeAction, HintDispatcher.Fallback {
    /**
     * The wrapped target. Its runtime type depends on which method and kind are used, and every
     * method casts it without checking first.
     */
    public final Object delegate;
    /**
     * Read only by methods that switch on it. Methods without a switch ignore it, and any value
     * that no case names falls to that switch's default branch.
     */
    public final int kind;

    public TaskAdapter(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T is inferred at the call site, so the original throwable escapes as is. The declared
        // RuntimeException is never returned; it only lets callers write throw rethrow(...).
        throw (T) th;
    }

    @Override
    public void onResult(Object obj) {
        // Casts the result to ActivityOutcome and passes it, with the delegate, to the static x
        // method.
        InstallCertActivityLauncher.x((InstallCertActivityLauncher) this.delegate, (ActivityOutcome) obj);
    }

    @Override
    public void onNativeReady(ValueProvider provider) {
        // Kind 5 stores the provided value in the provider's component holder after an optional
        // debug log. Every other kind assigns the value straight to the holder's value field.
        switch (this.kind) {
            case 5:
                NativeComponentProvider componentProvider = (NativeComponentProvider) this.delegate;
                Objects.requireNonNull(componentProvider);
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                componentProvider.component.set((NativeComponent) provider.get());
                return;
            default:
                DeferredHolder holder = (DeferredHolder) this.delegate;
                Objects.requireNonNull(holder);
                // provider.get() runs at delivery time, so the holder receives whatever the
                // provider yields at that moment.
                holder.value = provider.get();
                return;
        }
    }

    @Override
    public void handleEvents(EventBatch batch) {
        // Only null-checks the relay's handler and never reads the batch. A null handler throws
        // NullPointerException; otherwise the call has no further effect.
        Objects.requireNonNull(((EventRelay) this.delegate).handler);
    }

    @Override
    public void accept(Object obj) {
        EnvelopeProcessor processor = (EnvelopeProcessor) this.delegate;
        FlushableHint hint = (FlushableHint) obj;
        Objects.requireNonNull(processor);
        // A false result is treated as a timeout. Only a warning is logged, and nothing is retried
        // or thrown.
        if (!hint.awaitFlush()) {
            processor.logger.log(LogLevel.WARNING, "Timed out waiting for envelope submission.");
        }
    }

    @Override
    public Object memberAtIndex(Object obj) {
        // Kind 3 drains a cursor into the delegate map and returns null. Other kinds start a load
        // and chain a follow-up step onto it.
        switch (this.kind) {
            case 3:
                Map map = (Map) this.delegate;
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = EventStore.ENCODING;
                // Reads from the cursor's current position to its end, so rows already passed are
                // not revisited. The cursor is not closed here.
                while (cursor.moveToNext()) {
                    // Column 0 is the grouping key, and columns 1 and 2 build the metadata entry.
                    // For rows (7,a,b) and (7,c,d), the map ends with key 7 holding a set built
                    // from both rows.
                    long j = cursor.getLong(0);
                    Set set = (Set) map.get(j);
                    // The set is created on the first row for a key, so a key enters the map only
                    // if the cursor has at least one row for it.
                    if (set == null) {
                        set = new HashSet();
                        map.put(j, set);
                    }
                    set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            default:
                CachingLoader loader = (CachingLoader) this.delegate;
                LoadRequest request = (LoadRequest) obj;
                // The same request feeds both the load and the chained handler, so the follow-up
                // step sees the request that produced the result.
                return loader.source.load(request).chain(new StoredPaymentHandler(loader, request, 19));
        }
    }

    public void onFallback(Object obj, Class type) {
        // Kind 28 records the sender's envelope as lost, with DropReason.NETWORK_ERROR, through
        // the client report recorder. Other kinds pass type, obj and the delegate logger to
        // LogUtil.logNotInstanceOf.
        switch (this.kind) {
            case 28:
                // The double cast checks the delegate against both HintDispatcher.Handler and
                // LostEnvelopeRecorder at runtime.
                LostEnvelopeRecorder recorder = (LostEnvelopeRecorder) (HintDispatcher.Handler) this.delegate;
                AsyncTransport.EnvelopeSender sender = recorder.sender;
                Envelope envelope = recorder.envelope;
                sender.outer.options.getClientReportRecorder().recordLostEnvelope(DropReason.NETWORK_ERROR, envelope);
                return;
            default:
                LogUtil.logNotInstanceOf(type, obj, (EventLogger) this.delegate);
                return;
        }
    }

    @Override
    public void onScope(ScopeState scopeState) {
        // Kind 26 publishes the scope's session into the delegate reference. Otherwise the scope's
        // transaction is cleared only if it is still the tracer's transaction.
        switch (this.kind) {
            case 26:
                ((AtomicReference) this.delegate).set(scopeState.session);
                return;
            default:
                TransactionTracer tracer = (TransactionTracer) this.delegate;
                Objects.requireNonNull(tracer);
                // Holding the scope lock makes the compare and the clear one step, so a
                // transaction another thread sets between them is not wiped.
                synchronized (scopeState.lock) {
                    // This compares identity, so an equal but distinct transaction object is left
                    // in place.
                    if (scopeState.transaction == tracer.transaction) {
                        scopeState.clearTransaction();
                    }
                }
                return;
        }
    }

    @Override
    public Object execute() {
        ContextRescheduler rescheduler = (ContextRescheduler) this.delegate;
        // Each active context loaded from the store is scheduled again with 1 as the second
        // argument. An empty result schedules nothing, and the method returns null in every case.
        for (DeliveryContext context : rescheduler.store.loadActiveContexts()) {
            rescheduler.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public void onComplete(PendingTask task) {
        // Kind 17 completes the wakeful intent, kind 18 finishes the dispatcher completion, and
        // any other kind cancels the future without interrupting a running task. The task argument
        // is never read.
        switch (this.kind) {
            case 17:
                WakeLockHelper.completeWakefulIntent((Intent) this.delegate);
                return;
            case 18:
                MessageDispatcher.Completion completion = (MessageDispatcher.Completion) this.delegate;
                int flags = MessagingConstants.FLAGS;
                completion.finish();
                return;
            default:
                ((ScheduledFuture) this.delegate).cancel(false);
                return;
        }
    }

    @Override
    public Object then(PendingTask task) {
        // then declares no checked exceptions, so this wrapper lets the IOExceptions thrown by the
        // default branch escape through rethrow.
        try {
            switch (this.kind) {
                case 6:
                    Objects.requireNonNull((ReportSender) this.delegate);
                    // Kind 6 returns TRUE after a successful enqueue and FALSE when the task
                    // failed, logging the task's exception in that case.
                    if (task.isSuccessful()) {
                        QueuedReport report = (QueuedReport) task.getResult();
                        ReportLogger reportLogger = ReportLogger.DEFAULT;
                        reportLogger.debug(StringBuilders.create("Crashlytics report successfully enqueued to DataTransport: ").append(report.getSessionId()).toString());
                        File reportFile = report.getReportFile();
                        // A failed delete only logs a warning, so the file can stay on disk while
                        // TRUE is still returned.
                        if (reportFile.delete()) {
                            reportLogger.debug(StringBuilders.create("Deleted report file: ").append(reportFile.getPath()).toString());
                        } else {
                            reportLogger.warn(StringBuilders.create("Crashlytics could not delete report file: ").append(reportFile.getPath()).toString(), null);
                        }
                        return Boolean.TRUE;
                    }
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    return Boolean.FALSE;
                case 7:
                    CountDownLatch latch = (CountDownLatch) this.delegate;
                    ExecutorService executor = SharedExecutors.EXECUTOR;
                    // Kind 7 only releases one waiter on the latch. The task's outcome is ignored
                    // and null is returned.
                    latch.countDown();
                    return null;
                default:
                    Objects.requireNonNull((RegistrationClient) this.delegate);
                    BaseBundle bundle = (Bundle) task.getResultOrThrow(IOException.class);
                    // A null bundle and a bundle with none of the expected keys both end in
                    // SERVICE_NOT_AVAILABLE.
                    if (bundle != null) {
                        String string = bundle.getString("registration_id");
                        // registration_id is used first, then unregistered. The error key is read
                        // only when both are missing, so an error sent alongside a registration_id
                        // is ignored.
                        if (string == null && (string = bundle.getString("unregistered")) == null) {
                            String error = bundle.getString("error");
                            // RST becomes INSTANCE_ID_RESET, and any other non-null error is used
                            // as the message unchanged: an error of FOO throws IOException with
                            // message FOO.
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            } else if (error != null) {
                                throw new IOException(error);
                            } else {
                                // The new Throwable only supplies a stack trace for the log; it is
                                // not thrown.
                                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                        return string;
                    }
                    throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void run() {
        ImpressionEvent event = (ImpressionEvent) this.delegate;
        ImpressionTracker tracker = event.tracker;
        InAppMessage message = event.message;
        Objects.requireNonNull(tracker);
        // Test messages skip impression logging, but the listener loop below still notifies every
        // listener about them.
        if (!message.campaignMetadata.testMessage) {
            PendingTask id = tracker.installations.getId();
            boolean conversion = false;
            // The success listener is attached before the conversion check and is not awaited
            // here.
            id.addSuccessListener(new ImpressionCallback(tracker, message, 0));
            boolean validAction;
            // A message counts as a conversion when it offers no valid action. A card needs both
            // its primary and secondary actions to be invalid, while the other types check their
            // single action. Unknown types log a warning and count as non-conversions.
            switch (message.messageType) {
                case CARD:
                    CardMessage card = (CardMessage) message;
                    boolean noPrimaryAction = !tracker.isValidAction(card.primaryAction);
                    boolean noSecondaryAction = !tracker.isValidAction(card.secondaryAction);
                    if (noPrimaryAction && noSecondaryAction) {
                        conversion = true;
                    }
                    break;
                case MODAL:
                    validAction = tracker.isValidAction(((ModalMessage) message).action);
                    conversion = !validAction;
                    break;
                case BANNER:
                    validAction = tracker.isValidAction(((BannerMessage) message).action);
                    conversion = !validAction;
                    break;
                case IMAGE_ONLY:
                    validAction = tracker.isValidAction(((ImageOnlyMessage) message).action);
                    conversion = !validAction;
                    break;
                default:
                    InAppLog.warn("Unable to determine if impression should be counted as conversion.");
                    break;
            }
            tracker.logEvent(message, "fiam_impression", conversion);
        }
        // Each registered listener gets its own task on the pool executor, so listeners run
        // asynchronously and this method does not wait for them.
        for (ListenerRegistry.Entry entry : (Collection<ListenerRegistry.Entry>) tracker.registry.listeners.values()) {
            ThreadPoolExecutor executor = ListenerRegistry.EXECUTOR;
            Objects.requireNonNull(entry);
            executor.execute(new DispatchRunnable2(entry, message, 15));
        }
    }

    @Override
    public boolean test(Object obj) {
        int i = this.kind;
        boolean result = true;
        // Kind 8 reports whether cached campaigns are still fresh, kind 21 negates a wrapped
        // predicate, kind 22 throws the wrapped exception, and any other kind compares obj with
        // the delegate through Preconditions.isEqual.
        switch (i) {
            case 8:
                CampaignCacheClient cacheClient = (CampaignCacheClient) this.delegate;
                CampaignsResponse response = (CampaignsResponse) obj;
                Objects.requireNonNull(cacheClient);
                long expiration = response.getExpirationMillis();
                long currentTimeMillis = cacheClient.clock.currentTimeMillis();
                File file = new File(cacheClient.application.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
                // Without an expiration from the response, the cache file is valid for one day.
                if (expiration != 0) {
                    if (currentTimeMillis < expiration) {
                        return result;
                    }
                } else if (!file.exists()) {
                    return result;
                } else {
                    // A file modified at 1,000 ms stays fresh until now reaches 86,401,000 ms,
                    // since one day is 86,400,000 ms.
                    if (currentTimeMillis < TimeUnit.DAYS.toMillis(1) + file.lastModified()) {
                        return result;
                    }
                }
                // Reached when the expiration has passed, or when there is no expiration and the
                // file is a day or more old.
                return false;
            case 21:
                return !((Predicate) this.delegate).test(obj);
            case 22:
                // Kind 22 never returns. If the delegate is not a RuntimeException, the cast
                // throws ClassCastException instead.
                throw ((RuntimeException) this.delegate);
            default:
                return Preconditions.isEqual(obj, this.delegate);
        }
    }

    public void onBytes(byte[] bytes) {
        PayloadSink sink = (PayloadSink) this.delegate;
        // The raw bytes are converted first. The write below casts the sink to
        // BufferedPayloadSink, so any other PayloadSink delegate throws ClassCastException.
        Payload payload = Payload.fromBytes(bytes);
        ((BufferedPayloadSink) sink).write(payload);
    }
}
