/*
 * A swipeable photo gallery built from a ViewPager with a TabLayout of page dots, both inflated
 * from a layout when the view is constructed. Each setPhotos call gives the pager a new adapter
 * over the list, returns to the first page, swaps the previous page listener for a new one and
 * ties the dots to the pager.
 */
package com.tallerio.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

import com.tallerio.gocharge.R
import com.tallerio.objects.GenericDictionary
import com.obsatro.online.sdk.common.internal.PhotoPagerAdapter

class MyPhotoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    init {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        // Attaching to this view makes imagesVp and tabDots its children, which setPhotos looks
        // up.
        layoutInflater.inflate(R.layout.fragment_photo_view, this, true)
    }

    /**
     * Kept so the next setPhotos call can unregister it first; without that, listeners would pile
     * up on the pager.
     */
    private var photoPageListener: ViewPager.OnPageChangeListener? = null

    fun setPhotos(photos: List<GenericDictionary>) {
        val imagePagerAdapter = context?.let { PhotoPagerAdapter(it, photos) }
        val imagesVp = findViewById<ViewPager>(R.id.imagesVp)!!
        val tabDots = findViewById<TabLayout>(R.id.tabDots)!!

        imagesVp.adapter = imagePagerAdapter
        imagesVp.currentItem = 0

        photoPageListener?.let { imagesVp.removeOnPageChangeListener(it) }
        val pageListener = PhotoPageListener(photos)
        imagesVp.addOnPageChangeListener(pageListener)
        photoPageListener = pageListener

        // Link the dots to the pager
        tabDots.setupWithViewPager(imagesVp, false)
    }
}
