package com.tallerio.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obsatro.online.sdk.common.internal.WalkthroughViewUtils
import com.obsatro.online.sdk.common.internal.WalkthroughMapBinding
import com.obsatro.online.sdk.common.internal.WalkthroughMapClickListener
import com.tallerio.gocharge.R
import kotlin.jvm.internal.Ref

/**
 * The walkthrough's page: a still of the map screen whose parts are described one step at a time.
 * The next button shows the current step and moves on (WalkthroughMapClickListener); skip ends the walkthrough.
 */
class WalkthroughMapFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
        const val INITIAL_STATE = 0
    }

    @JvmField
    var binding: WalkthroughMapBinding? = null

    /** The step the next button shows, shared by the listeners built on it. */
    private val position = Ref.IntRef().apply { element = INITIAL_STATE }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_walkthrough_map, container, false)
        binding = WalkthroughMapBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        resetWalkthroughViews()
        b.nextButton.setOnClickListener(WalkthroughMapClickListener(this, position))
        b.skipButton.setOnClickListener { WalkthroughViewUtils.finishWalkthrough(activity) }
        // The first step shows at once.
        b.nextButton.performClick()
    }

    /** An offset of the walkthrough's panels, in dp, as pixels of this screen. */
    fun scaledOffset(dp: Int): Float = dp * resources.displayMetrics.density

    /**
     * Every panel hidden and back in its place, the map still's search bar shown.
     */
    fun resetWalkthroughViews() {
        val b = binding ?: return
        listOf(b.topMessageContainer, b.dialogMessageSearch, b.dialogMessageOptionsRightLl, b.itemLoadingLocationLl,
            b.descMenuRightLl, b.rootViewMenuRight).forEach { it.visibility = View.GONE }
        listOf(b.nextButton, b.itemLoadingLocationLl, b.dialogMessageOptionsRightLl, b.descMenuRightLl).forEach {
            it.translationX = 0f
            it.translationY = 0f
        }
        b.searchBarRelativeLayout.visibility = View.VISIBLE
    }
}
