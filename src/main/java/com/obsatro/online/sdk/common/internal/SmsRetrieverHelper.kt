package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.TimeoutException

object SmsRetrieverHelper {
    interface SmsCodeListener {
        fun onSmsCodeReceived(code: String?)
    }
    /**
     * Holds the registered receiver. It is reset to null after a successful unregister
     * following a SUCCESS or TIMEOUT status, and replaced when listening starts again.
     */
    var smsReceiver: SmsRetrievedReceiver? = null

    fun startListening(activity: Activity, listener: SmsCodeListener) {
        // Start listening for SMS
        SmsRetriever.getClient(activity).startSmsRetriever()

        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        smsReceiver?.let {
            try {
                activity.unregisterReceiver(it)
            } catch (e: Exception) {
                // Failures to unregister are ignored
            }
        }
        smsReceiver = SmsRetrievedReceiver(activity, listener)

        // From API 33 the receiver must be registered with an export flag; the sender permission
        // keeps broadcasts from apps other than the retriever service out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            activity.registerReceiver(
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            activity.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    class SmsRetrievedReceiver(private val activity: Activity,
                               private val listener: SmsCodeListener) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras!!
                val smsRetrieverStatus = extras[SmsRetriever.EXTRA_STATUS] as Status
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        try {
                            val smsMessage = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                            if (smsMessage != null) {
                                // The code follows the first colon of the message
                                val code =
                                    smsMessage.split(":".toRegex())
                                        .dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                // Takes five characters after skipping the first character
                                // following the first colon. For "Code: 12345", the part " 12345"
                                // yields "12345". A part shorter than six characters throws, and
                                // the exception is recorded below.
                                val sms = code[1].substring(1, 6)
                                listener.onSmsCodeReceived(sms)
                            }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        // Unregister the receiver when done
                        val receiver = smsReceiver
                        // Runs even when parsing failed, so any SUCCESS status ends listening.
                        if (receiver != null) {
                            try {
                                activity.unregisterReceiver(receiver)
                                smsReceiver = null
                            } catch (e: Exception) {
                                // Failures to unregister are ignored
                            }
                        }
                    }

                    // A timeout unregisters the receiver.
                    CommonStatusCodes.TIMEOUT -> {
                        // Waiting for SMS timed out
                        FirebaseCrashlytics.getInstance().recordException(TimeoutException("SMS retriever"))
                        try {
                            activity.unregisterReceiver(this)
                        } catch (e: Exception) {
                            // Failures to unregister are ignored
                        }
                        if (smsReceiver === this) {
                            smsReceiver = null
                        }
                    }
                }
            }
        }
    }
}
