/*
 * Builds and shows the app's dialogs and toasts. Every dialog helper ends in showTwoButtonDialog,
 * which fills the two-button layout and makes visible only the views whose text it is given. The
 * helpers differ only in which slot gets their text (title, local message or translation key) and
 * which button gets their listener. showRedirectDialog hands a URL, payment id and price to
 * RedirectDialogFragment through its arguments. showToast inflates a custom toast view and shows
 * it on the main thread.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

object Analytics{
    /** The name its callers reach this object by. */
    @JvmField
    val MessageUtilsInstance: Analytics = this

    /**
     * Returns null and shows nothing when context is null. The title and message views are shown
     * only when their text is given. The right button is always shown, labelled general_ok when no
     * key is passed. Each button runs its listener, if there is one, and then dismisses the
     * dialog. If both message and messageTranslationKey are given, they go to the same view and
     * the translation key is applied second.
     */
    fun  showTwoButtonDialog(
        context: Context?,
        title: String?,
        message: String?,
        messageTranslationKey: String?,
        leftButtonTitle: String?,
        leftButtonListener: View.OnClickListener?,
        rightButtonTitle: String?,
        rightButtonListener: View.OnClickListener?,
        cancelable: Boolean
    ): Dialog? {
        if (context == null)
            return null
        val dialog: Dialog = Dialog(context)
        dialog.setContentView(R.layout.component_dialog_two_buttons)
        // Clears the window's default background so the layout draws its own frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        title?.let {
            // The non-null assertion throws if the layout has no view with this id.
            dialog.findViewById<MyTextView>(R.id.titleTv)!!.let {
                it.text = title
                it.visibility = View.VISIBLE
            }
        }
        message?.let { localText ->
            dialog.findViewById<MyTextView>(R.id.messageTv)!!.let {
                it.setLocalText(localText)
                it.visibility = View.VISIBLE
            }
        }
        messageTranslationKey?.let { translationKey ->
            dialog.findViewById<MyTextView>(R.id.messageTv)!!.let {
                it.setTranslatedText(translationKey)
                it.visibility = View.VISIBLE
            }
        }
        // With no title, the left button keeps the layout's default visibility, but its click
        // handler is attached anyway.
        dialog.findViewById<MyTextView>(R.id.leftButtonTv)!!.apply {
            leftButtonTitle?.let {
                setTranslatedText(it)
                visibility = View.VISIBLE
            }
            setOnClickListener {
                leftButtonListener?.onClick(it)
                dialog.dismiss()
            }
        }
        dialog.findViewById<MyTextView>(R.id.rightButtonTv)!!.apply {
            setTranslatedText(rightButtonTitle ?: "general_ok")
            setOnClickListener {
                rightButtonListener?.onClick(it)
                dialog.dismiss()
            }
            visibility = View.VISIBLE
        }
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showYesNoDialog(context: Context?, msg: String?, onClickListener: View.OnClickListener?): Dialog? {
        // The message goes in as the title, not the body. general_yes on the left runs the
        // listener, and general_no on the right only dismisses.
        return showTwoButtonDialog(context, msg, null, null ,
            "general_yes", onClickListener,
            "general_no",null, true
        )
    }

    /**
     * A single-button dialog whose right button reads general_ok and only dismisses.
     */
    fun showMessage(context: Context?, dialogMessage: String?) {
        showMessageWithButton(context, dialogMessage, null, null, null)
    }

    fun showMessageWithListener(context: Context?, dialogMessage: String?,
                                onButtonClickListener: View.OnClickListener?) {
        // The listener is bound to the right button, the only one made visible, and the message is
        // shown as local text.
        showTwoButtonDialog(context, null, dialogMessage, null, null,
            null, null, onButtonClickListener, true)
    }

    fun showTwoButtonMessage(context: Context?, dialogMessage: String?, leftButtonTitleKey: String?,
                             leftButtonListener: View.OnClickListener?, rightButtonTitleKey: String?,
                             rightButtonListener: View.OnClickListener?) {
        // dialogMessage is passed as a translation key, not as local text, and the dialog can be
        // cancelled.
        showTwoButtonDialog(context, null, null, dialogMessage,
            leftButtonTitleKey, leftButtonListener, rightButtonTitleKey, rightButtonListener,
            true)
    }

    fun showTwoButtonMessageCancelable(context: Context?, dialogMessage: String?, leftButtonTitleKey: String?,
                                       leftButtonListener: View.OnClickListener?, rightButtonTitleKey: String?,
                                       rightButtonListener: View.OnClickListener?, btnCancelable: Boolean) {
        // The same as showTwoButtonMessage, except that btnCancelable decides whether the dialog
        // can be cancelled.
        showTwoButtonDialog(context, null, null, dialogMessage,
            leftButtonTitleKey, leftButtonListener, rightButtonTitleKey, rightButtonListener,
            btnCancelable)
    }


    /**
     * Either message form can be given. The listener goes to the right button, which is labelled
     * rightButtonTitleKey or general_ok by default.
     */
    fun showMessageWithButton(context: Context?, localizedDialogMessage: String?,
                              translatedDialogMessage: String?, rightButtonTitleKey: String?,
                              onButtonClickListener: View.OnClickListener?) {
        showTwoButtonDialog(context, null, localizedDialogMessage, translatedDialogMessage,
            null, null, rightButtonTitleKey, onButtonClickListener, true)
    }
    fun showYesNoMessage(context: Context?, dialogMessage: String?,
                         yesListener: View.OnClickListener?, noListener: View.OnClickListener?) {
        showTwoButtonDialog(context, null, null, dialogMessage,
            "general_yes", yesListener, "general_no", noListener, true)
    }
    fun showRedirectDialog(
        activity: FragmentActivity?,
        secureFormUrl: String?,
        paymentId: String?,
        price: Double?
    ) {
        // Nothing happens when secureFormUrl is null or activity is null, because no transaction
        // is started.
        secureFormUrl?.let { url->
            val fm = activity?.supportFragmentManager
            val transaction = fm?.beginTransaction()

            transaction?.let {
                RedirectDialogFragment().apply {
                    // The URL, payment id and price travel under the keys var1, var2 and var3.
                    arguments = bundleOf(
                        "var1"   to url,
                        "var2"   to paymentId,
                        "var3"  to  price
                    )
                }.show(it, "RedirectDialog")
            }
        }
    }

    /**
     * A list of picture sources for the anchor (a photo's frame): the first opens the gallery, the
     * second the camera; each goes to the app that answers it.
     */
    fun getImageChooser(context: Context?, items: Array<String>, anchor: View): Dialog =
        AlertDialog.Builder(context ?: anchor.context).setItems(items) { _, which ->
            anchor.context.startActivity(
                if (which == 0) Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                else Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            )
        }.create()

    fun showToast(activity: Activity, message: String?) {

        // A null or empty message shows no toast.
        if (message.isNullOrEmpty())
            return

        // Inflate the Layout
        val layout = activity.layoutInflater.inflate(R.layout.toast_layout,
            activity.findViewById<ViewGroup>(R.id.toast_layout_root))
        // set the text of the TextView of the message
        val toastMessage: MyTextView = layout.findViewById(com.obsatro.online.sdk.common.R.id.text)!!
        toastMessage.setLocalText(message)
        // Lets long messages wrap to as many as ten lines.
        toastMessage.maxLines = 10

        // Any exception while building or posting the toast is swallowed here, so the caller never
        // sees it.
        try {
            val applicationContext = activity.applicationContext
            val runner = ToastRunner(layout)
            // Show the toast right away on the main thread, otherwise post it there
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runner.invoke(applicationContext)
            } else {
                Handler(Looper.getMainLooper()).post { runner.invoke(applicationContext) }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the given view as a long toast at the top of the screen, created from the application
     * context.
     */
    class ToastRunner(private val view: View) : Function1<Context, kotlin.Unit> {
        override fun invoke(context: Context) {
            Toast(context.applicationContext).let {
                it.setGravity(Gravity.TOP, 0, 0)
                it.duration = Toast.LENGTH_LONG
                it.view = view
                it.show()
            }
        }
    }
}
