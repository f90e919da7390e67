/*
 * Collects InsertKmViewModel state while the dialog's view lifecycle is at least STARTED,
 * cancelling when it drops below and restarting on return, and drives the progress bar from it.
 * Completed and Error both show a toast, notify the listener, hide the progress bar and dismiss
 * the dialog. ShowToast only shows a toast and keeps the dialog open. ErrorDialog hides the
 * progress bar and opens an ErrorKmDialogFragment with the state's values in its arguments.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.insertkm.InsertKmViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat

suspend internal fun InsertKmDialog.sendKm() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            insertKmViewModel.state.collect {
                when (it) {
                    is InsertKmViewModel.State.ErrorDialog -> {
                        binding!!.progressBar.visibility = View.GONE

                        val activity = requireActivity()
                        // SimpleDateFormat formats with the default locale and time zone.
                        val format: DateFormat = SimpleDateFormat("dd-MM-yyyy")
                        // A null date becomes an empty string, so var4 is always present in the
                        // bundle.
                        val formattedDate = it.date?.let { date -> format.format(date) } ?: ""
                        val dialog = ErrorKmDialogFragment()
                        dialog.arguments = bundleOf(
                            "var1" to it.message,
                            "var2" to it.value2,
                            "var3" to it.value3,
                            "var4" to formattedDate
                        )
                        // Shown through a new transaction on the activity's fragment manager, not
                        // the dialog's own, under the tag MessageErrorKmDialog.
                        dialog.show(activity.supportFragmentManager.beginTransaction(), "MessageErrorKmDialog")
                    }

                    InsertKmViewModel.State.Loading -> {
                        binding!!.progressBar.visibility = View.VISIBLE
                    }

                    is InsertKmViewModel.State.Completed -> {
                        // Completed notifies the listener before showing the message, while Error
                        // shows the message first.
                        listener?.onComplete()
                        Analytics.showToast(requireActivity(), it.message)
                        binding!!.progressBar.visibility = View.GONE
                        dismiss()
                    }

                    is InsertKmViewModel.State.Error -> {
                        Analytics.showToast(requireActivity(), it.message)
                        listener?.onComplete()
                        binding!!.progressBar.visibility = View.GONE
                        dismiss()
                    }

                    is InsertKmViewModel.State.ShowToast -> {
                        Analytics.showToast(requireActivity(), it.message)
                        binding!!.progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }
