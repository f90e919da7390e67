/*
 * Handles clicks for several buttons of SendEmailFragment, with the action number fixed at
 * construction choosing the behaviour. Action 0 goes back, 1 sends the support form, 2 opens the
 * gallery picker, and any other value opens this app's system settings page. Sending reads every
 * form field from the fragment's binding, builds a SupportRequest with the attached photo URLs,
 * then starts the send and the result collection as two separate coroutines.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.api.model.GenericKeyValue
import com.tallerio.api.model.request.SupportRequest
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.support.SendEmailFragment
import com.tallerio.support.SupportViewModel
import kotlinx.coroutines.launch

class SendEmailClickListener(val fragment: SendEmailFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Back
            0 -> {
                val activity: ComponentActivity? = fragment.activity
                // With the fragment detached there is no activity, so the back click does nothing.
                if (null != activity) {
                    try {
                        // on back pressed action
                        activity.onBackPressedDispatcher?.onBackPressed()
                    } catch (e: Exception) {
                        // A failure during back dispatch is recorded to Crashlytics instead of
                        // being thrown out of the click handler.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            // Send email
            1 -> {
                // Requires the fragment's binding to exist and each input to be the cast widget
                // type, otherwise this throws.
                val nameValue = (fragment.binding!!.nameInput as MyEditText).getInputText()
                val surnameValue = (fragment.binding!!.surnameInput as MyEditText).getInputText()
                val phoneNumberValue = (fragment.binding!!.phoneNumberInput as MyPhoneNumber).getFullNumber()
                val emailValue = (fragment.binding!!.emailInput as MyEditText).getInputText()
                // The spinner's selected item must be a GenericKeyValue; only its key is sent as
                // the service type.
                val serviceTypeSelected = ((fragment.binding!!.serviceTypeSpinner as AppCompatSpinner).selectedItem as GenericKeyValue).key

                // An empty photo list is sent as null rather than as an empty list.
                val supportParams = SupportRequest(nameValue, surnameValue, phoneNumberValue, emailValue, serviceTypeSelected, fragment.adapterPhotos.photoUrls.takeIf { it.isNotEmpty() })
                val model: SupportViewModel = fragment.viewModel
                // Sending runs for the view model's lifetime while collection runs for the
                // fragment's lifecycle, and neither coroutine waits for the other.
                model.viewModelScope.launch {
                    model.sendSupportRequest(supportParams)
                }
                fragment.lifecycleScope.launch {
                    fragment.collectSupportResult()
                }
            }
            // Select from gallery
            2 -> {
                // A null intent from createGalleryIntent means nothing is launched.
                val intent = createGalleryIntent(fragment, fragment.galleryRequest)
                intent?.let {
                    fragment.galleryLauncher.launch(it)
                }
            }
            // Open the app's settings
            else -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI points the settings screen at this app's own details page.
                val uri: Uri = Uri.parse("package:" + fragment.context?.applicationContext?.packageName)
                intent.data = uri
                fragment.settingsLauncher.launch(intent)
            }
        }
    }

}
