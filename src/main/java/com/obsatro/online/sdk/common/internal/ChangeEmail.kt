package com.obsatro.online.sdk.common.internal

import com.tallerio.myaccount.MyAccountViewModel

suspend fun MyAccountViewModel.changeEmail(email: String) {
    val request = UserEmailRequest(repository, email)
    val result = request.toFlow()
    val flow = oy0.c0(result, o61.b)

    flow.collect { result ->
        when (result) {

            is EvsResult.Success -> {
                MyAccountViewModel.LogoutState.Idle
            }

            EvsResult.Unauthorized -> {
                MyAccountViewModel.LogoutState.LoggedOut
            }

            is EvsResult.Error -> {
                val context = appContext
                val lang = database.currentLanguage()

                val msg = o14.translate(context, result.message, lang)
                    .ifEmpty {
                        o14.translate(context, "generic_errorMessage", lang)
                    }
                MyAccountViewModel.LogoutState.ShowError(msg)
            }

            EvsResult.Expired -> {
                val context = appContext

                // Without a context no logout is launched, and nothing is sent.
                if (context != null) {
                    y1.s(LogoutListener(context, context), null, wz1.a, o61.b, 2)
                }

                // Returning null sends nothing to navigationChannel, so expiry leaves it to the
                // launched logout.
                null
            }
        }?.let { navigationChannel.b(it) }
    }
}
