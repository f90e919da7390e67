/*
 * Bundles many small behaviours in one class: the constructor fixes an integer tag a and a payload
 * b, and each method casts b to the type it needs and delegates to it. A caller must only use the
 * methods that match what was stored, or a ClassCastException follows. The tag is read by accept,
 * c and onCanceled, and b(gx) replaces the payload after construction. Behaviours include Binder
 * calls for tasks, polynomial error correction over integer arrays, copying a stream to a file,
 * reading and parsing a cached settings file, turning a cursor into a map, and latches released by
 * task callbacks.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.tallerio.api.model.request.ConnectionStationRequest;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class zy2 implements fd1, wq4, oa6, vn4, rx3, ls6, qx3, ud6, cc, hx, bc {
    /**
     * Set once per constructor; for example 14 and 22 pick different remote calls in accept, 16
     * and 19 pick the listener paths, and 20 comes with a fresh latch.
     */
    public final int a;
    /**
     * Payload whose runtime type must match what the called method casts it to; b(gx) overwrites
     * it, and d reads it back as gx.
     */
    public Object b;

    public zy2(CommonWalletObject commonWalletObject) {
        a = 21;
        b = commonWalletObject;
    }

    /**
     * Produces {"name":..., "parameters":{...}} with one entry per bundle key, and an empty bundle
     * gives an empty parameters object; a null value drops that key because JSONObject.put with
     * null removes the mapping, and a NaN or infinite double makes put throw JSONException.
     */
    public static String t(String name, Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        json.put("name", name);
        json.put("parameters", parameters);
        return json.toString();
    }

    /**
     * Chooses the remote call by tag; completion is always the og5 passed as source, and every
     * case except 15 and 18 sends the request held in b.
     */
    @Override
    public final void accept(Object client, Object source) {
        try {
            switch (this.a) {
                case 14: {
                    yg5 request = (yg5) this.b;
                    gs clientBase = (cb6) client;
                    og5 completion = (og5) source;
                    yc6 service = (ka6) clientBase.C();
                    Parcel parcel = service.G();
                    int marker = z86.a;
                    // Writes a 0 or 1 presence flag before the parcelable so the receiving side
                    // knows whether a request follows.
                    if (request == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    }
                    try {
                        // Flag 1 is IBinder.FLAG_ONEWAY with no reply parcel, so this returns
                        // without waiting and completion is set to null right away.
                        service.b.transact(1, parcel, null, 1);
                    } finally {
                        // Recycling in finally returns the Parcel to the pool even when transact
                        // throws.
                        parcel.recycle();
                    }
                    completion.b(null);
                    return;
                }
                case 15: {
                    gs clientBase = (g47) client;
                    og5 completion = (og5) source;
                    SmsRetrieverApiServiceProxy service = (SmsRetrieverApiServiceProxy) clientBase.C();
                    // The w47 binder wraps completion, so in this case the task is finished by the
                    // remote callback rather than here.
                    w47 callback = new w47(completion);
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(service.b);
                    int marker = nj6.a;
                    data.writeStrongBinder(callback);
                    Parcel reply = Parcel.obtain();
                    try {
                        // Flags 0 make this a blocking call; readException rethrows any exception
                        // the remote side wrote into the reply.
                        service.a.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    return;
                }
                case 18: {
                    ah6 api = (ah6) client;
                    og5 completion = (og5) source;
                    // Completion is not set here; the qf6 wrapper passed to Q receives it.
                    api.Q(new ty2(Long.MAX_VALUE, 0, false), new qf6(completion));
                    return;
                }
                case 22: {
                    ul2 request = (ul2) this.b;
                    jd6 walletClient = (jd6) client;
                    og5 completion = (og5) source;
                    // If the Binder call fails, the same callback is invoked locally with
                    // Status.h, so the caller's task still completes.
                    fd6 callback = new fd6(completion, 1);
                    try {
                        s37 service = (s37) walletClient.C();
                        Bundle bundle = walletClient.N();
                        Parcel parcel = Parcel.obtain();
                        parcel.writeInterfaceToken(service.b);
                        // The write order of request, bundle, then callback binder must match the
                        // order in which the remote side reads transaction 14.
                        rj6.b(parcel, request);
                        rj6.b(parcel, bundle);
                        parcel.writeStrongBinder(callback);
                        try {
                            service.a.transact(14, parcel, null, 1);
                        } finally {
                            parcel.recycle();
                        }
                    } catch (RemoteException e) {
                        Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e);
                        callback.Q(Status.h, false, Bundle.EMPTY);
                    }
                    return;
                }
                default: {
                    i44 request = (i44) this.b;
                    jd6 walletClient = (jd6) client;
                    og5 completion = (og5) source;
                    Bundle bundle = walletClient.N();
                    // Only the default path adds this flag to the client's bundle before sending.
                    bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true);
                    fd6 callback = new fd6(completion, 0);
                    try {
                        s37 service = (s37) walletClient.C();
                        Parcel parcel = Parcel.obtain();
                        parcel.writeInterfaceToken(service.b);
                        rj6.b(parcel, request);
                        rj6.b(parcel, bundle);
                        parcel.writeStrongBinder(callback);
                        try {
                            // One-way transaction 19; the result arrives later through the
                            // callback binder.
                            service.a.transact(19, parcel, null, 1);
                        } finally {
                            parcel.recycle();
                        }
                    } catch (RemoteException e) {
                        Log.e("WalletClientImpl", "RemoteException getting payment data", e);
                        callback.R(Status.h, null, Bundle.EMPTY);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions such as RemoteException escape unchanged, since accept
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the receiver in b, replacing the constructor's payload; d sends nothing until this
     * has stored a non-null receiver.
     */
    @Override
    public final void b(gx receiver) {
        this.b = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Tag 19 forwards to the wrapped rx3 listener; any other tag counts down the latch in b and
     * ignores result.
     */
    @Override
    public final void c(Object result) {
        switch (this.a) {
            case 19:
                ((rx3) b).onCanceled();
                return;
            default:
                ((CountDownLatch) b).countDown();
                return;
        }
    }

    /**
     * Prefixes the JSON built by t with "$A$:"; on a JSONException the event is dropped with only
     * a warning.
     */
    @Override
    public final void d(String name, Bundle bundle) {
        gx receiver = (gx) b;
        if (receiver != null) {
            try {
                receiver.a("$A$:" + t(name, bundle));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Level 3 is Log.DEBUG; it is emitted when the config's minimum level f is 3 or lower, and n
     * can still suppress it.
     */
    public final void g(String tag, String msg) {
        dl2.h(tag, "tag");
        dl2.h(msg, "msg");
        if (((gc) b).f <= 3) {
            n(3, tag, msg);
        }
    }

    /**
     * Reed-Solomon decoding: corrects {@code received} in place using {@code twoS}
     * error-correction symbols.
     */
    public final void i(int[] received, int twoS) throws gl4 {
        ix1 poly = new ix1((hx1) this.b, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        for (int k = 0; k < twoS; k++) {
            hx1 field = (hx1) this.b;
            // Evaluates the received polynomial at the field.a entries starting at offset field.g;
            // if every value is zero there is nothing to correct and received is left unchanged.
            int evaluation = poly.b(field.a[field.g + k]);
            // Stores the results in reverse, so with twoS 4, k = 0 fills index 3 and k = 3 fills
            // index 0.
            syndromeCoefficients[twoS - 1 - k] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        if (noError) {
            return;
        }
        ix1 r = new ix1((hx1) this.b, syndromeCoefficients);
        ix1 rLast = ((hx1) this.b).a(twoS, 1);
        // Degree is the coefficient count minus one; the swap makes rLast the higher-degree
        // polynomial before division starts.
        if (rLast.b.length - 1 < r.b.length - 1) {
            ix1 temp = rLast;
            rLast = r;
            r = temp;
        }
        hx1 field = (hx1) this.b;
        ix1 tLast = field.c;
        ix1 t = field.d;
        // Euclidean algorithm until the remainder's degree drops below twoS / 2
        while (r.b.length - 1 >= twoS / 2) {
            if (r.d()) {
                throw new gl4("r_{i-1} was zero");
            }
            ix1 quotient = field.c;
            int denominatorLeadingTerm = r.c(r.b.length - 1);
            int dltInverse = field.b(denominatorLeadingTerm);
            // Long division: subtracts scaled, shifted copies of r from rLast until rLast's degree
            // drops below r's, and accumulates the matching terms in quotient.
            while (rLast.b.length - 1 >= r.b.length - 1 && !rLast.d()) {
                int degreeDiff = rLast.b.length - 1 - (r.b.length - 1);
                int scale = field.c(rLast.c(rLast.b.length - 1), dltInverse);
                quotient = quotient.a(field.a(degreeDiff, scale));
                rLast = rLast.a(r.g(degreeDiff, scale));
            }
            // The t sequence follows the quotients, t_next = quotient·t + tLast, so that t becomes
            // the locator polynomial when the loop ends.
            ix1 next = quotient.f(t).a(tLast);
            // After division the remainder must have a lower degree than r, or the next loop pass
            // could not make progress.
            if (rLast.b.length - 1 >= r.b.length - 1) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            ix1 temp = rLast;
            rLast = r;
            r = temp;
            tLast = t;
            t = next;
        }
        int sigmaTildeAtZero = t.c(0);
        // Both polynomials are scaled by a value computed from t's constant term, which cannot be
        // done when that term is zero.
        if (sigmaTildeAtZero == 0) {
            throw new gl4("sigmaTilde(0) was zero");
        }
        int inverse = field.b(sigmaTildeAtZero);
        ix1[] sigmaOmega = {t.e(inverse), r.e(inverse)};
        ix1 sigma = sigmaOmega[0];
        ix1 omega = sigmaOmega[1];
        // One error takes its location straight from coefficient 1; more errors are found by
        // trying each k from 1 to field.e - 1 and stopping after numErrors roots.
        int numErrors = sigma.b.length - 1;
        int[] errorLocations;
        if (numErrors == 1) {
            errorLocations = new int[]{sigma.c(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            for (int k = 1; k < field.e && found < numErrors; k++) {
                if (sigma.b(k) == 0) {
                    errorLocations[found] = field.b(k);
                    found++;
                }
            }
            // Finding fewer roots than the degree means the word cannot be corrected, so the
            // method throws instead of applying a partial fix.
            if (found != numErrors) {
                throw new gl4("Error locator degree does not match number of roots");
            }
        }
        int length = errorLocations.length;
        int[] errorMagnitudes = new int[length];
        for (int k = 0; k < length; k++) {
            int xiInverse = field.b(errorLocations[k]);
            int denominator = 1;
            for (int j = 0; j < length; j++) {
                if (k != j) {
                    int term = field.c(errorLocations[j], xiInverse);
                    // Equivalent to term ^ 1, adding one in characteristic 2; for example 6
                    // becomes 7 and 7 becomes 6.
                    int termPlusOne = (term & 1) == 0 ? term | 1 : term & ~1;
                    denominator = field.c(denominator, termPlusOne);
                }
            }
            errorMagnitudes[k] = field.c(omega.b(xiInverse), field.b(denominator));
            // This extra factor applies only when the offset g is nonzero.
            if (field.g != 0) {
                errorMagnitudes[k] = field.c(errorMagnitudes[k], xiInverse);
            }
        }
        for (int k = 0; k < errorLocations.length; k++) {
            int location = errorLocations[k];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // Counts from the end of received; with length 10 and a table value of 2 the position
            // is 7, and a negative position is rejected.
            int position = received.length - 1 - field.b[location];
            if (position < 0) {
                throw new gl4("Bad error location");
            }
            // XOR adds the magnitude in this field, which corrects the symbol in place.
            received[position] ^= errorMagnitudes[k];
        }
    }

    /**
     * Level 6 is Log.ERROR, printed when the config's minimum level f is at most 6.
     */
    public final void j(String tag, String msg) {
        dl2.h(tag, "tag");
        dl2.h(msg, "msg");
        if (((gc) b).f <= 6) {
            n(6, tag, msg);
        }
    }

    /** Copies the input stream into {@code file} using a pooled buffer. */
    @Override
    public final boolean l(Object data, File file, dz3 options) {
        InputStream inputStream = (InputStream) data;
        // The pooled buffer is returned in finally, whether or not the copy succeeds.
        byte[] buffer = ((ArrayPool) b).get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        boolean written = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside try means a failed flush on close leaves written false; the second
            // close in finally has no effect on a stream already closed and closes it after an
            // earlier failure.
            outputStream.close();
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((ArrayPool) b).put(buffer);
        }
        // True only when every byte was copied and the file closed; the input stream is never
        // closed here.
        return written;
    }

    @Override
    public final jq4 A(jq4 resource, dz3 options) {
        return qv.e((Resources) this.b, resource);
    }

    @Override
    public final boolean a() {
        return ((f86) this.b).h();
    }

    /**
     * Level 4 is Log.INFO, printed when the config's minimum level f is at most 4.
     */
    public final void m(String tag, String msg) {
        dl2.h(tag, "tag");
        dl2.h(msg, "msg");
        if (((gc) b).f <= 4) {
            n(4, tag, msg);
        }
    }

    /**
     * Shared final step for the level helpers: prints through Log.println unless the config's g
     * flag is true.
     */
    public final void n(int level, String tag, String msg) {
        if (!((gc) this.b).g) {
            Log.println(level, tag, msg);
        }
    }

    /**
     * Tag 16 cancels the lc2 in b and ignores a RemoteException; otherwise it counts down the
     * latch, as c and h do, so success, failure or cancel each release a waiter.
     */
    @Override
    public final void onCanceled() {
        switch (this.a) {
            case 16: {
                lc2 transport = (lc2) b;
                try {
                    transport.cancel();
                } catch (RemoteException ignored) {
                }
                return;
            }
            default:
                ((CountDownLatch) b).countDown();
                return;
        }
    }

    public final Object e(ConnectionStationRequest request, ko0 continuation) {
        return ((ig1) b).q(request, continuation);
    }

    /**
     * Passes the bundle to the xb in b together with the fixed strings "clx" and "_ae".
     */
    @Override
    public final void f(Bundle bundle) {
        ((xb) b).b("clx", "_ae", bundle);
    }

    @Override
    public final void h(Exception exception) {
        ((CountDownLatch) b).countDown();
    }

    /**
     * Always cancels bz5.b; only when view a is INVISIBLE (4) does it make a VISIBLE (0), call a()
     * and start c, so a GONE view stays as it is.
     */
    public final void p() {
        bz5 reveal = (bz5) b;
        reveal.b.cancel();
        if (reveal.a.getVisibility() == 4) {
            reveal.a.setVisibility(0);
            reveal.a();
            reveal.c.start();
        }
    }

    /** Reads the cached settings file, returning null when it is missing or unreadable. */
    public final JSONObject r() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fileInputStream = null;
        JSONObject settings = null;
        try {
            File file = (File) b;
            // A missing file is not an error: it is logged at VERBOSE (2) and null is returned.
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                String content = ai0.m(fileInputStream);
                settings = new JSONObject(content);
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including when the file did not exist and no stream was opened.
            ai0.a(fileInputStream, "Error while closing settings cache file.");
        }
        return settings;
    }

    public final void s(View view) {
        ((ViewGroupOverlay) b).remove(view);
    }

    /**
     * Version 3 is parsed with oy0 and any other version with ya1; a missing settings_version
     * makes getInt throw JSONException.
     */
    public final w15 q(JSONObject settingsJson) throws JSONException {
        return (settingsJson.getInt("settings_version") != 3 ? new ya1() : new oy0()).K((oy0) this.b, settingsJson);
    }

    /**
     * Column 0 is the key and column 1 the value, and later rows overwrite duplicate keys; a null
     * cursor or zero rows gives an immutable empty map, up to 256 rows a ui sized to the row
     * count, and more rows a HashMap whose 1.0 load factor holds count entries without resizing.
     */
    @Override
    public final Object zza() {
        hs6 source = (hs6) this.b;
        Cursor query = source.a.query(source.b, hs6.h, null, null, null);
        Map emptyMap = query == null ? Collections.emptyMap() : null;
        if (emptyMap == null) {
            try {
                int count = query.getCount();
                if (count == 0) {
                    emptyMap = Collections.emptyMap();
                } else {
                    emptyMap = count <= 256 ? new ui(count) : new HashMap(count, 1.0f);
                    while (query.moveToNext()) {
                        emptyMap.put(query.getString(0), query.getString(1));
                    }
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                query.close();
            }
        }
        return emptyMap;
    }

    public final String o(int count) {
        return yy2.i("\\d{", count, "}");
    }

    /**
     * Level 5 is Log.WARN, printed when the config's minimum level f is at most 5.
     */
    public final void v(String tag, String msg) {
        dl2.h(tag, "tag");
        if (((gc) b).f <= 5) {
            n(5, tag, msg);
        }
    }

    /**
     * Builds ".{min,max}" from the non-empty strings, so {"ab", "", "abcd"} gives .{2,4}; when
     * every string is empty or the array is empty, the result is .{2147483647,0}.
     */
    public final String u(String[] values) {
        int shortest = Integer.MAX_VALUE;
        int longest = 0;
        for (String value : values) {
            int length = value.length();
            if (length != 0) {
                shortest = Math.min(shortest, length);
                longest = Math.max(longest, length);
            }
        }
        int[] range = {shortest, longest};
        return new StringBuilder(".{").append(range[0]).append(",").append(range[1]).append("}").toString();
    }

    public zy2(ig1 apiService) {
        a = 9;
        dl2.h(apiService, "acmeApiService");
        b = apiService;
    }

    public zy2(rx3 listener) {
        a = 19;
        b = listener;
    }

    /**
     * The caller picks both tag and payload and must pair them with the methods that cast b
     * accordingly.
     */
    public zy2(Object target, int type) {
        a = type;
        b = target;
    }

    /**
     * Tag 20 comes with a single-count latch, which c, h or onCanceled release.
     */
    public zy2() {
        a = 20;
        b = new CountDownLatch(1);
    }

    public zy2(gc config) {
        a = 3;
        b = config;
    }

    /**
     * Keeps only the group's overlay, which s removes views from.
     */
    public zy2(ViewGroup viewGroup) {
        a = 1;
        b = viewGroup.getOverlay();
    }

    /**
     * b becomes the settings file that r later reads.
     */
    public zy2(bm1 fileStore) {
        a = 26;
        b = fileStore.b("com.crashlytics.settings.json");
    }

    public zy2(Resources resources) {
        a = 8;
        b = resources;
    }

    /**
     * Tag 4 gets a jz built from an empty fm1 array, 5 gets the default-locale DateFormatSymbols,
     * 24 leaves b null, and any other tag gets an empty ArrayDeque.
     */
    public zy2(int type) {
        a = type;
        if (type != 4) {
            if (type != 5) {
                if (type != 24) {
                    b = new ArrayDeque();
                }
            } else {
                b = DateFormatSymbols.getInstance();
            }
        } else {
            b = new jz(new fm1[0]);
        }
    }

    /**
     * A null field throws NullPointerException here rather than at first use.
     */
    public zy2(Field field) {
        a = 28;
        Objects.requireNonNull(field);
        b = field;
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown unchanged; the return
     * type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
