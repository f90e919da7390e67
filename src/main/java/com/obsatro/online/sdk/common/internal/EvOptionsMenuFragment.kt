/*
 * Options menu for a single Ev. It reads the Ev from its arguments, shows its text and gives the
 * edit, remove, cancel and background views their own OptionsClickListener codes. The binding
 * exists only between onCreateView and onDestroyView, so the non-null assertions in onViewCreated
 * and onStop rely on that window.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tallerio.api.model.Ev
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R
import java.io.Serializable
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.tallerio.gocharge.databinding.FragmentOptionsMenuMyEvBinding

class EvOptionsMenuFragment : HiltBaseFragmentB() {

    var ev: Ev? = null
    var listener: OptionsMenuListener? = null
    var binding: FragmentOptionsMenuMyEvBinding? = null
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity and outlives this one.
     */
    val viewModel: EvsViewModel by activityViewModels()

    companion object {

        @JvmField
        val DEFAULT_ACTION: Int = 0

    }

    interface OptionsMenuListener{

        fun onEditRequested(ev: Ev)

        fun onRemoveRequested(ev: Ev)

        fun onMessage(message:String)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a serializable Ev under "var1", because the non-null cast on the
        // next line throws otherwise.
        val serializable : Serializable? = this.getArguments()?.getSerializable("var1")
        this.ev = serializable as Ev
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentOptionsMenuMyEvBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Resets the root background to transparent. The binding is still set here because onStop runs
     * before onDestroyView.
     */
    override fun onStop() {
        val context = this.context;
        if (context != null) {
            val currentBinding = this.binding!!;
            currentBinding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
        super.onStop();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        val handler = Handler(Looper.getMainLooper());
        // Runs DelayedTask with code 13 on the main thread after 550 ms.
        handler.postDelayed(DelayedTask(this, 13), 550L);
        this.binding!!.nameTv.setText(ev.toString());
        // Each view gets its own code, 0 through 3, so one listener class can tell which view was
        // tapped.
        this.binding!!.editTv.setOnClickListener(OptionsClickListener(this, 0));
        this.binding!!.removeTv.setOnClickListener(OptionsClickListener(this, 1));
        this.binding!!.cancelBt.setOnClickListener(OptionsClickListener(this, 2));
        this.binding!!.root.setOnClickListener(OptionsClickListener(this, 3));
    }

}
