/*
 * Acts as one shared callback object for many interfaces: map events, value suppliers, message
 * filters, JSON readers, byte encoders and logging hooks. Each instance holds a fixed integer
 * mode, and every interface method switches on that same field, so one mode number means different
 * things depending on which method is called. Instances are stateless apart from the mode, and the
 * JSON reading in d uses MODE_5 as the per-element reader when it parses frames. Any mode that a
 * method does not list falls into that method's default branch.
 */
package com.obsatro.online.sdk.common.internal;

import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;

import com.obsatro.core.maps.NativeOnMapChangedListener;
import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.common.functional.Predicate;
import com.obsatro.online.sdk.common.functional.Supplier;
import com.obsatro.online.sdk.common.service.ServiceException;
import com.obsatro.online.sdk.map.GpsIndicator;
import com.obsatro.online.sdk.map.MapView;
import com.obsatro.online.sdk.map.Marker;
import com.obsatro.online.sdk.staticimage.StaticImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Shared callback object; each interface method picks its behaviour from {@code mode}.
 */
public final class ModeDispatcher
        implements vr0.a, sl5, qx3, p5, lv1, ja4, lo0,
        Predicate, Supplier, Block {
    /**
     * One shared instance per mode from 0 to 29; callers pick behaviour by choosing the constant,
     * and the interface it is called through decides which branch runs.
     */
    public static final ModeDispatcher MODE_0 = new ModeDispatcher(0);
    public static final ModeDispatcher MODE_1 = new ModeDispatcher(1);
    public static final ModeDispatcher MODE_2 = new ModeDispatcher(2);
    public static final ModeDispatcher MODE_3 = new ModeDispatcher(3);
    public static final ModeDispatcher MODE_4 = new ModeDispatcher(4);
    public static final ModeDispatcher MODE_5 = new ModeDispatcher(5);
    public static final ModeDispatcher MODE_6 = new ModeDispatcher(6);
    public static final ModeDispatcher MODE_7 = new ModeDispatcher(7);
    public static final ModeDispatcher MODE_8 = new ModeDispatcher(8);
    public static final ModeDispatcher MODE_9 = new ModeDispatcher(9);
    public static final ModeDispatcher MODE_10 = new ModeDispatcher(10);
    public static final ModeDispatcher MODE_11 = new ModeDispatcher(11);
    public static final ModeDispatcher MODE_12 = new ModeDispatcher(12);
    public static final ModeDispatcher MODE_13 = new ModeDispatcher(13);
    public static final ModeDispatcher MODE_14 = new ModeDispatcher(14);
    public static final ModeDispatcher MODE_15 = new ModeDispatcher(15);
    public static final ModeDispatcher MODE_16 = new ModeDispatcher(16);
    public static final ModeDispatcher MODE_17 = new ModeDispatcher(17);
    public static final ModeDispatcher MODE_18 = new ModeDispatcher(18);
    public static final ModeDispatcher MODE_19 = new ModeDispatcher(19);
    public static final ModeDispatcher MODE_20 = new ModeDispatcher(20);
    public static final ModeDispatcher MODE_21 = new ModeDispatcher(21);
    public static final ModeDispatcher MODE_22 = new ModeDispatcher(22);
    public static final ModeDispatcher MODE_23 = new ModeDispatcher(23);
    public static final ModeDispatcher MODE_24 = new ModeDispatcher(24);
    public static final ModeDispatcher MODE_25 = new ModeDispatcher(25);
    public static final ModeDispatcher MODE_26 = new ModeDispatcher(26);
    public static final ModeDispatcher MODE_27 = new ModeDispatcher(27);
    public static final ModeDispatcher MODE_28 = new ModeDispatcher(28);
    public static final ModeDispatcher MODE_29 = new ModeDispatcher(29);
    /**
     * These repeat modes already covered above, so they behave exactly like the matching MODE_n
     * constant but are distinct objects, meaning reference comparisons between them are false.
     */
    public static final ModeDispatcher MODE_0_ALT = new ModeDispatcher(0);
    public static final ModeDispatcher MODE_1_ALT = new ModeDispatcher(1);
    public static final ModeDispatcher MODE_2_ALT = new ModeDispatcher(2);
    public static final ModeDispatcher MODE_3_ALT = new ModeDispatcher(3);
    public static final ModeDispatcher MODE_4_ALT = new ModeDispatcher(4);
    public static final ModeDispatcher MODE_5_ALT = new ModeDispatcher(5);
    public static final ModeDispatcher MODE_0_ALT2 = new ModeDispatcher(0);
    public static final ModeDispatcher MODE_1_ALT2 = new ModeDispatcher(1);
    public static final ModeDispatcher MODE_2_ALT2 = new ModeDispatcher(2);
    public static final ModeDispatcher MODE_3_ALT2 = new ModeDispatcher(3);
    public static final ModeDispatcher MODE_4_ALT2 = new ModeDispatcher(4);
    public static final ModeDispatcher MODE_5_ALT2 = new ModeDispatcher(5);
    public static final ModeDispatcher MODE_6_ALT2 = new ModeDispatcher(6);
    public static final ModeDispatcher MODE_7_ALT2 = new ModeDispatcher(7);
    public static final ModeDispatcher MODE_8_ALT2 = new ModeDispatcher(8);
    public static final ModeDispatcher MODE_9_ALT2 = new ModeDispatcher(9);
    public static final ModeDispatcher MODE_10_ALT2 = new ModeDispatcher(10);
    public static final ModeDispatcher MODE_11_ALT2 = new ModeDispatcher(11);
    public static final ModeDispatcher MODE_12_ALT2 = new ModeDispatcher(12);
    public static final ModeDispatcher MODE_13_ALT2 = new ModeDispatcher(13);
    public static final ModeDispatcher MODE_14_ALT2 = new ModeDispatcher(14);
    public static final ModeDispatcher MODE_15_ALT2 = new ModeDispatcher(15);
    public static final ModeDispatcher MODE_16_ALT2 = new ModeDispatcher(16);
    public static final ModeDispatcher MODE_17_ALT2 = new ModeDispatcher(17);
    public static final ModeDispatcher MODE_18_ALT2 = new ModeDispatcher(18);
    public static final ModeDispatcher MODE_19_ALT2 = new ModeDispatcher(19);
    public static final ModeDispatcher MODE_20_ALT2 = new ModeDispatcher(20);
    public static final ModeDispatcher MODE_21_ALT2 = new ModeDispatcher(21);
    
    /**
     * Set once in the constructor and never range-checked; a value such as 99 or -1 simply selects
     * the default branch of each method.
     */
    public final int mode;
    
    public ModeDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public void apply(Object input) {
        // Modes 0 to 12 each call one map-change callback on the listener; input of any other type
        // throws ClassCastException at the cast. Modes 15, 16 and 17 all deselect the marker, and
        // every mode not listed, including negatives and 21 upward, forwards an Integer to
        // StaticImage.Builder.c.
        switch (mode) {
            case 0 -> ((NativeOnMapChangedListener) input).onWillStartLoadingMap();
            case 1 -> ((NativeOnMapChangedListener) input).onDidFailLoadingMap();
            case 2 -> ((NativeOnMapChangedListener) input).onCameraDidChange();
            case 3 -> ((NativeOnMapChangedListener) input).onDidFinishLoadingStyle();
            case 4 -> ((NativeOnMapChangedListener) input).onDidFinishLoadingMap();
            case 5 -> ((NativeOnMapChangedListener) input).onSourceChanged();
            case 6 -> ((NativeOnMapChangedListener) input).onWillStartRenderingFrame();
            case 7 -> ((NativeOnMapChangedListener) input).onCameraWillChange();
            case 8 -> ((NativeOnMapChangedListener) input).onDidFinishInitializingMap();
            case 9 -> ((NativeOnMapChangedListener) input).onDidFinishRenderingFrame();
            case 10 -> ((NativeOnMapChangedListener) input).onDidFinishRenderingMap();
            case 11 -> ((NativeOnMapChangedListener) input).onWillStartRenderingMap();
            case 12 -> ((NativeOnMapChangedListener) input).onCameraIsChanging();
            case 13 -> MapView.f(((GpsIndicator) input));
            case 14 -> ((d56) input).a();
            case 15 -> ((Marker) input).deselect();
            case 16 -> ((Marker) input).deselect();
            case 17 -> ((Marker) input).deselect();
            case 18 -> StaticImage.Builder.a((Integer) input);
            case 19 -> StaticImage.Builder.b((Integer) input);
            case 20 -> StaticImage.Builder.d((Integer) input);
            default -> StaticImage.Builder.c((Integer) input);
        }
    }

    @Override
    public void c(Object input) {
        // Ignores mode, so every instance logs the same line; the input is cast to String, and a
        // null input is appended as the text "null" by StringBuilder.
        bs5.G((new StringBuilder()).append("Starting InAppMessaging runtime with Installation ID ").append((String)input).toString());
    }

    @Override
    public Object get() {
        // Builds a new object on every call, so callers never share a collection; modes 0 to 3
        // give an ArrayList, 4 a HashSet, and any other mode returns, rather than throws, a new
        // ServiceException.
        return switch (mode) {
            case 0 -> new ArrayList();
            case 1 -> new ArrayList();
            case 2 -> new ArrayList();
            case 3 -> new ArrayList();
            case 4 -> new HashSet();
            default -> new ServiceException();
        };
    }

    @Override
    public Object apply_2(Object input) {
        // Only modes 7, 12, 13, 14, 15, 19 and 22 return inside the switch; every other mode, for
        // example 0 or 23, falls through to the encoding steps after it and treats the input as
        // jh3.
        switch (mode) {
            case 7 -> {
                sr0 report = (sr0) input;
                // The report's string form is converted to bytes with the UTF-8 charset.
                return hx0.b.h(report).getBytes(Charset.forName("UTF-8"));
            }
            case 12 -> {
                return ((u10) input).y();
            }
            case 13 -> {
                List list = (List) input;
                // A null list stops here with a NullPointerException carrying "source is null"
                // instead of being wrapped.
                Objects.requireNonNull(list, "source is null");
                return new sv3(list);
            }
            case 14 -> {
                return ((t10) input).z();
            }
            case 15 -> {
                w10 message = (w10) input;
                int messageType = s65.y(message.x().B());
                fd3 result;
                // Only message types 0 to 3 pass the filter; a type of 4, for example, logs the
                // filtering line and returns jd3.a instead of wrapping the message.
                if (messageType != 0 && messageType != 1 && messageType != 2 && messageType != 3) {
                    bs5.E("Filtering non-displayable message");
                    result = jd3.a;
                } else {
                    result = fd3.h(message);
                }
                return result;
            }
            case 19 -> {
                // The throwable is not inspected; every error yields the same ji0.a value.
                Throwable error = (Throwable) input;
                return ji0.a;
            }
            case 22 -> {
                // Returns the same array unchanged; input that is not a byte array throws
                // ClassCastException.
                return (byte[]) input;
            }
            default -> {}
        }

        // Default path: the payload is written by encoder ud4.a into an in-memory stream whose
        // bytes are returned.
        jh3 payload = (jh3) input;
        Objects.requireNonNull(payload);
        le4 encoder = ud4.a;
        Objects.requireNonNull(encoder);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // An IOException is swallowed, so the caller gets whatever bytes were written before the
        // failure, possibly an empty array, with no sign of the error.
        try {
            encoder.a(payload, stream);
        } catch (IOException ignored) {
        }

        return stream.toByteArray();
    }

    @Override
    public Object d(JsonReader reader) throws IOException {
        // Each mode reads exactly one JSON value from the reader's current position;
        // object-reading modes consume from the opening brace through the closing brace.
        switch (mode) {
            case 0 -> {
                aq2 jsonTransform = vr0.a;
                sl.a fileBuilder = new sl.a();
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    Objects.requireNonNull(name);
                    if (name.equals("filename")) {
                        fileBuilder.c(reader.nextString());
                    } else if (name.equals("contents")) {
                        // The contents field holds Base64 text, which is decoded to raw bytes
                        // before it is stored.
                        fileBuilder.b(Base64.decode(reader.nextString(), 2));
                    } else {
                        // Unknown keys must have their values skipped; otherwise the next nextName
                        // call would land on a value and the reader would throw.
                        reader.skipValue();
                    }
                }

                // Consuming the closing brace leaves the reader just after this object, which is
                // needed when it is one element of an enclosing array or object.
                reader.endObject();
                return fileBuilder.a();
            }
            case 1 -> {
                return vr0.b(reader);
            }
            case 2 -> {
                return vr0.b(reader);
            }
            case 3 -> {
                aq2 jsonTransform = vr0.a;
                dm.b threadBuilder = new dm.b();
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    Objects.requireNonNull(name);
                    switch (name) {
                        case "frames" -> {
                            // MODE_5 is passed as the reader for each frame element; its d method
                            // delegates to vr0.a.
                            ModeDispatcher frameReader = MODE_5;
                            threadBuilder.c = vr0.c(reader, frameReader);
                        }
                        case "importance" -> threadBuilder.b = reader.nextInt();
                        case "name" -> {
                            String threadName = reader.nextString();
                            // A JSON null or missing string here fails with NullPointerException
                            // "Null name" rather than leaving the field unset.
                            Objects.requireNonNull(threadName, "Null name");
                            threadBuilder.a = threadName;
                        }
                        default -> reader.skipValue();
                    }
                }

                reader.endObject();
                return threadBuilder.a();
            }
            case 4 -> {
                aq2 jsonTransform = vr0.a;
                am.a imageBuilder = new am.a();
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    Objects.requireNonNull(name);
                    switch (name) {
                        case "baseAddress" -> imageBuilder.a = reader.nextLong();
                        case "name" -> {
                            String imageName = reader.nextString();
                            Objects.requireNonNull(imageName, "Null name");
                            imageBuilder.c = imageName;
                        }
                        case "size" -> imageBuilder.b = reader.nextLong();
                        case "uuid" -> {
                            // The uuid arrives Base64-encoded; the decoded bytes are turned into a
                            // String using the charset held in sr0.a.
                            byte[] uuidBytes = Base64.decode(reader.nextString(), 2);
                            imageBuilder.d = new String(uuidBytes, sr0.a);
                        }
                        default -> reader.skipValue();
                    }
                }

                reader.endObject();
                return imageBuilder.a();
            }
            // Modes 5 and every unlisted mode share vr0.a, while modes 1 and 2 both use vr0.b.
            case 5 -> {
                return vr0.a(reader);
            }
            default -> {
                return vr0.a(reader);
            }
        }
    }

    @Override
    public void run() {
        // Each case ends with break, so exactly one action runs; mode 11 sets the static flag
        // r61.j instead of logging, and any mode other than 9, 10 and 11 logs the cache line.
        switch (mode) {
            case 9:
                bs5.E(
                    "Impression store write success");
                break;
            case 10:
                bs5.E(
                    "Rate limiter client write success");
                break;
            case 11:
                r61.j = true;
                break;
            default:
                bs5.E(
                    "Wrote to cache");
                break;
        }
    }

    @Override
    public boolean test(Object input) {
        // Modes 17 and 21 negate a Boolean, and a null input there throws NullPointerException on
        // unboxing; 26 always passes, 28 always fails, 27 passes non-null input, and every other
        // mode passes only null.
        return switch (mode) {
            case 17 -> !((Boolean) input);
            case 20 -> {
                mi2 candidate = (mi2) input;
                // Both strings must be non-empty, and TextUtils.isEmpty counts null as empty; if
                // candidate.a() returns "" the result is false without calling b().
                yield !TextUtils.isEmpty(candidate.a())
                        && !TextUtils.isEmpty(candidate.b().a());
            }
            case 21 -> !((Boolean) input);
            case 26 -> true;
            case 27 -> input != null;
            case 28 -> false;
            default -> input == null;
        };
    }

    /**
     * The task argument is never read; mode 23 yields the boxed value 403 and every other mode
     * yields -1.
     */
    @Override
    public Object then(mg5 task) {
        return switch (mode) {
            case 23 -> 403;
            default -> -1;
        };
    }
}
