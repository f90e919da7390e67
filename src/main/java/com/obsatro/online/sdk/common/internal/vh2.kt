package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import com.tallerio.chargingsession.insertkm.InsertKmViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat

suspend internal fun InsertKmDialog.sendKm() {
        o14.d2(viewLifecycleOwner, Lifecycle.State.STARTED) {
            f.value.state.a {
                when (it) {
                    is InsertKmViewModel.State.ErrorDialog -> {
                        binding!!.progressBar.rootView.visibility = View.GONE

                        val activity = requireActivity()
                        // The formatter is built per event, so no instance is shared between
                        // threads, and dates print zero-padded as day-month-year.
                        val format: DateFormat = SimpleDateFormat("dd-MM-yyyy")
                        // A null date is passed on as an empty string.
                        val formattedDate = it.date?.let { date -> format.format(date) } ?: ""
                        val dialog = lg3()
                        // The error dialog reads its values from the keys var1 to var4.
                        dialog.arguments = o14.H0(
                            p24("var1", it.message),
                            p24("var2", it.value2),
                            p24("var3", it.value3),
                            p24("var4", formattedDate)
                        )
                        // Opens a new transaction tagged MessageErrorKmDialog.
                        dialog.show(activity.supportFragmentManager.beginTransaction(), "MessageErrorKmDialog")
                    }

                    InsertKmViewModel.State.Loading -> {
                        binding!!.progressBar.rootView.visibility = View.VISIBLE
                    }

                    is InsertKmViewModel.State.Completed -> {
                        // Completed notifies m before showing the message, while Error shows the
                        // message first.
                        m?.a()
                        gh3.a.j(requireActivity(), it.message)
                        binding!!.progressBar.rootView.visibility = View.GONE
                        // The progress bar is hidden before dismissing.
                        dismiss()
                    }

                    is InsertKmViewModel.State.Error -> {
                        gh3.a.b(requireContext(), it.message)
                        m?.a()
                        binding!!.progressBar.rootView.visibility = View.GONE
                        dismiss()
                    }

                    is InsertKmViewModel.State.ShowToast -> {
                        gh3.a.j(requireActivity(), it.message)
                        // ShowToast leaves the dialog open.
                        binding!!.progressBar.rootView.visibility = View.GONE
                    }
                }
            }
        }
    }
