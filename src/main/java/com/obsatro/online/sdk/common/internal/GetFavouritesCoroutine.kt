package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class GetFavouritesCoroutine(
    private val model: ChargerChooserViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream favourites fetch onto o61.b. Collection stays in the
        // caller's context.
        PaymentCardsFetcher(model.repository).getFavourites()
            .flowOn(o61.b)
            .collect(FavouritesCollector(model))
    }

    class FavouritesCollector(
        private val model: ChargerChooserViewModel
    ) : FlowCollector<DataResult<List<Charger>>> {
        override suspend fun emit(value: DataResult<List<Charger>>) {
            emitInternal(value)
        }

        suspend fun emitInternal(dataResult: DataResult<List<Charger>>) {
            if (dataResult is DataResult.Success) {
                val myPreference = model.preferences
                val items = dataResult.value
                val favourites = ArrayList<ChargerFavourite>()
                // Each charger is reduced to id, hwId and chargerType before encoding. An empty
                // list stores an encoded empty list.
                for (charger in items) {
                    favourites.add(ChargerFavourite(charger.id, charger.hwId, charger.chargerType))
                }
                // Order: favourites are persisted first, then the success event is sent, then
                // selectedChargerFlow is replaced with the same list.
                myPreference.setChargersFavourite(EvDataConverter.encodeFavourites(favourites))
                model.errorEvents.send(
                    ChargerChooserViewModel.ChargersResult.ChargersResultSuccess(
                        dataResult.value as List<Charger>
                    )
                )
                (model.selectedChargerFlow as MutableFleetState).setAll(dataResult.value)
            } else if (dataResult == DataResult.Empty) {
                val appContext = model.context
                // Without a context, an Empty result does nothing.
                if (appContext != null) {
                    y1.s(
                        EmitContinuation(appContext, appContext),
                        null,
                        wz1.a,
                        o61.b,
                        2
                    )
                }
            } else if (dataResult is DataResult.Error) {
                val appContext2 = model.context
                val language = model.languageManager.getLanguage()
                val translated = StringUtilsInternal.getLocalizedString(
                    appContext2, dataResult.message, language
                )
                model.errorEvents.send(
                    ChargerChooserViewModel.ChargersResult.ChargersResultError(
                        if (translated.isEmpty()) {
                            StringUtilsInternal.getLocalizedString(
                                appContext2, "generic_errorMessage", language
                            )
                        } else {
                            translated
                        }
                    )
                )
            } else if (dataResult == DataResult.Loading) {
                // Loading is reported to listeners as ChargersResultEmpty.
                model.errorEvents.send(ChargerChooserViewModel.ChargersResult.ChargersResultEmpty)
            }
        }
    }
}
