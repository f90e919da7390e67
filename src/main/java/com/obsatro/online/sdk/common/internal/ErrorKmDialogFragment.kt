/*
 * Shows a frameless dialog with a transparent background, a title and an optional action button,
 * built from string arguments read in onCreate and bound in onViewCreated. Every tap target,
 * including the backdrop, the close icon and both buttons, only dismisses it.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.tallerio.gocharge.databinding.DialogFragmentMessageErrorKmBinding

class ErrorKmDialogFragment : BaseDialogFragment()
{

    private var title: String? = null
    private var message: String? = null
    private var dateLabel: String? = null
    private var buttonText: String? = null

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * a NullPointerException.
     */
    private var _binding: DialogFragmentMessageErrorKmBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no arguments were supplied, every field stays null.
        title = arguments?.getString(ARG_PARAM1)
        message = arguments?.getString(ARG_PARAM2)
        dateLabel = arguments?.getString(ARG_PARAM3)
        buttonText = arguments?.getString(ARG_PARAM4)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentMessageErrorKmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Make the dialog background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)

        binding.root.setOnClickListener {
            dismiss()
        }
        binding.closeIv.setOnClickListener {
            dismiss()
        }

        binding.topMessage.setValue(title)

        // True when message is null or empty, which hides the date button, so a bundle without a
        // message shows only the title and the close controls.
        val isContentCardVisible = message.isNullOrEmpty()

        binding.dateBt.isVisible = !isContentCardVisible
        binding.dateBt.text = buttonText

        binding.currentBt.setOnClickListener {
            dismiss()
        }
        binding.dateBt.setOnClickListener {
            dismiss()
        }

    }

    companion object {

        /**
         * Bundle keys for title, message, date label and button text, in that order.
         */
        private const val ARG_PARAM1: String = "var1"
        private const val ARG_PARAM2: String = "var2"
        private const val ARG_PARAM3: String = "var3"
        private const val ARG_PARAM4: String = "var4"

    }

}
