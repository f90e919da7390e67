package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.Navigation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.gocharge.R
import com.tallerio.myaccount.EditAccountFragment

/**
 * The edit-account screen's clicks, the index naming the action: 0 the camera permission's dialog
 * (the app's settings page, whose return asks again), 1 back, 2 the photo (a picture from the
 * gallery), 3 save, 4 delete the account (asks first; 6 is its yes), 5 a new reference place.
 */
class EditAccountClickListener(private val fragment: EditAccountFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> fragment.startActivityForResult(
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.parse("package:" + fragment.requireContext().packageName)), EditAccountFragment.PERMISSION_REQ_CODE
            )
            1 -> try {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            2 -> fragment.galleryLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
            3 -> if (fragment.binding.nameEt.validate()) {
                fragment.saveFormToUser()
                fragment.updateUser()
            }
            4 -> Analytics.showYesNoDialog(
                fragment.context,
                BundleUtils.getLocalizedString(fragment.context, "userDeleteAccount_question", null),
                EditAccountClickListener(fragment, 6)
            )
            5 -> Navigation.findNavController(view!!).navigate(R.id.action_editAccountFragment_to_addAddressFragment)
            6 -> fragment.deleteAccount()
        }
    }
}
