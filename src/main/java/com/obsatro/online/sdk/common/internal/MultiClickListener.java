/*
 * Handles clicks for many adapters, fragments and views through one class. The constructor stores
 * an owner, an argument and a case number, and onClick casts the two objects to the types that
 * case expects before running its handler. Owner and argument must match the case number, or the
 * casts throw ClassCastException. A view-holder argument with no adapter position ends the click
 * before any case runs. Many cases read the clicked row by its position and pass the item to a
 * listener on the owner, and skip the call when that listener is null.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerio.api.model.Charger;
import com.tallerio.api.model.ChargerFavourite;
import com.tallerio.api.model.ChargingSessionInfo;
import com.tallerio.api.model.Contract;
import com.tallerio.api.model.Ev;
import com.tallerio.api.model.Plug;
import com.tallerio.api.model.ReferencePlace;
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity;
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel;
import com.tallerio.contracts.ContractDetailsFragment;
import com.tallerio.gocharge.R;
import com.tallerio.myaccount.AddAddressFragment;
import com.tallerio.objects.GenericDictionary;
import com.tallerio.room.itemaddress.ItemAddress;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click listener shared by several screens; {@code caseId} selects which handler runs.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 28 each have their own branch in onClick; any other value takes the default
     * branch.
     */
    public final int caseId;
    /**
     * Object the handler acts on, usually the adapter or fragment that built this listener; its
     * required type depends on caseId.
     */
    public final Object owner;
    /**
     * Second captured value, such as the clicked view holder or the bound model; cases 17 and 21
     * swap the roles, with owner holding the item or the context.
     */
    public final Object argument;

    /**
     * Parameter order is owner, argument, caseId, unlike the field order; nothing checks that the
     * objects fit the case until onClick casts them.
     */
    public MultiClickListener(Object owner, Object argument, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Each case re-checks its captured objects with Kotlin's Intrinsics null checks, which
        // throw and name the parameter, so a null capture fails at once instead of being skipped.
        int caseId = this.caseId;
        int one = 1;
        String packageName = null;
        // Stays null in case 17 when the EV has no primary flag, so the clone's flag is then set
        // to null.
        Boolean inverted = null;
        // Set in cases 9 and 10 only when a row becomes selected; it stays null after a deselect,
        // and that null is what gets stored as the selected position.
        Integer newPosition = null;
        Object selected = null;
        // Set in case 7 when the clicked charger's hardware id is already among the favourites.
        boolean found = false;
        // A row already removed (or not laid out yet) has no position: the click does nothing.
        if (this.argument instanceof RecyclerView.ViewHolder && ((RecyclerView.ViewHolder) this.argument).getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        switch (caseId) {
            case 0:
                {
                    ItemViewHolderHost owner = (ItemViewHolderHost) this.owner;
                    PaymentMethodHeader header = (PaymentMethodHeader) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(header, "$header");
                    // A header click with no listener set is dropped.
                    ItemViewHolderHost.Listener listener = owner.listener;
                    if (listener != null) {
                        listener.onHeaderClick(header);
                    }
                    return;
                }
            case 1:
                {
                    ItemViewHolderHost owner = (ItemViewHolderHost) this.owner;
                    PaymentMethodModel paymentMethod = (PaymentMethodModel) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
                    // A payment method click with no listener set is dropped.
                    ItemViewHolderHost.Listener listener = owner.listener;
                    if (listener != null) {
                        listener.onPaymentMethodClick(paymentMethod);
                    }
                    return;
                }
            case 2:
                {
                    ChargerSummaryFragment owner = (ChargerSummaryFragment) this.owner;
                    ChargingSessionInfo chargingSession = (ChargingSessionInfo) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(chargingSession, "$chargingSession");
                    // Requests the invoice download by id, then loads the invoice documents in a
                    // coroutine on the fragment's lifecycle scope, which is cancelled when the
                    // fragment's lifecycle is destroyed.
                    owner.getViewModel().downloadInvoiceDocument(chargingSession.getInvoiceId());
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ChargerSummaryInvoiceCoroutineKt.loadInvoiceDocuments(owner, continuation));
                    return;
                }
            case 3:
                {
                    ChargerSummaryGireveFragment owner = (ChargerSummaryGireveFragment) this.owner;
                    ChargingSessionInfo chargingSession = (ChargingSessionInfo) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(chargingSession, "$chargingSession");
                    // Builds the viewer intent from the session's invoice id and starts it through
                    // the fragment's invoiceLauncher.
                    owner.invoiceLauncher.launch(PdfViewerActivity.Companion.createIntent(owner, chargingSession.getInvoiceId()));
                    return;
                }
            case 4:
                {
                    // Same steps as case 2, for the same fragment type.
                    ChargerSummaryFragment owner = (ChargerSummaryFragment) this.owner;
                    ChargingSessionInfo chargingSession = (ChargingSessionInfo) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(chargingSession, "$chargingSession");
                    owner.getViewModel().downloadInvoiceDocument(chargingSession.getInvoiceId());
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ChargerSummaryInvoiceCoroutineKt.loadInvoiceDocuments(owner, continuation));
                    return;
                }
            case 5:
                {
                    PlugsAdapter owner = (PlugsAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (PlugsAdapter.PlugViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // The position is valid here because the NO_POSITION check above ran on this
                    // same holder.
                    Plug plug = owner.plugs.get(holder.getAdapterPosition());
                    String sessionId = owner.sessionId;
                    // With no session id nothing is reported, so a plug is only passed on while
                    // the adapter holds a session.
                    if (sessionId != null) {
                        ChargerActiveAdapter.Listener listener = owner.listener;
                        if (listener != null) {
                            listener.onPlugSelected(plug, owner.placeId, sessionId);
                        }
                    }
                    return;
                }
            case 6:
                Intrinsics.checkNotNullParameter((EvsPagerAdapter) this.owner, "this$0");
                return;
            case 7:
                {
                    ChargerFragment owner = (ChargerFragment) this.owner;
                    Charger charger = (Charger) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(charger, "$charger");
                    // A fragment with no context ignores the click.
                    if (owner.getContext() != null) {
                        // The favourite is built from the charger's id, hardware id and name, and
                        // it is the object handed to the favourite coroutine.
                        ChargerFavourite favourite = new ChargerFavourite(charger.getId(), charger.getHwId(), charger.getName());
                        List<ChargerFavourite> list = owner.getViewModel().getFavourites();
                        // Scans the favourites for one with the same hardware id. Running out of
                        // items breaks out of the labeled block with found still false, while a
                        // match ends the loop and sets it true. An empty list skips the scan.
                        // Example: favourites with hardware ids A and B, clicked charger B: the
                        // loop stops on B and found becomes true.
                        search: {
                            if (!list.isEmpty()) {
                                Iterator<ChargerFavourite> iterator = list.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break search;
                                    }
                                } while (!Intrinsics.areEqual(iterator.next().getHwId(), charger.getHwId()));
                                found = true;
                            }
                        }
                        ChargerChooserViewModel model = owner.getViewModel();
                        Objects.requireNonNull(model);
                        // Passes true when the charger is not yet a favourite and false when it
                        // is. This coroutine runs in the view model's scope, which lasts until the
                        // view model is cleared; the next one runs in the fragment's lifecycle
                        // scope and ends with it.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddFavouriteContinuation(!found, model, favourite));
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FavouriteToggleCollector(owner, charger).collectFavourite(continuation));
                    }
                    return;
                }
            case 8:
                {
                    ComparatorChargerAdapter owner = (ComparatorChargerAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (ComparatorChargerAdapter.ViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    ComparatorChargerAdapter.ChargerClickListener listener = owner.listener;
                    if (listener != null) {
                        // The charger at the clicked position goes to the listener; with no
                        // listener set the click is dropped.
                        listener.onChargerClick(owner.arrayList.get(holder.getAdapterPosition()));
                    }
                    return;
                }
            case 9:
                {
                    HorizontalSelectAdapter owner = (HorizontalSelectAdapter) this.owner;
                    HorizontalSelectAdapter.PlugViewHolder holder = (HorizontalSelectAdapter.PlugViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // With auto-select on and exactly one item, the click is ignored; with
                    // auto-select off, or any other item count, it goes ahead.
                    if (!owner.getAutoSelect() || owner.getItemsList().size() != 1) {
                        GenericDictionary dictionary = owner.getItemsList().get(holder.getAdapterPosition());
                        // Items whose id is "private" or "shared" are handled only when
                        // allowSelection is true; all other items are handled either way.
                        if (owner.getAllowSelection() || !Intrinsics.areEqual(dictionary.getId(), "private") && !Intrinsics.areEqual(dictionary.getId(), "shared")) {
                            // In multi-selection mode a click toggles the item's membership in the
                            // selected list and shows or hides its selected icon.
                            if (owner.getAllowMultipleSelection()) {
                                // Deselecting reports onItemSelected(null) and then
                                // onNothingSelected, even when other items stay selected.
                                if (owner.getSelectedItemsList().contains(dictionary)) {
                                    owner.getSelectedItemsList().remove(dictionary);
                                    owner.setViewVisible(false, holder.getSelectedIcon());
                                    OnItemClickListener listener = owner.getMSelectionListener();
                                    if (listener != null) {
                                        listener.onItemSelected(null);
                                    }
                                    OnItemClickListener listener2 = owner.getMSelectionListener();
                                    if (listener2 != null) {
                                        listener2.onNothingSelected();
                                    }
                                } else {
                                    owner.getSelectedItemsList().add(dictionary);
                                    owner.setViewVisible(true, holder.getSelectedIcon());
                                    OnItemClickListener listener = owner.getMSelectionListener();
                                    if (listener != null) {
                                        listener.onItemSelected(dictionary);
                                    }
                                }
                            } else {
                                // In compact mode a click on the row already stored as selected
                                // does nothing, so that row cannot be deselected there. The check
                                // uses the absolute adapter position.
                                if (owner.isCompact()) {
                                    Integer selectedPosition = owner.getSelectedCurrentPosition();
                                    int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                                    if (selectedPosition != null && selectedPosition.intValue() == absoluteAdapterPosition) {
                                        return;
                                    }
                                }
                                // Redraws the previously selected row first so it rebinds with the
                                // new state.
                                Number selectedPosition = owner.getSelectedCurrentPosition();
                                if (selectedPosition != null) {
                                    owner.notifyItemChanged(selectedPosition.intValue());
                                }
                                Integer currentPosition = owner.getSelectedCurrentPosition();
                                int adapterPosition = holder.getAdapterPosition();
                                // Clicking a different row makes it the only selected item and
                                // records its position. Clicking the selected row clears the list
                                // and leaves newPosition null.
                                if (currentPosition == null || currentPosition.intValue() != adapterPosition) {
                                    owner.getSelectedItemsList().clear();
                                    owner.getSelectedItemsList().add(dictionary);
                                    owner.setViewVisible(true, holder.getSelectedIcon());
                                    OnItemClickListener listener = owner.getMSelectionListener();
                                    if (listener != null) {
                                        listener.onItemSelected(dictionary);
                                    }
                                    newPosition = holder.getAdapterPosition();
                                    selected = newPosition;
                                } else {
                                    owner.getSelectedItemsList().clear();
                                    owner.setViewVisible(false, holder.getSelectedIcon());
                                    OnItemClickListener listener = owner.getMSelectionListener();
                                    if (listener != null) {
                                        listener.onItemSelected(null);
                                    }
                                    OnItemClickListener listener2 = owner.getMSelectionListener();
                                    if (listener2 != null) {
                                        listener2.onNothingSelected();
                                    }
                                }
                                // Example: row 2 is selected and row 5 is tapped: row 2 is
                                // redrawn, row 5 becomes the only selected item and 5 is stored.
                                // Tapping row 5 again stores null.
                                owner.setSelectedCurrentPosition(newPosition);
                            }
                            // Items that carry a resource id have the row's icon refreshed through
                            // setIconResourceSelector after either selection path.
                            Number res = dictionary.getRes();
                            if (res != null) {
                                int intValue = res.intValue();
                                owner.setIconResourceSelector(holder.getIcon(), intValue, dictionary);
                            }
                        }
                    }
                    return;
                }
            case 10:
                {
                    HorizontalSelectAdapter owner = (HorizontalSelectAdapter) this.owner;
                    HorizontalSelectAdapter.EvViewHolder holder = (HorizontalSelectAdapter.EvViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // Same single-selection flow as case 9, for EV rows, but with no
                    // private/shared check, no multi-selection and no change to the selected-items
                    // list; only the stored position, the icon and the listener calls change.
                    if (!owner.getAutoSelect() || owner.getItemsList().size() != 1) {
                        GenericDictionary dictionary = owner.getItemsList().get(holder.getAdapterPosition());
                        if (owner.isCompact()) {
                            Integer selectedPosition = owner.getSelectedCurrentPosition();
                            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                            if (selectedPosition != null && selectedPosition.intValue() == absoluteAdapterPosition) {
                                return;
                            }
                        }
                        Number selectedPosition = owner.getSelectedCurrentPosition();
                        if (selectedPosition != null) {
                            owner.notifyItemChanged(selectedPosition.intValue());
                        }
                        Integer currentPosition = owner.getSelectedCurrentPosition();
                        int adapterPosition = holder.getAdapterPosition();
                        if (currentPosition == null || currentPosition.intValue() != adapterPosition) {
                            owner.setViewVisible(true, holder.getSelectedIcon());
                            OnItemClickListener listener = owner.getMSelectionListener();
                            if (listener != null) {
                                listener.onItemSelected(dictionary);
                            }
                            newPosition = holder.getAdapterPosition();
                            selected = newPosition;
                        } else {
                            owner.setViewVisible(false, holder.getSelectedIcon());
                            OnItemClickListener listener = owner.getMSelectionListener();
                            if (listener != null) {
                                listener.onItemSelected(null);
                            }
                            OnItemClickListener listener2 = owner.getMSelectionListener();
                            if (listener2 != null) {
                                listener2.onNothingSelected();
                            }
                        }
                        owner.setSelectedCurrentPosition(newPosition);
                    }
                    return;
                }
            case 11:
                {
                    View contentBottom = (LinearLayout) this.owner;
                    ImageView arrow = (ImageView) this.argument;
                    Intrinsics.checkNotNullParameter(contentBottom, "$contentBottomLl");
                    Intrinsics.checkNotNullParameter(arrow, "$arrowIv");
                    // Visibility 0 is View.VISIBLE, so a visible section collapses and any other
                    // state expands.
                    if ((contentBottom.getVisibility() != 0 ? 0 : one) != 0) {
                        ViewUtils2.INSTANCE.rotateArrow(contentBottom, arrow);
                        int measuredHeight = contentBottom.getMeasuredHeight();
                        Animation animation = new ViewUtils2.CollapseAnimation(contentBottom, measuredHeight);
                        // The duration in milliseconds equals the height in dp. Example: a 300 px
                        // section on a density-2 screen collapses in 150 ms, so taller content
                        // takes longer.
                        animation.setDuration((long) (measuredHeight
                                / contentBottom.getContext().getResources().getDisplayMetrics().density));
                        contentBottom.startAnimation(animation);
                    } else {
                        ViewUtils2.INSTANCE.expand(contentBottom, arrow);
                    }
                    return;
                }
            case 12:
                {
                    CardSelectorAdapter owner = (CardSelectorAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (CardSelectorAdapter.CardViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // Both the old and the new row are redrawn so the highlight moves. When the
                    // selected row is clicked again, both notifications hit that row and it stays
                    // selected.
                    int previousPosition = owner.getSelectedPosition();
                    owner.setSelectedPosition(holder.getAdapterPosition());
                    owner.notifyItemChanged(previousPosition);
                    owner.notifyItemChanged(owner.getSelectedPosition());
                    OnItemClickListener listener = owner.getListener();
                    if (listener != null) {
                        listener.onItemClick(owner.getCards().get(holder.getAdapterPosition()));
                    }
                    return;
                }
            case 13:
                {
                    ContractAdapter owner = (ContractAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (ContractAdapter.ViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // Uses the absolute adapter position, which differs from the adapter position
                    // when this adapter is nested inside a ConcatAdapter.
                    owner.getListener().onResult(owner.getContracts().get(holder.getAbsoluteAdapterPosition()));
                    return;
                }
            case 14:
                {
                    ContractsPagerAdapter owner = (ContractsPagerAdapter) this.owner;
                    Contract item = (Contract) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    return;
                }
            case 15:
                {
                    Fragment owner = (EvDetailsFragment) this.owner;
                    Ev ev = (Ev) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(ev, "$ev");
                    FragmentActivity activity = owner.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    // The movements screen gets the EV's id as var1 and its plafond info as var2.
                    PlafondMovementsFragment movements = new PlafondMovementsFragment();
                    Pair[] ps = new Pair[2];
                    String id = ev.getId();
                    ps[0] = new Pair<>("var1", id);
                    Ev.PlafondInfo info = ev.getPlafondInfo();
                    ps[1] = new Pair<>("var2", info);
                    movements.setArguments(BundleKt.bundleOf(ps));
                    // The fragment is added on top of the nav host container, not used as a
                    // replacement, so the current fragment stays beneath it, and the back stack
                    // entry lets Back remove it.
                    activity.getSupportFragmentManager().beginTransaction().add(R.id.nav_host_fragment, movements, movements.toString()).addToBackStack(null).commit();
                    return;
                }
            case 16:
                {
                    EvAdapter owner = (EvAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (EvAdapter.EvViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    FleetEvListener listener = owner.getListener();
                    if (listener != null) {
                        // The EV at the clicked position goes to the listener; with no listener
                        // set the click is dropped.
                        listener.onItemSelected(owner.items.get(holder.getAdapterPosition()));
                    }
                    return;
                }
            case 17:
                {
                    EvItem owner = (EvItem) this.owner;
                    OtherEvsChooserAdapter adapter = (OtherEvsChooserAdapter) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "$item");
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    // Flips the primary flag on the clone() result; a null flag on the original
                    // sets the clone's flag to null.
                    Ev ev = ((Ev) owner.ev).clone();
                    Boolean primary = ((Ev) owner.ev).getPrimaryEV();
                    if (primary != null) {
                        inverted = !primary;
                        selected = inverted;
                    }
                    ev.setPrimaryEV(inverted);
                    String evId = ev.getEvId();
                    // Only the EV id reaches the listener; an EV without an id reports nothing.
                    if (evId != null) {
                        OtherEvsChooserAdapter.OnEvSelectListener listener = adapter.getEvSelectListener();
                        if (listener != null) {
                            listener.onSelected(evId);
                        }
                    }
                    return;
                }
            case 18:
                {
                    OtherEvsChooserAdapter owner = (OtherEvsChooserAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (OtherEvsChooserAdapter.EvViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    FleetEvListener listener = owner.getItemListener();
                    if (listener != null) {
                        // The EV at the clicked position goes to the item listener, if one is set.
                        listener.onItemSelected(owner.getEvs().get(holder.getAdapterPosition()));
                    }
                    return;
                }
            case 19:
                {
                    MovementPlafondAdapter owner = (MovementPlafondAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (MovementPlafondAdapter.MovementPlafondViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    Objects.requireNonNull(owner.getPlafonds().get(holder.getAbsoluteAdapterPosition()));
                    return;
                }
            case 20:
                {
                    EvChooserAdapter owner = (EvChooserAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (EvChooserAdapter.EvViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    FleetEvListener listener = owner.getSelectionListener();
                    if (listener != null) {
                        // The EV at the clicked position goes to the selection listener, if one is
                        // set.
                        listener.onItemSelected(owner.getItems().get(holder.getAdapterPosition()));
                    }
                    return;
                }
            case 21:
                {
                    Context owner = (Context) this.owner;
                    ChargerPointDetailsFragment fragment = (ChargerPointDetailsFragment) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "$context");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Builds an intent for the system's app details screen, with a package: URI
                    // made from the application context's package name, and starts it through the
                    // fragment's chargerLauncher.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    StringBuilder builder = StringBuilders.of("package:");
                    Context applicationContext = owner.getApplicationContext();
                    if (applicationContext != null) {
                        packageName = applicationContext.getPackageName();
                        selected = packageName;
                    }
                    intent.setData(Uri.parse(builder.append(packageName).toString()));
                    fragment.chargerLauncher.launch(intent);
                    return;
                }
            case 22:
                {
                    ChargerAdapter owner = (ChargerAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (ChargerAdapter.ChargerViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    Charger charger = owner.getChargers().get(holder.getAdapterPosition());
                    // A null charger at that position ignores the click; otherwise handling passes
                    // to ClickHandler case 1 with the same owner, holder and clicked view.
                    if (charger != null) {
                        new ClickHandler(owner, holder, 1).onClick(view);
                    }
                    return;
                }
            case 23:
                {
                    PlugListAdapter owner = (PlugListAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (PlugListAdapter.PlugViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // Starts charging with the adapter's charger and the clicked plug. With no
                    // contract or EV given, the start takes the user's selected contract.
                    RealSessionsStatusActivity.Companion.open(owner.context, null, owner.charger, owner.plugs.get(holder.getAdapterPosition()), null, null, null);
                    return;
                }
            case 24:
                {
                    ChargerSelectAdapter owner = (ChargerSelectAdapter) this.owner;
                    ChargerSelectAdapter.ChargerSelectViewHolder holder = (ChargerSelectAdapter.ChargerSelectViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // Clicking the row that is already selected clears the selection and turns its
                    // card white, but still reports the charger to the listener.
                    Integer currentSelected = owner.selectedPosition;
                    if (currentSelected != null) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (currentSelected.intValue() == adapterPosition) {
                            owner.selectedPosition = null;
                            CardView card = holder.card;
                            Context context = owner.context;
                            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            Charger charger = owner.chargers.get(holder.getAdapterPosition());
                            owner.listener.onChargerClick(charger);
                            return;
                        }
                    }
                    // Any other click selects the row, greys its card directly and redraws the
                    // previously selected row. Example: row 1 is selected and row 3 is clicked: 3
                    // is stored, card 3 turns grey, row 1 is redrawn and the listener gets charger
                    // 3.
                    Number previousSelected = owner.selectedPosition;
                    owner.selectedPosition = holder.getAdapterPosition();
                    CardView card = holder.card;
                    Context context = owner.context;
                    card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.grayC6));
                    if (previousSelected != null) {
                        owner.notifyItemChanged(previousSelected.intValue());
                    }
                    Charger charger = owner.chargers.get(holder.getAdapterPosition());
                    owner.listener.onChargerClick(charger);
                    return;
                }
            case 25:
                {
                    AddressAdapter owner = (AddressAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (AddressAdapter.Holder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // getOrNull returns null for an out-of-range position instead of throwing, so
                    // such a click is ignored.
                    ItemAddress address = CollectionsKt.getOrNull(owner.getItems(), holder.getAbsoluteAdapterPosition());
                    if (address != null) {
                        owner.listener.onItemSelected(address);
                    }
                    return;
                }
            case 26:
                {
                    AddAddressFragment owner = (AddAddressFragment) this.owner;
                    View argumentView = (View) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(argumentView, "$view");
                    // The clicked view is disabled while navigating and re-enabled one second
                    // later on the main thread, so a quick second tap cannot navigate again.
                    view.setEnabled(false);
                    Pair[] ps = new Pair[2];
                    EvDataConverter converter = EvDataConverter.INSTANCE;
                    ReferencePlace place = owner.getPlace();
                    // With no place set, a null geometry is passed to the converter, and var2
                    // becomes null.
                    com.tallerio.api.model.LatLng lng = converter.geometryToEvLatLng(place != null ? place.getGeometry() : null);
                    ps[0] = new Pair<>("var1", lng);
                    ReferencePlace place1 = owner.getPlace();
                    Object o2 = place1 != null ? place1.getType() : selected;
                    ps[1] = new Pair<>("var2", o2);
                    Bundle bundle = BundleKt.bundleOf(ps);
                    // The nav controller is found from the clicked view, not from the captured
                    // argument view.
                    Navigation.findNavController(view).navigate(R.id.action_addAddressFragment_to_mapPikerFragment, bundle);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 1000L);
                    return;
                }
            case 27:
                {
                    PlugNotificationAdapter owner = (PlugNotificationAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (PlugNotificationAdapter.ViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // Removes the clicked row and then redraws the whole list.
                    owner.arrayList.remove(holder.getAdapterPosition());
                    owner.notifyDataSetChanged();
                    return;
                }
            case 28:
                {
                    EvSelectionAdapter owner = (EvSelectionAdapter) this.owner;
                    RecyclerView.ViewHolder holder = (EvSelectionAdapter.EvSelectionViewHolder) this.argument;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // The listener gets the result of clone() on the EV at the clicked position.
                    owner.listener.onEvSelected(owner.evs.get(holder.getAdapterPosition()).clone());
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter((ContractsHost) this.owner, "this$0");
                return;
        }
    }
}
