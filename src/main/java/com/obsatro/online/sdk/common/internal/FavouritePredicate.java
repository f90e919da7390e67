/*
 * Tests items against one reference object by identifier, chosen by kind. Kinds 0 and 1 compare a
 * Charger's hardware id with a ChargerFavourite's, kind 2 compares two ChargerFavourites by
 * hardware id, and every other kind compares two ReferencePlaces by id. The reference and the
 * tested object are cast to the types the kind expects, so a mismatch throws ClassCastException.
 * Both are null-checked before the comparison.
 */
package com.obsatro.online.sdk.common.internal;

import com.tallerio.api.model.Charger;
import com.tallerio.api.model.ChargerFavourite;
import com.tallerio.api.model.ReferencePlace;

import java.util.function.Predicate;

public final class FavouritePredicate implements Predicate<Object> {
    /**
     * Picks the comparison in test; 0 and 1 run identical code.
     */
    public final int kind;
    public final Object reference;

    public FavouritePredicate(Object obj, int i) {
        this.kind = i;
        this.reference = obj;
    }

    @Override
    public final boolean test(Object obj) {
        boolean matches;
        switch (this.kind) {
            case 0: {
                ChargerFavourite favourite = (ChargerFavourite) this.reference;
                Charger it = (Charger) obj;
                // checkNotNullParameter throws when either value is null, so a null argument fails
                // here instead of returning false.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favourite, "$favourite");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // areEqual treats two null ids as equal, so a charger with no hardware id matches
                // a favourite that also has none.
                matches = kotlin.jvm.internal.Intrinsics.areEqual(it.getHwId(), favourite.getHwId());
                return matches;
            }
            case 1: {
                ChargerFavourite favourite = (ChargerFavourite) this.reference;
                Charger it = (Charger) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favourite, "$favourite");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                matches = kotlin.jvm.internal.Intrinsics.areEqual(it.getHwId(), favourite.getHwId());
                return matches;
            }
            case 2: {
                ChargerFavourite favourite = (ChargerFavourite) this.reference;
                ChargerFavourite it = (ChargerFavourite) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favourite, "$favourite");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // Same hardware-id rule as kinds 0 and 1, but the tested object must be a
                // ChargerFavourite rather than a Charger.
                matches = kotlin.jvm.internal.Intrinsics.areEqual(it.getHwId(), favourite.getHwId());
                return matches;
            }
            default: {
                ReferencePlace referencePlace = (ReferencePlace) this.reference;
                ReferencePlace place = (ReferencePlace) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referencePlace, "$referencePlace");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(place, "it");
                // Places match on getId alone; two places with null ids also count as equal.
                matches = kotlin.jvm.internal.Intrinsics.areEqual(place.getId(), referencePlace.getId());
                return matches;
            }
        }
    }
}
