/*
 * Shows a dialog for entering an EV's kilometre reading for a charging session, and fills the km
 * summary row of a session screen. show packs a ChargingSession and a ChargingSessionInfo into the
 * arguments, onCreate reads them back, and onViewCreated fills the layout from evKms and wires the
 * background, close and save clicks. The listener is shared state: show sets it first, and
 * onAttach falls back to the hosting context only while it is still null. bindSummary needs no
 * dialog instance and decides whether the row is shown, whether it is editable and what its labels
 * say.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.tallerio.api.model.ChargingSession
import com.tallerio.api.model.ChargingSessionInfo
import com.tallerio.api.model.EvKms
import com.tallerio.chargingsession.insertkm.InsertKmViewModel
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.databinding.DialogFragmentInsertKmBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class InsertKmDialog : BaseDialogFragment() {
    /**
     * Callback for the host, set by show or taken from the attached context in onAttach.
     */
    interface InsertKmDialogListener {
        fun onComplete()
    }

    val insertKmViewModel: InsertKmViewModel by activityViewModels()

    var listener: InsertKmDialogListener? = null

    var binding: DialogFragmentInsertKmBinding? = null

    var evId: String? = null
    var chargerName: String? = null
    var connectorType: String? = null
    var sessionStatus: String? = null
    var evKms :EvKms? = null

    /**
     * Keeps a listener already set by show; otherwise it casts the host context, and if the host
     * doesn't implement the interface the exception is swallowed and listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (listener == null)
                listener = context as InsertKmDialogListener
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read in the order var1, var2, var3, and each later non-null one overwrites
        // evKms and the ids, so when both a session and an info are present the info's values win.
        // On API 33+ the typed getSerializable is used, while older versions cast and get null on
        // a mismatched type.
        evKms = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getSerializable("var1", EvKms::class.java)
            else it.getSerializable("var1") as? EvKms
        }


        val session = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getSerializable("var2", ChargingSession::class.java)
            else it.getSerializable("var2") as? ChargingSession
        }

        if (session != null) {
            evId = session.ev?.id
            chargerName = session.chargerType
            connectorType = session.sessionId
            sessionStatus = session.userId

            // Assigned even when null, so a present session clears any evKms read from var1.
            evKms = session.evKms
        }

        val info = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getSerializable("var3", ChargingSessionInfo::class.java)
            else it.getSerializable("var3") as? ChargingSessionInfo
        }
        if (info != null) {
            evId = info.evId
            chargerName = info.chargerType
            connectorType = info.sessionId
            sessionStatus = info.userId
            evKms = info.evKms
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout to use as dialog or embedded fragment
        this.binding = DialogFragmentInsertKmBinding.inflate(inflater, container, false)

        // binding lives only between onCreateView and onDestroyView, and the non-null assertion in
        // onViewCreated relies on that window.
        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);

        binding!!.run {
            root.setOnClickListener(InsertKmClickListener(this@InsertKmDialog, 0))
            closeIv.setOnClickListener(InsertKmClickListener(this@InsertKmDialog, 1))

            // An existing reading switches to the update message and prefills the field with the
            // value truncated to an integer, e.g. 1234.7 becomes "1234".
            if (evKms?.kms != null) {
                topMessage.setTranslatedText("insertKmDialog_topMessageUpdate")
                kmEt.setText(evKms!!.kms?.toInt()?.toString())
            } else {
                topMessage.setTranslatedText("insertKmDialog_topMessage")
            }
            saveBt.setOnClickListener(InsertKmClickListener(this@InsertKmDialog, 2))
            // Launched in the view's lifecycle scope, so it is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { sendKm() }

        }


    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object InsertKmDialogHelper  {
        fun show(
            activity: FragmentActivity?,
            session: ChargingSession?,
            info: ChargingSessionInfo?,
            listener: InsertKmDialogListener?
        ) {
            val dialog = InsertKmDialog()
            // A null listener leaves the field unset so that onAttach can fall back to the
            // activity.
            if (listener != null && dialog.listener == null)
                dialog.listener = listener

            // Only var2 and var3 are supplied here, and either may be null, which leaves the
            // matching branch in onCreate unused.
            val bundle = bundleOf(
                    "var2" to session,
                    "var3" to info)


            dialog.arguments = bundle

            val manager = if (null != activity)
                activity.supportFragmentManager
            else null
            val transaction = if (null != activity && null != manager)
                manager.beginTransaction()
            else null

            // With no activity there is no transaction, so nothing is shown.
            if (transaction != null)
                dialog.show(transaction, "InsertKmDialog")

        }

        /**
         * Returns null when the feature toggle is off and the row is hidden, returns the insert-km
         * key when kms are accepted but none are recorded, and returns an empty string otherwise.
         */
        fun bindSummary(
            activity: FragmentActivity?,
            session: ChargingSessionInfo,
            idView: MyTextView?,
            densityView: MyTextView?,
            insertKmLl: View?,
            listener: InsertKmDialogListener?,
        ): String? {
            if(FeatureToggles.isEnabled(114)) {
                insertKmLl?.visibility = if(session.acceptKMs == true) View.VISIBLE else View.GONE
                var value1 = "insertKmSummary_insertKmEv"
                    var showInsertKmPrettyPrice = false

                    if(session.acceptKMs == true) {
                        // kmsDate is parsed as an ISO-8601 instant, and a malformed value throws
                        // from Instant.parse.
                        val date = session.evKms?.kmsDate?.let { java.time.Instant.parse(it).toEpochMilli() }
                        if (session.evKms?.kms == null) {
                            idView?.setTranslatedText("insertKmSummary_insertKmEv")
                            showInsertKmPrettyPrice = true
                        } else {
                            // The row is editable when no kms exist, when updateKMs is set, or
                            // when the reading was stored less than 600000 ms ago. For example, a
                            // reading 300000 ms old stays editable, while one 700000 ms old does
                            // not.
                            if (session.updateKMs == true) {
                                showInsertKmPrettyPrice = true

                            } else {
                                // The stored date is compared against the current time
                                if (date != null && Date().time - date < 600000
                                ) {
                                    showInsertKmPrettyPrice = true
                                } else
                                    showInsertKmPrettyPrice = false
                            }

                            session.evKms?.kmsDate?.let { kmsDate ->
                                if (idView != null) {
                                    val key = if (showInsertKmPrettyPrice) {
                                        "sessionSummary_editKmsAt"
                                    } else
                                        "sessionSummary_kmsAt"
                                    // Formatted as day-month-year in the device's default time
                                    // zone, then substituted for the XX placeholder in the chosen
                                    // key.
                                    val day = SimpleDateFormat("dd-MM-yyyy").format(Date(java.time.Instant.parse(kmsDate).toEpochMilli()))

                                    idView.setReplacedText(key, day ?: "", "XX")
                                }
                            }

                            session.evKms?.kms?.let {
                                densityView?.setValue(it.toDouble())
                            }
                            value1 = ""
                        }
                    } else {
                        value1 = ""
                    }

                    if (showInsertKmPrettyPrice && insertKmLl != null) {
                        // A click listener is attached only when the row is editable; otherwise
                        // none is set here.
                        insertKmLl.setOnClickListener(InsertKmClickListener(activity, session, listener, 1))
                    }

                return value1
            } else {
                insertKmLl?.setVisibility(View.GONE)
                return null
            }
        }
    }
}
