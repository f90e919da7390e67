package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.tallerio.gocharge.R
import com.tallerio.map.MapViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RightMenuFragment : BaseFragment() {

    @Inject
    lateinit var myPreference: PreferenceStore
    /**
     * Non-null only from onCreateView until onDestroyView; binding throws outside that window.
     */
    private var _binding: FragmentRightMenuBinding? = null
    private val binding get() = _binding!!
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
        // Inflated without attaching; the fragment manager adds the returned root.
        val view = inflater.inflate(R.layout.fragment_right_menu, container, false)
        // Binds every required child view; the first one missing is reported by its id
        var missingId = R.id.carIv
        val carIv = ViewBindings.findChildViewById<ImageView>(view, R.id.carIv)
        if (carIv != null) {
            missingId = R.id.cardIv
            val cardIv = ViewBindings.findChildViewById<ImageView>(view, R.id.cardIv)
            if (cardIv != null) {
                missingId = R.id.chargerIv
                val chargerIv = ViewBindings.findChildViewById<ImageView>(view, R.id.chargerIv)
                if (chargerIv != null) {
                    missingId = R.id.comparatorIv
                    val comparatorIv = ViewBindings.findChildViewById<ImageView>(view, R.id.comparatorIv)
                    if (comparatorIv != null) {
                        missingId = R.id.contentLl
                        val contentLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.contentLl)
                        if (contentLl != null) {
                            missingId = R.id.infoChargersIv
                            val infoChargersIv = ViewBindings.findChildViewById<ImageView>(view, R.id.infoChargersIv)
                            if (infoChargersIv != null) {
                                missingId = R.id.photoIv
                                val photoIv = ViewBindings.findChildViewById<ImageView>(view, R.id.photoIv)
                                if (photoIv != null) {
                                    missingId = R.id.questionsIv
                                    val questionsIv = ViewBindings.findChildViewById<ImageView>(view, R.id.questionsIv)
                                    if (questionsIv != null) {
                                        // The root must be a LinearLayout or this cast throws; it
                                        // fills both the root and linearLayout slots.
                                        val linearLayout = view as LinearLayout
                                        missingId = R.id.statisticIv
                                        val statisticIv = ViewBindings.findChildViewById<ImageView>(view, R.id.statisticIv)
                                        if (statisticIv != null) {
                                            _binding = FragmentRightMenuBinding(
                                                linearLayout, carIv, cardIv, chargerIv, comparatorIv,
                                                contentLl, infoChargersIv, photoIv, questionsIv, linearLayout, statisticIv
                                            )
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Dropping the binding and cached views stops the fragment holding the destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            cardIv.isVisible = isFeatureEnabled(110)

            // Runs on every view creation, so the menu slides in again after a back-stack return.
            contentLl.open()

            resolveUser(myPreference)?.apply {
                val context = requireContext()
                val imageUrl = imageContent
                val signature = updatedAt
                // Without imageContent no request is made and photoIv keeps its layout drawable.
                if (imageUrl != null) {
                    Glide.with(context).load(imageUrl).d()
                        .k(R.drawable.ic_placeholder_white)
                        .q(ImageSignature(signature ?: ""))
                        .into(photoIv)
                }
            }

            // Each target gets a different index, 0 through 8; keep them distinct when adding
            // entries.
            photoIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 0))

            statisticIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 1))
            comparatorIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 2))
            carIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 3))
            // Visibility is fixed at view creation and is not refreshed if the permission changes
            // later.
            chargerIv.isVisible =
                checkPermission(requireContext(), false, 100, -1, null)
            chargerIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 4))
            cardIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 5))

            infoChargersIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 6))
            // infoChargersIv has both a click and a long-click handler.
            infoChargersIv.setOnLongClickListener(RightMenuLongClickListener(this@RightMenuFragment))

            questionsIv.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 7))

            // The root also takes clicks, covering taps outside the icons.
            linearLayout.setOnClickListener(RightMenuClickListener(this@RightMenuFragment, 8))
        }
    }


    /**
     * Relies on the fragment being attached, because context is read here.
     */
    private fun LinearLayout.open() {
        val animate = AnimationUtils.loadAnimation(
            this@RightMenuFragment.context, R.anim.slide_in_right
        )
        // The listener is set before startAnimation so the start callback is not missed.
        animate.setAnimationListener(
            SlideAnimationListener(
                this,
            )
        )
        this.startAnimation(animate)
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    fun finish() {
        activity?.supportFragmentManager?.W()
    }
}
