/*
 * Holds direct references to the walkthrough layout's views, which bind looks up once from the
 * inflated root. WalkthroughMapClickListener reads them through the fragment on every step. bind
 * resolves each id under the root and groups the search-dialog ids into a SearchDialog and the
 * options-dialog ids into a MenuDialog. It passes everything to the constructor by position, so
 * the argument order must follow the declaration order.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.components.Typewriter
import com.tallerio.gocharge.R

/**
 * The walkthrough's views (fragment_walkthrough_map): a still of the map screen (search bar, its
 * buttons, the right menu) under the panels that describe it, the search dialog and the options
 * dialog as their included rows (dialogMessageItemInc, menuItemInc), and the next and skip buttons.
 */
class WalkthroughMapBinding(
    @JvmField val root: View,
    @JvmField val searchBarRelativeLayout: View,
    @JvmField val searchTypewriter: Typewriter,
    @JvmField val bottomRightElements: View,
    @JvmField val imageLocationIv: View,
    @JvmField val loadingMarkersLl: View,
    @JvmField val topMessageContainer: View,
    @JvmField val dialogMessageSearch: View,
    @JvmField val dialogMessageItemInc: SearchDialog,
    @JvmField val introLottieA: LottieAnimationView,
    @JvmField val introLottieB: LottieAnimationView,
    @JvmField val itemLoadingLocationLl: View,
    @JvmField val loadingIcon: View?,
    @JvmField val statusText: MyTextView,
    @JvmField val locationLottie: LottieAnimationView,
    @JvmField val dialogMessageOptionsRightLl: View,
    @JvmField val menuItemInc: MenuDialog,
    @JvmField val sessionsLottie: LottieAnimationView,
    @JvmField val qrCodeLottie: LottieAnimationView,
    @JvmField val menuLottie: LottieAnimationView,
    @JvmField val rootViewMenuRight: View,
    @JvmField val descMenuRightLl: View,
    @JvmField val menuTitleText: MyTextView,
    @JvmField val menuBodyText: MyTextView,
    @JvmField val nextButton: MyButton,
    @JvmField val skipButton: MyButton
) {
    /** The search dialog's box: its text and three page dots. */
    class SearchDialog(@JvmField val container: View, @JvmField val title: View, @JvmField val body: View,
                       @JvmField val dot1: View, @JvmField val dot2: View, @JvmField val dot3: View)

    /** The options dialog's box: its text and three page dots. */
    class MenuDialog(@JvmField val title: View, @JvmField val body: View,
                     @JvmField val menuDot1: View, @JvmField val menuDot2: View, @JvmField val menuDot3: View)

    companion object {
        /**
         * Lets Java code call WalkthroughMapBinding.bind(view) without going through Companion.
         */
        @JvmStatic
        fun bind(v: View): WalkthroughMapBinding {
            // T is inferred from the constructor parameter each call fills. A missing id throws a
            // NullPointerException naming the resource. A found view whose class doesn't fit a
            // typed parameter, such as searchTypewriter or nextButton, fails with a
            // ClassCastException.
            fun <T : View> f(id: Int): T = v.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
            // Every argument is positional and matched by type. Swapping two View-typed ids here
            // would still compile and bind the wrong views. Because f throws on a missing id, bind
            // never passes null for loadingIcon even though that field is nullable.
            return WalkthroughMapBinding(
                v, f(R.id.searchBarRelativeLayout), f(R.id.searchTypewriter), f(R.id.bottomRightElements),
                f(R.id.imageLocationIv), f(R.id.loadingMarkersLl), f(R.id.topMessageContainer), f(R.id.dialogMessageSearch),
                SearchDialog(f(R.id.viewDialogMessageSearchLl), f(R.id.searchDialogTitleTv), f(R.id.searchDialogBodyTv),
                    f(R.id.searchDialogDot1Iv), f(R.id.searchDialogDot2Iv), f(R.id.searchDialogDot3Iv)),
                f(R.id.introLottieA), f(R.id.introLottieB), f(R.id.itemLoadingLocationLl), f(R.id.loadingIcon),
                f(R.id.statusText), f(R.id.locationLottie), f(R.id.dialogMessageOptionsRightLl),
                MenuDialog(f(R.id.menuRightDialogTitleTv), f(R.id.menuRightDialogBodyTv), f(R.id.menuRightDialogDot1Iv),
                    f(R.id.menuRightDialogDot2Iv), f(R.id.menuRightDialogDot3Iv)),
                f(R.id.sessionsLottie), f(R.id.qrCodeLottie), f(R.id.menuLottie), f(R.id.rootViewMenuRight),
                f(R.id.descMenuRightLl), f(R.id.menuTitleText), f(R.id.menuBodyText), f(R.id.nextButton), f(R.id.skipButton)
            )
        }
    }
}
