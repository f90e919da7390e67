/*
 * Keeps a charger's heart icon and the saved favourites list in step with the charger chooser view
 * model's events while the fragment's view is started. A ChargerEventNone event draws the heart
 * with the HeartSelected theme and appends this charger to the favourites. ChargerEventDone draws
 * it with DefaultHeart and removes the stored entry with the charger's hwId. An error event shows
 * a toast. Each list change reads the list from the view model, edits it and saves it back.
 */
package com.obsatro.online.sdk.common.internal

import android.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.gocharge.R

class FavouriteToggleCollector(private val fragment: ChargerFragment,private val charger: Charger) {
    suspend fun collectFavourite() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.chargersResultFlow
                .collect { state ->
                    when (state) {
                        ChargerChooserViewModel.ChargerEvent.ChargerEventNone -> {
                            // When the fragment has no context, the heart is not redrawn, but the
                            // favourites list is still updated.
                            val context = fragment.context
                            // Create a ContextThemeWrapper with the desired style
                            fragment.binding.heartIv.let { imageView ->
                                context?.let {
                                    // Both events load the same ic_filled_heart drawable; only the
                                    // theme differs, HeartSelected here and DefaultHeart below.
                                    val wrapper = ContextThemeWrapper(it, R.style.HeartSelected)
                                    // Set the image drawable using the wrapper's theme
                                    imageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(it.resources, R.drawable.ic_filled_heart, wrapper.theme))
                                }
                            }
                            // Get all the favourites
                            val newList = fragment.viewModel.getFavourites()
                            // The entry is built from the charger's id, hwId and type. It is
                            // appended even if an entry with the same hwId is already in the list.
                            val new = ChargerFavourite(charger.id,charger.hwId,charger.chargerType)
                            newList.add(new)
                            fragment.viewModel.saveFavourites(newList)
                        }
                        ChargerChooserViewModel.ChargerEvent.ChargerEventDone -> {
                            val context = fragment.context
                            // Create a ContextThemeWrapper with the desired style
                            fragment.binding.heartIv.let { imageView ->
                                context?.let {
                                    val wrapper = ContextThemeWrapper(it, R.style.DefaultHeart)
                                    // Set the image drawable using the wrapper's theme
                                    imageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(it.resources, R.drawable.ic_filled_heart, wrapper.theme))
                                }
                            }
                            // Get all the favourites
                            val newList = fragment.viewModel.getFavourites()
                            // Remove the existing
                            val hwId = charger.hwId
                            // Entries are matched on hwId alone. find returns only the first
                            // match, so any further entries with that hwId stay.
                            val existing: ChargerFavourite? = newList.find { favourite -> favourite.hwId == hwId }
                            // When no entry matches, nothing is removed or saved.
                            existing?.let {
                                newList.remove(it)
                                fragment.viewModel.saveFavourites(newList)
                            }
                        }
                        is ChargerChooserViewModel.ChargerEvent.ChargerEventError -> {
                            fragment.requireActivity()?.let { Analytics.showToast(it, state.message) }
                        }
                        else -> {

                        }
                    }
                }
        }
    }
}
