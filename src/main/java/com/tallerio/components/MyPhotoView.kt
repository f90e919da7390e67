package com.tallerio.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.tallerio.gocharge.R
import com.tallerio.objects.GenericDictionary
import com.obsatro.online.sdk.common.internal.y64
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class MyPhotoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    init {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        // Attaching to this view makes imagesVp and tabDots its children, which the synthetic
        // accessors in setPhotos rely on.
        layoutInflater.inflate(R.layout.fragment_photo_view, this, true)
    }

    fun setPhotos(photos: List<GenericDictionary>) {
        val imagesVp = findViewById<ViewPager>(R.id.imagesVp)!!
        val tabDots = findViewById<TabLayout>(R.id.tabDots)!!
        val imagePagerAdapter = context?.let { y64(it, photos) }

        imagesVp.adapter = imagePagerAdapter
        // Each new photo list starts from the first page.
        imagesVp.currentItem = 0

        imagesVp.addOnPageChangeListener(PhotoPageListener(photos))

        // Link the dots to the pager
        tabDots.setupWithViewPager(imagesVp, false)
    }
}
