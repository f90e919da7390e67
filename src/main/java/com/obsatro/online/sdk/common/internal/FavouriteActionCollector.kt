/*
 * Keeps a charger's favourite flag, heart icon and stored favourites list in step with action
 * results from the view model. A LoadingAction marks the charger as favourite and appends it to
 * the list. A CompletedAction unmarks it and drops its matching entry. An error only shows a
 * toast. In both list cases the flag is set and the icon redrawn first; then the list is read from
 * getFavouritesState, changed in place and passed back to saveFavourites.
 */
package com.obsatro.online.sdk.common.internal

import android.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.gocharge.R
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.flow.FlowCollector

/** ChargerPointDetailsFragment collects the favourite's answer under this name. */
typealias AddRemoveFavLambda = FavouriteActionCollector

class FavouriteActionCollector(
    private val fragment: ChargerPointDetailsFragment
) : FlowCollector<MapViewModel.ActionResult> {

    override suspend fun emit(value: MapViewModel.ActionResult) {
        when (value) {
            MapViewModel.ActionResult.LoadingAction -> {
                fragment.isFavourite = true
                updateFavoriteIcon()
                val current = fragment.mapViewModel.getFavouritesState()
                // The entry is built from the current charger's id, hwId and chargerType; when
                // fragment.charger is null, all three fields are null.
                current.add(ChargerFavourite(fragment.charger?.id, fragment.charger?.hwId, fragment.charger?.chargerType))
                fragment.mapViewModel.saveFavourites(current)
            }

            MapViewModel.ActionResult.CompletedAction -> {
                fragment.isFavourite = false
                updateFavoriteIcon()
                val current = fragment.mapViewModel.getFavouritesState()
                // Matching uses hwId only, and find returns the first hit. With two entries that
                // share an hwId, one emission removes only the first. With no match, nothing is
                // saved.
                val match = current.find { it.hwId == fragment.charger?.hwId }
                match?.let {
                    current.remove(it)
                    fragment.mapViewModel.saveFavourites(current)
                }
            }

            is MapViewModel.ActionResult.ErrorState -> {
                Analytics.showToast(fragment.requireActivity(), value.message)
            }

            // A cancelled action leaves the flag, the icon and the stored list unchanged.
            MapViewModel.ActionResult.CancelledAction -> Unit
        }
    }

    // The heart drawable is tinted through the theme: selected style when favourite, default otherwise.
    private fun updateFavoriteIcon() {
        val context = fragment.context
        val heartIcon = fragment.binding.heartIv
        val favourite = fragment.isFavourite
        // Nothing is drawn when the fragment has no context, as after it is detached, or when
        // heartIv is null.
        if (heartIcon != null && context != null) {
            val style = if (!favourite) R.style.DefaultHeart else R.style.HeartSelected
            val themeWrapper = ContextThemeWrapper(context, style)
            heartIcon.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_filled_heart, themeWrapper.theme)
            )
        }
    }
}
