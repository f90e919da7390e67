/*
 * Deletes the Firebase Messaging token when invoked, then tells the listener the update is done.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.objects.GenericListener
import com.google.firebase.messaging.FirebaseMessaging

class DeleteTokenLambda(private val listener : GenericListener) {

    operator fun invoke() {
        try {
            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.deleteToken()
            // onUpdate runs right after deleteToken is called, not when the Task it returns
            // completes.
            listener.onUpdate()
        } catch (e: Exception) {
            // A thrown exception is swallowed, so the listener is still notified once either way.
            listener.onUpdate()
        }
    }

}
