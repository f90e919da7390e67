/*
 * Shows a side menu that slides in from the right, loads the stored user's avatar and gives each
 * menu view a click listener tagged with a fixed index. The binding exists only between
 * onCreateView and onDestroyView, where it and the view cache are cleared, so binding must not be
 * read outside that window. Closing goes through finish, which pops the activity's back stack.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentRightMenuBinding
import com.tallerio.map.MapViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RightMenuFragment : RightMenuHiltFragment() {

    @Inject
    lateinit var myPreference: MyPreference
    private var _binding: FragmentRightMenuBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Cleared together with the binding so that entries never outlive the view.
     */
    private val viewCache = mutableMapOf<Any, Any>()
    private val mapViewModel by activityViewModels<MapViewModel>()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_right_menu, container, false)
        _binding = FragmentRightMenuBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            cardIv.isVisible = PreferenceUtils.hasFeature(110)

            contentLl.open()

            // Nothing is loaded when no user is stored or the user has no image URL, so photoIv
            // keeps what the layout gives it.
            PreferenceUtils.getUser(myPreference)?.apply {
                val context = requireContext()
                val imageUrl = getImageContent()
                val signature = getUpdatedAt()
                if (imageUrl != null) {
                    // The value from getUpdatedAt is Glide's cache signature, so a changed value
                    // forces a new load instead of reusing the cached avatar.
                    Glide.with(context).load(imageUrl).circleCrop()
                        .placeholder(R.drawable.ic_placeholder_white)
                        .signature(ObjectKey(signature ?: ""))
                        .into(photoIv)
                }
            }

            // Each listener receives this fragment and a distinct index from 0 to 8, one per
            // tappable view, so the indices must stay in step with RightMenuClickListener.
            photoIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 0))

            statisticIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 1))
            comparatorIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 2))
            carIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 3))
            chargerIv.isVisible =
                checkPermission(requireContext(), false, 100, -1, null)
            chargerIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 4))
            cardIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 5))

            infoChargersIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 6))
            // infoChargersIv is the only view that also gets a long-click handler.
            infoChargersIv.setOnLongClickListener(RightMenuLongClickListener(this@RightMenuFragment))

            questionsIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 7))

            linearLayout.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 8))
        }
    }


    /**
     * Runs the slide_in_right animation on this layout, with a SlideAnimationListener bound to the
     * layout to receive the animation callbacks.
     */
    private fun LinearLayout.open() {
        val animate = AnimationUtils.loadAnimation(
            this@RightMenuFragment.context, R.anim.slide_in_right
        )
        animate.setAnimationListener(
            SlideAnimationListener(
                this,
            )
        )
        this.startAnimation(animate)
    }

    /**
     * Does nothing when the fragment is detached, because activity is then null.
     */
    fun finish() {
        activity?.supportFragmentManager?.popBackStack()
    }
}
