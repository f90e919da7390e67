/*
 * Dispatches a ResultEvent to one of four reactions on a ChargerDetailsFragment, chosen by the
 * caseId fixed at construction: 0 toggles the favourite, 1 rebinds the stored charger, 2 selects a
 * contract from an id in the result intent, and anything else requests the charger again. Every
 * branch casts the event to ResultEvent, so any other object type fails with ClassCastException
 * even where the event is unused.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Intent;

import com.tallerio.api.model.Charger;
import com.tallerio.api.model.Contract;

import java.util.Iterator;

// One handler class for several result callbacks of the fragment; caseId selects which one.
public final class ChargingStationEventHandler implements EventListener {
    /**
     * Branch selector; only 0, 1 and 2 have their own branches, and every other value falls to the
     * default requestCharger branch.
     */
    public final int caseId;
    /**
     * Fragment that every branch acts on; each branch checks it for null before touching it.
     */
    public final ChargerDetailsFragment owner;

    @Override
    public final void handle(Object obj) {
        switch (this.caseId) {
            case 0:
                ChargerDetailsFragment chargerDetailsFragment = this.owner;
                ResultEvent resultEvent = (ResultEvent) obj;
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                // Throws before toggling if the owner was constructed with null.
                RuntimeChecks.checkNotNullParameter(chargerDetailsFragment, "this$0");
                chargerDetailsFragment.toggleFavourite();
                return;
            case 1:
                ChargerDetailsFragment chargerDetailsFragment2 = this.owner;
                ResultEvent resultEvent2 = (ResultEvent) obj;
                ChargerDetailsFragment.Companion companion2 = ChargerDetailsFragment.Companion;
                RuntimeChecks.checkNotNullParameter(chargerDetailsFragment2, "this$0");
                Charger charger = chargerDetailsFragment2.charger;
                // If no charger has been loaded yet, the event is ignored.
                if (charger != null) {
                    chargerDetailsFragment2.bindCharger(charger);
                    return;
                }
                return;
            case 2:
                ChargerDetailsFragment chargerDetailsFragment3 = this.owner;
                ResultEvent resultEvent3 = (ResultEvent) obj;
                ChargerDetailsFragment.Companion companion3 = ChargerDetailsFragment.Companion;
                RuntimeChecks.checkNotNullParameter(chargerDetailsFragment3, "this$0");
                Intent intent = resultEvent3.data;
                // A missing result intent or a missing var1 extra returns early, leaving the
                // current selection and the contract view untouched.
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("var1");
                    if (stringExtra != null) {
                        // select the contract whose id came back in the result, or none
                        Iterator<Contract> it = chargerDetailsFragment3.getViewModel().getContracts().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                // Reaching the end without a match clears the selection: an id not
                                // among the view model's contracts leaves selectedContract null.
                                chargerDetailsFragment3.selectedContract = null;
                                break;
                            }
                            Contract next = it.next();
                            if (RuntimeChecks.areEqual(next.getId(), stringExtra)) {
                                chargerDetailsFragment3.selectedContract = next;
                                break;
                            }
                        }
                        // The chooser is launched only after the selection is updated, and the
                        // contract view then shows that same selection, which may be null.
                        chargerDetailsFragment3.launchContractChooser();
                        ChargerDetailsBinding chargerDetailsBinding = chargerDetailsFragment3.binding;
                        // The view binding must still exist here; a null binding throws instead of
                        // skipping the update.
                        RuntimeChecks.checkNotNull(chargerDetailsBinding);
                        chargerDetailsBinding.contractView.setContract(chargerDetailsFragment3.selectedContract);
                        return;
                    }
                    return;
                }
                return;
            default:
                ChargerDetailsFragment chargerDetailsFragment4 = this.owner;
                ResultEvent resultEvent4 = (ResultEvent) obj;
                ChargerDetailsFragment.Companion companion4 = ChargerDetailsFragment.Companion;
                RuntimeChecks.checkNotNullParameter(chargerDetailsFragment4, "this$0");
                // Any caseId other than 0, 1 or 2, for example 3 or -1, lands here.
                chargerDetailsFragment4.requestCharger();
                return;
        }
    }

    /**
     * The case id is stored as given, with no range check, so every unexpected value behaves like
     * the default branch.
     */
    public ChargingStationEventHandler(ChargerDetailsFragment chargerDetailsFragment, int i) {
        this.caseId = i;
        this.owner = chargerDetailsFragment;
    }
}
