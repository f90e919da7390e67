package com.obsatro.online.sdk.map.copyrights;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.obsatro.online.sdk.common.functional.Maybe;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.util.Contextable;
import com.obsatro.online.sdk.map.R;
import com.obsatro.online.sdk.map.UiSettings;
import com.obsatro.online.sdk.map.rx.RxContext;

import java.io.InputStreamReader;
import java.io.Reader;
import com.google.common.base.Charsets;
import com.google.common.io.Closeables;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;

/**
 * The Copyright extension for map view.
 * Shows the copyrights caption and the copyrights dialogs.
 */
@Keep
public class CopyrightsExtension implements Contextable, RxContext {

    /**
     * Decimal places passed to BoundingBox.roundUp in showCopyrights.
     */
    public static final int DECIMAL_PRECISION = 2;

    /**
     * Holds every active subscription; clear in onPause disposes them but leaves the container
     * usable for later calls.
     */
    private CompositeDisposable compositeDisposables;
    /**
     * Kept so showDialog can cancel it before opening the next one; null until the first dialog is
     * shown.
     */
    private AlertDialog lastCopyrightsDialog;

    private TextView copyrightsTextView;
    /**
     * Text view's context, used for resources and inflation, and as the fallback dialog context.
     */
    private Context context;

    private CopyrightsServices copyrightsService;
    private UiSettings uiSettings;

    public CopyrightsExtension(UiSettings uiSettings, TextView copyrightsTextView, String apiKey) {
        this.uiSettings = uiSettings;
        this.copyrightsTextView = copyrightsTextView;
        this.context = copyrightsTextView.getContext();
        this.copyrightsService = new CopyrightsServices(copyrightsTextView.getContext(), apiKey);
        this.compositeDisposables = new CompositeDisposable();
    }

    public void onResume() {
    }

    public void onPause() {
        if (compositeDisposables != null) {
            compositeDisposables.clear();
        }
    }


    /**
     * Loads the copyrights caption and shows it in the copyrights text view.
     */
    public void setupCopyrightsCaption() {
        Logger4.INSTANCE.v("setupCopyrightsCaption()");
        CaptionQuery query = new CaptionQuery();
        Logger4.INSTANCE.v("caption(query = " + query + ")");
        Disposable disposable = copyrightsService.captionService
                .query(query)
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(new CopyrightsResultHandler(this, 0),
                        CopyrightsExtension::onCaptionError);
        // Added so onPause can drop a result that arrives after the view is paused.
        compositeDisposables.add(disposable);
    }

    /**
     * Display Copyrights for the given bounding box.
     */
    public void showCopyrights(BoundingBox displayBBox) {
        Logger4.INSTANCE.v("showCopyrights(displayBBox = " + displayBBox + ")");

        // Round bbox to the 2nd decimal place
        BoundingBox bbox = displayBBox.roundUp(DECIMAL_PRECISION);
        BoundingBoxContext context = new BoundingBoxContext(bbox);

        final CopyrightsQuery query = new CopyrightsQuery(context, false);

        Logger4.INSTANCE.v("copyrights(query = " + query + ")");
        Disposable disposable = copyrightsService.copyrightsService
                .query(query)
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(new CopyrightsResultHandler(this, 1),
                        new CopyrightsResultHandler(this, 2));

        compositeDisposables.add(disposable);
    }

    void onCaptionLoaded(CaptionResponse captionResponse) {
        copyrightsTextView.setText(captionResponse.getCopyrightsCaption());
    }

    private static void onCaptionError(Throwable throwable) {
        Logger4.INSTANCE.w("can't load caption");
    }

    public void showDialog(CopyrightsResponse copyrightsResponse) {
        View copyrightDialogView = initCopyrightsDialogView();
        Logger4.INSTANCE.v("showDialog(copyrights = " + copyrightsResponse + ")");

        StringBuilder sb = new StringBuilder();
        sb.append("<section>");
        sb.append("<h1>").append("General Copyrights").append("</h1>");
        for (String cpy : copyrightsResponse.getGeneralCopyrights()) {
            sb.append("<p>").append(cpy).append("</p>");
        }
        sb.append("</section>");

        for (Region region : copyrightsResponse.getRegions()) {
            StringBuilder regionSb = new StringBuilder();
            regionSb.append("<section>");

            regionSb.append("<h1>").append(region.getCountry().getLabel()).append("</h1>");
            List<String> copyrightImages = region.getCopyrightsImages();
            for (String copyrightImage : copyrightImages) {
                regionSb.append("<img alt=\"Embeded Image\" src= ").append(copyrightImage).append(" />");
            }

            for (String copyright : region.getCopyrights()) {
                regionSb.append("<p>").append(copyright).append("</p>");
            }

            regionSb.append("</section>");
            sb.append(regionSb.toString());
        }

        // Escaped copyright sign (\\u00a9) and en dash (\\u2013) sequences are replaced
        // with the actual characters.
        String copyrights = sb.toString()
                .replace("\\u00a9", "\u00A9")
                .replace("\\u2013", "\u2013");

        TextView textView = copyrightDialogView.findViewById(R.id.copyrights_dialog_textview);
        textView.setText(Html.fromHtml(copyrights));

        if (lastCopyrightsDialog != null) {
            lastCopyrightsDialog.cancel();
        }
        String okText = getContext().getString(android.R.string.ok);
        // Hosted by getDialogContext; the OK button has a null listener, so pressing it just
        // dismisses the dialog.
        lastCopyrightsDialog = new AlertDialog.Builder(getDialogContext())
                .setView(copyrightDialogView)
                .setPositiveButton(okText, null)
                .show();
    }

    /**
     * Display Copyrights explicitly for the entire world.
     */
    public void showWholeWorldCopyrights() {
        Logger4.INSTANCE.v("showWholeWorldCopyrights()");

        try {
            // Reads the raw resource synchronously on the calling thread, which is the main thread
            // when reached through onCopyrightsError.
            CopyrightsResponse response = loadWholeWorldCopyrights();
            showDialog(response);
        } catch (Exception exception) {
            // The bundled copyrights could not be loaded or shown, so an error message is shown instead.
            displayError(exception);
        }
    }

    private static Maybe getCopyrightsViewAdapterMaybe(UiSettings uiSettings) {
        return Maybe.ofNullable(uiSettings.getCopyrightsViewAdapter());
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Scheduler getResultScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler getWorkingScheduler() {
        return Schedulers.io();
    }

    void onCopyrightsError(Throwable throwable) {
        showWholeWorldCopyrights();
    }

    private void displayError(Throwable throwable) {
        Logger4.INSTANCE.e(throwable, "Error when loading copyrights");
        Snackbar.make(copyrightsTextView, R.string.copy_rights_error_msg, Snackbar.LENGTH_SHORT).show();
    }


    private Context getDialogContext() {
        return (Context) Maybe.ofNullable(uiSettings)
                .flatMap(CopyrightsExtension::getCopyrightsViewAdapterMaybe)
                .map(adapter -> ((CopyrightsViewAdapter) adapter).getContext())
                .getOrElse(context);
    }

    private View initCopyrightsDialogView() {
        // Inflates with the extension's context rather than getDialogContext, so the layout's
        // styling comes from the text view's context.
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Null parent with attachToRoot false, because the AlertDialog attaches the view itself
        // through setView.
        return inflater.inflate(R.layout.copyrights_dialog_layout, null, false);
    }

    private CopyrightsResponse loadWholeWorldCopyrights() {
        Reader reader = new InputStreamReader(getContext().getResources().openRawResource(R.raw.default_copyrights), Charsets.UTF_8);
        String readerString;
        try {
            // The whole stream becomes one string before parsing; finally closes the reader even
            // if reading throws, and closeQuietly swallows any close error.
            readerString = kotlin.io.TextStreamsKt.readText(reader);
        } finally {
            Closeables.closeQuietly(reader);
        }
        Gson gson = new Gson();
        return gson.fromJson(readerString, CopyrightsResponse.class);
    }
}
