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

class EvOptionsMenuFragment : BaseBottomSheetFragment() {

    var ev: Ev? = null
    var listener: OptionsMenuListener? = null
    var binding: OptionsMenuBinding? = null
    val viewModel: EvsViewModel by FragmentViewModelHelper.createViewModelLazy(
        this,
        EvsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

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
        val serializable : Serializable? = this.getArguments()?.getSerializable("var1")
        // If the "var1" argument is missing, the cast of null to Ev throws, so this fragment must
        // be created with that argument.
        this.ev = serializable as Ev
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_options_menu_my_ev, container, false);
        // id is updated before each lookup, so on failure it holds the first view that was not
        // found.
        var id = R.id.assignDriversTv;
        val assignDriversTv = ViewBindingHelper.findChildViewById<MyTextView>(view, id);
        if (assignDriversTv != null) {
            id = R.id.bottom_sheet;
            val bottomSheet = ViewBindingHelper.findChildViewById<ConstraintLayout>(view, id);
            if (bottomSheet != null) {
                id = R.id.cancelBt;
                val cancelBt = ViewBindingHelper.findChildViewById<MyButton>(view, id);
                if (cancelBt != null) {
                    id = R.id.editTv;
                    val editTv = ViewBindingHelper.findChildViewById<MyTextView>(view, id);
                    if (editTv != null) {
                        id = R.id.itemsLl;
                        val itemsLl = ViewBindingHelper.findChildViewById<LinearLayout>(view, id);
                        if (itemsLl != null) {
                            id = R.id.nameTv;
                            val nameTv = ViewBindingHelper.findChildViewById<MyTextView>(view, id);
                            if (nameTv != null) {
                                id = R.id.progressBar;
                                val progressBar = ViewBindingHelper.findChildViewById<ProgressBar>(view, id);
                                if (progressBar != null) {
                                    id = R.id.removeTv;
                                    val removeTv = ViewBindingHelper.findChildViewById<MyTextView>(view, id);
                                    if (removeTv != null) {
                                        // The layout's top element must be a RelativeLayout, or
                                        // this cast throws.
                                        val root = view as RelativeLayout;
                                        // root is passed both as the binding root and as a child
                                        // view.
                                        this.binding = OptionsMenuBinding(root, assignDriversTv, cancelBt, editTv, nameTv, progressBar, removeTv, root);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. The message names the missing view's resource.
        val resourceName = view.getResources().getResourceName(id);
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree be collected. Later binding!! accesses throw
        // until the view is recreated.
        this.binding = null;
    }

    override fun onStop() {
        val context = this.context;
        if (context != null) {
            // onStop normally runs before onDestroyView, so binding is still set here.
            val currentBinding = this.binding!!;
            currentBinding.root.setBackgroundColor(ContextCompatHelper.ColorApi.getColor(context, R.color.transparent));
        }
        super.onStop();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        val handler = Handler(Looper.getMainLooper());
        // Runs DispatchRunnable with code 13 on the main thread after 550 ms.
        handler.postDelayed(DispatchRunnable(this, 13), 550L);
        // If ev is null, this shows the text "null".
        this.binding!!.nameTv.setText(ev.toString());
        // Codes 0 to 3 tell OptionsClickListener whether edit, remove, cancel or a tap on the root
        // triggered it.
        this.binding!!.editTv.setOnClickListener(OptionsClickListener(this, 0));
        this.binding!!.removeTv.setOnClickListener(OptionsClickListener(this, 1));
        this.binding!!.cancelBt.setOnClickListener(OptionsClickListener(this, 2));
        this.binding!!.root.setOnClickListener(OptionsClickListener(this, 3));
    }

}
