/*
 * Wraps the three outcomes an action step can produce, so a `when` over ActionResult must cover
 * redirect, 3DS2 and JSON cases.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.components.model.payments.response.Threeds2Action
import org.json.JSONObject

sealed class ActionResult {
    class RedirectActionResult(val redirectAction: RedirectAction) : ActionResult()
    class Threeds2ActionResult(val threeds2Action: Threeds2Action) : ActionResult()
    /**
     * The JSON payload may be null.
     */
    class JsonActionResult(val json: JSONObject?) : ActionResult()
}
