/*
 * Shows an options sheet for the one Fleet passed in the arguments under "var1". After the view is
 * created, it writes the fleet name and gives each of four views its own
 * FleetDetailsClickListener, told apart by an index. It also posts a DelayedTask on the main
 * looper to run after 550 ms. The binding and the view cache live only between onCreateView and
 * onDestroyView, so the binding!! calls hold only in that window. onStop sets the background to
 * transparent before the view goes away.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.gocharge.databinding.FragmentOptionsMenuFleetBinding
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.tallerio.api.model.Fleet
import com.tallerio.components.MyTextView
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R

class FleetDetailsFragment : HiltBaseFragmentB() {

    var binding: FragmentOptionsMenuFleetBinding? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var fleet: Fleet? = null
    var listener: Listener? = null
    val viewModel: EvsViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null Fleet, so missing arguments or a missing "var1" entry throw
        // here rather than leaving fleet null.
        fleet = arguments?.getSerializable("var1") as Fleet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentOptionsMenuFleetBinding.inflate(inflater, container, false)
        binding = newBinding

        return newBinding.root
    }
    companion object {
        const val DEFAULT_STATE = 0

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy; after this, any
        // binding!! use throws until the next onCreateView.
        binding = null
        viewCache.clear()
    }

    override fun onStop() {
        context?.let {
            binding!!.backgroundLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(it, R.color.transparent))
        }
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 12), 550L)

        fleet?.name?.let {
            (binding!!.nameText as MyTextView).text = it
        }


        // The integer passed to each FleetDetailsClickListener, 0 to 3, is the only thing that
        // tells the four clickable views apart.
        binding!!.optionView.setOnClickListener(FleetDetailsClickListener(this, 0))

        binding!!.optionText.setOnClickListener(FleetDetailsClickListener(this, 1))

        binding!!.actionButton.setOnClickListener(FleetDetailsClickListener(this, 2))

        binding!!.backgroundLayout.setOnClickListener(FleetDetailsClickListener(this, 3))

    }


    /**
     * Callbacks for a fleet being selected or changed; the fragment only holds the listener in its
     * field.
     */
    interface Listener {
        fun onFleetSelected(fleet: Fleet)
        fun onFleetChanged(fleet: Fleet)
    }
}
