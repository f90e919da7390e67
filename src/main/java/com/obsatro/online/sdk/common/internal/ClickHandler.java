/*
 * Routes a view click to one of several navigation or callback actions, chosen by the integer kind
 * fixed at construction. The owner and payload are plain Objects whose real types depend on kind:
 * each case casts them to the adapter, view holder, fragment, activity, launcher, card id or card
 * list it expects, so a kind paired with the wrong objects fails with ClassCastException on click.
 * List-backed cases find the clicked row through the holder's current adapter position and do
 * nothing while that position is -1. Most cases build a fragment with a Bundle of arguments and
 * add it to the activity's nav_host_fragment container on the back stack.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.activity.result.ActivityResultLauncher;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import static androidx.core.os.BundleKt.bundleOf;

import com.tallerio.api.model.Charger;
import com.tallerio.api.model.Group;
import com.tallerio.api.model.Plug;
import com.tallerio.api.model.Tariff;
import com.tallerio.api.model.insight.History;
import com.tallerio.api.model.questions.Question;
import com.tallerio.gocharge.R;
import com.tallerio.wallet.paymentmethod.PaymentMethodFragment;

import java.util.List;

/**
 * One listener class serves many click sites; kind picks the behavior, and any value outside 0 to
 * 7 falls to the default case.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * The second object the chosen case needs, such as an item, view holder, launcher, card id or
     * card list; its type must match kind.
     */
    public final Object payload;
    /**
     * The object whose state the case reads, usually the adapter or fragment that built this
     * listener.
     */
    public final Object owner;
    public final int kind;

    public ClickHandler(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Copied to locals so each case can cast them once to its own types.
        final Object localOwner = owner;
        final Object localPayload = payload;
        switch (kind) {
            case 0: {
                // Case 0 opens the options screen for a charger item and passes the adapter's last
                // query along with it.
                ChargerListAdapter adapter = (ChargerListAdapter) localOwner;
                Charger item = (Charger) localPayload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The adapter's listener is a FragmentActivity here; when it is null the click is
                // ignored.
                FragmentActivity hostActivity = adapter.getListener();
                if (hostActivity != null) {
                    Fragment fragment = new ChargerOptionsFragment();
                    ((ChargerOptionsFragment) fragment).behavior = new ChargerOptionsListener(adapter);
                    Bundle bundle = bundleOf(new Pair("var1", item), new Pair("var2", adapter.getLastQuery()));
                    fragment.setArguments(bundle);
                    // The same two animations are used for enter, exit, pop enter and pop exit.
                    FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.top_swipe, R.anim.bottom_swipe, R.anim.top_swipe, R.anim.bottom_swipe);
                    ft.add(R.id.nav_host_fragment, fragment, fragment.toString());
                    // Adding to the back stack lets the back button remove this screen.
                    ft.addToBackStack(null);
                    ft.commit();
                }
                return;
            }
            case 1: {
                // Case 1 opens the details screen for the charger at the clicked row.
                ChargerAdapter adapter = (ChargerAdapter) localOwner;
                ChargerAdapter.ChargerViewHolder holder = (ChargerAdapter.ChargerViewHolder) localPayload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // -1 means the holder is not bound to a row, for example during a layout change;
                // indexing the list with it would throw.
                if (holder.getAdapterPosition() == -1) {
                    return;
                }
                Charger charger = adapter.getChargers().get(holder.getAdapterPosition());
                Fragment fragment = new ChargerPointDetailsFragment();
                Bundle bundle = bundleOf(new Pair("var2", charger));
                fragment.setArguments(bundle);
                FragmentActivity hostActivity = adapter.getListener();
                if (hostActivity != null) {
                    String tag = ChargerPointDetailsFragment.class.getName();
                    Intrinsics.checkNotNullExpressionValue(tag, "fragment.toString()");
                    // Tagging by class name and checking for an existing fragment stops repeated
                    // taps from stacking several details screens.
                    if (hostActivity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
                        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.add(R.id.nav_host_fragment, fragment, tag);
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                }
                return;
            }
            case 2: {
                // Case 2 fills the clicked plug with group and charger data, then opens its info
                // screen.
                MyChargerPlugsAdapter adapter = (MyChargerPlugsAdapter) localOwner;
                MyChargerPlugsAdapter.PlugViewHolder holder = (MyChargerPlugsAdapter.PlugViewHolder) localPayload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                if (holder.getAdapterPosition() == -1) {
                    return;
                }
                Plug plug = adapter.getPlugs().get(holder.getAdapterPosition());
                Intrinsics.areEqual(plug.getConnectorType(), "Unknown");
                // For each tariff, copies name, id and image from any group whose id equals the
                // tariff's group id; a null tariff list or group list skips this. If two groups
                // share an id, the last match wins.
                Iterable<Tariff> tariffs = plug.getTariff();
                if (tariffs != null) {
                    for (Object tariffElement : tariffs) {
                        Tariff tariff = (Tariff) tariffElement;
                        Iterable<Group> groups = adapter.getGroups();
                        if (groups != null) {
                            for (Object groupElement : groups) {
                                Group group = (Group) groupElement;
                                if (Intrinsics.areEqual(tariff.getGroupId(), group != null ? group.getGroupId() : null)) {
                                    tariff.setGroupName(group != null ? group.getName() : null);
                                    tariff.setGroupId(group != null ? group.getGroupId() : null);
                                    tariff.setContentImageGroup(group != null ? group.getImageContent() : null);
                                }
                            }
                        }
                    }
                }
                // These setters overwrite fields on the plug itself, so the fragment receives the
                // plug as changed here.
                plug.setId(adapter.getChargerId());
                plug.setAccessType(adapter.getAccessType());
                plug.setCreatedUser(adapter.getChargerName());
                FragmentActivity hostActivity = adapter.getHost();
                if (hostActivity != null) {
                    Fragment fragment = new PlugInfoFragment();
                    Bundle bundle = bundleOf(new Pair<>("plugItem", plug), new Pair<>("var1", adapter.getAvailability()));
                    fragment.setArguments(bundle);
                    hostActivity.getSupportFragmentManager().beginTransaction().add(R.id.nav_host_fragment, fragment, fragment.toString()).addToBackStack(null).commit();
                }
                return;
            }
            case 3: {
                Object viewOwner = localOwner;
                Intrinsics.checkNotNullParameter(viewOwner, "this$0");
                return;
            }
            case 4: {
                // Case 4 reports the clicked history entry's id and charger type to the adapter's
                // listener, if one is set.
                HistoryEvsAdapter adapter = (HistoryEvsAdapter) localOwner;
                HistoryEvsAdapter.HistoryViewHolder holder = (HistoryEvsAdapter.HistoryViewHolder) localPayload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                if (holder.getAdapterPosition() == -1) {
                    return;
                }
                History history = adapter.getHistory().get(holder.getAdapterPosition());
                HistoryEvsAdapter.OnHistoryClickListener onHistoryClickListener = adapter.getListener();
                if (onHistoryClickListener != null) {
                    onHistoryClickListener.onItemSelected(history.getId(), history.getChargerType());
                }
                return;
            }
            case 5: {
                // Case 5 hands the displayed question at the clicked row to the adapter's click
                // callback.
                SupportQuestionsSearchAdapter adapter = (SupportQuestionsSearchAdapter) localOwner;
                SupportQuestionsSearchAdapter.QuestionViewHolder holder = (SupportQuestionsSearchAdapter.QuestionViewHolder) localPayload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // Uses the absolute position, unlike the other cases, and leaves question null
                // when it is -1 so nothing is invoked.
                int position = holder.getAbsoluteAdapterPosition();
                Question question = null;
                if (position != -1) {
                    question = adapter.getDisplayedQuestions().get(position);
                }
                if (question != null) {
                    kotlin.jvm.functions.Function1<Object, kotlin.Unit> onItemClickListener = adapter.getItemClickListener();
                    if (onItemClickListener != null) {
                        onItemClickListener.invoke(question);
                    }
                }
                return;
            }
            case 6: {
                // Case 6 opens the system location settings screen.
                Context context = (FragmentActivity) localOwner;
                ActivityResultLauncher launcher = (ActivityResultLauncher) localPayload;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // With a launcher the settings screen is started for a result; without one it is
                // started directly from the context and no result comes back.
                if (launcher != null) {
                    launcher.launch(intent);
                } else {
                    context.startActivity(intent);
                }
                return;
            }
            case 7: {
                // Case 7 opens the card fragment for the given card id, with a true flag in its
                // arguments.
                PaymentMethodFragment paymentMethodFragment = (PaymentMethodFragment) localOwner;
                String cardId = (String) localPayload;
                int defaultValue = PaymentMethodFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(paymentMethodFragment, "this$0");
                Intrinsics.checkNotNullParameter(cardId, "$cardId");
                FragmentActivity activity = paymentMethodFragment.getActivity();
                if (activity != null) {
                    Fragment fragment = new AdyenFragment();
                    Bundle bundleOf = bundleOf(new Pair<>("var2", Boolean.TRUE), new Pair<>("var3", cardId));
                    fragment.setArguments(bundleOf);
                    // The fixed tag keeps a second copy from being added while one is already
                    // present.
                    if (activity.getSupportFragmentManager().findFragmentByTag("AdyenFragment") == null) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.add(R.id.nav_host_fragment, fragment, "AdyenFragment");
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                }
                return;
            }
            default: {
                // Default case: removes the top back-stack entry, then replaces the container with
                // a new entry-point fragment carrying the card list.
                Fragment cardsFragment = (Fragment) localOwner;
                List cards = (List) localPayload;
                Intrinsics.checkNotNullParameter(cardsFragment, "this$0");
                Intrinsics.checkNotNullParameter(cards, "$cards");
                FragmentActivity mainActivity = cardsFragment.getActivity();
                Fragment fragment = new FragmentEntryPoint();
                Bundle bundleOf = bundleOf(new Pair<>("var1", cards));
                fragment.setArguments(bundleOf);
                FragmentManager supportFragmentManager;
                if (mainActivity != null) {
                    supportFragmentManager = mainActivity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // Drops the current top entry so the new screen takes its place rather
                        // than stacking on top of it.
                        supportFragmentManager.popBackStack();
                    }
                }
                FragmentTransaction ft;
                // ft stays null when there is no activity, and the replace below is then skipped.
                if (mainActivity != null && (supportFragmentManager = mainActivity.getSupportFragmentManager()) != null) {
                    ft = supportFragmentManager.beginTransaction();
                } else {
                    ft = null;
                }
                if (ft != null) {
                    // replace removes the fragments already in the container before adding the new
                    // one.
                    ft.replace(R.id.nav_host_fragment, fragment, fragment.toString());
                    ft.addToBackStack(null);
                    ft.commit();
                }
                return;
            }
        }
    }
}
