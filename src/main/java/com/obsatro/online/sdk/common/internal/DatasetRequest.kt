/*
 * Fetches a dataset as a JSON array from the environment's base URL and parses it into address
 * items, with the constructor choosing the URL layout from dataType.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.card.api.model.AddressItem
import org.json.JSONArray
import org.json.JSONException

class DatasetRequest(environment: Environment, dataType: Int, localeString: String, region: String?) : RequestTask(
        // dataType values start at 1
        when (dataType - 1) {
            0 -> environment.baseUrl + "datasets/" + dataType.folderName + '/' + localeString + ".json"
            /**
             * A dataType of 2 puts the region as an extra path segment between the folder and the
             * locale file, while 1 uses the branch above and any other value throws.
             */
            1 -> environment.baseUrl + "datasets/" + dataType.folderName + '/' + region + '/' + localeString + ".json"
            else -> throw UnexpectedEnumValueException()
        }
) {

    override fun call(): List<AddressItem> {
        Log.d(TAG,  "call - $url")
        val response = JSONArray(String(fetch(DEFAULT_OPTIONS), CHARSET))
        val prettyResponse = try {
            response.toString(4)
        } catch (e: JSONException) {
            "PARSING_ERROR"
        }
        Log.d(TAG, "response: " + prettyResponse)
        return JsonUtils.parseList(response, AddressItem.SERIALIZER) ?: emptyList()
    }
}
