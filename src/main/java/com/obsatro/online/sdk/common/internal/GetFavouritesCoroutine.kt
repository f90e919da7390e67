/*
 * Loads the user's favourite chargers and reflects the result in ChargerChooserViewModel. The
 * coroutine builds a fetcher on the model's repository, runs its flow on the IO dispatcher and
 * hands each EvsResult to FavouritesCollector. On success the collector saves the favourites to
 * preferences and pushes the list to chargerSelection and lastSearchFlow. On an expired session it
 * starts a logout, and on an error or loading it sends the matching ChargersState.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class GetFavouritesCoroutine(
    private val model: ChargerChooserViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream favourites fetch onto the IO dispatcher. Collection stays in the
        // caller's context.
        PaymentCardsFetcher(model.repository).getFavourites()
            .flowOn(Dispatchers.IO)
            .collect(FavouritesCollector(model))
    }

    class FavouritesCollector(
        private val model: ChargerChooserViewModel
    ) : FlowCollector<EvsResult<List<Charger>>> {
        override suspend fun emit(value: EvsResult<List<Charger>>) {
            emitInternal(value)
        }

        /**
         * Results that match none of the four branches send nothing.
         */
        suspend fun emitInternal(dataResult: EvsResult<List<Charger>>) {
            if (dataResult is EvsResult.Success) {
                val myPreference = model.preferences
                val items = dataResult.data
                // Each charger is reduced to its id, hwId and chargerType before the list is
                // encoded for preferences; an empty list is still encoded and saved.
                val favourites = ArrayList<ChargerFavourite>()
                for (charger in items) {
                    favourites.add(ChargerFavourite(charger.id, charger.hwId, charger.chargerType))
                }
                // Order: favourites are persisted first, then the success event is sent, then
                // the last list shown (lastSearchFlow) is replaced with the same list.
                myPreference.setChargersFavourite(EvDataConverter.encodeFavourites(favourites))
                model.chargerSelection.send(
                    ChargerChooserViewModel.ChargersState.ChargersStateSuccess(
                        dataResult.data
                    )
                )
                model.lastSearchFlow.value.update(dataResult.data)
            } else if (dataResult == EvsResult.SessionExpired) {
                val appContext = model.context
                // Without a context, a refused session does nothing.
                if (appContext != null) {
                    // The logout runs in GlobalScope on IO, so it is not cancelled when this flow
                    // collection is cancelled.
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(appContext, appContext).onUpdate() }
                }
            } else if (dataResult is EvsResult.Error) {
                val appContext2 = model.context
                val language = model.database.keyValueDao()
                val translated = BundleUtils.getTranslation(
                    appContext2, dataResult.message, language
                )
                // The error message is translated with the model's context and key-value store;
                // when that translation comes back empty, the translation of generic_errorMessage
                // is sent instead.
                model.chargerSelection.send(
                    ChargerChooserViewModel.ChargersState.ChargersStateError(
                        if (translated.isEmpty()) {
                            BundleUtils.getTranslation(
                                appContext2, "generic_errorMessage", language
                            )
                        } else {
                            translated
                        }
                    )
                )
            } else if (dataResult == EvsResult.Loading) {
                // Loading is reported to listeners as ChargersStateEmpty.
                model.chargerSelection.send(ChargerChooserViewModel.ChargersState.ChargersStateEmpty)
            }
        }
    }
}
