/*
 * Starts account deletion through the view model's session manager and suspends until
 * DeleteAccountCollector has handled every emitted result.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.SupportRequest
import com.tallerio.myaccount.MyAccountViewModel

suspend fun deleteAccountCoroutine(viewModel: MyAccountViewModel, supportRequest: SupportRequest) {
    viewModel.sessionManager.deleteAccount(supportRequest).collect(DeleteAccountCollector(viewModel))
}
