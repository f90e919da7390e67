/*
 * A page-change listener that MyPhotoView registers for each setPhotos call; only page selection
 * is handled, by reading the photo at that index.
 */
package com.tallerio.components

import androidx.viewpager.widget.ViewPager

import com.tallerio.objects.GenericDictionary

class PhotoPageListener(val photos: List<GenericDictionary>?) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        if (photos != null) {
            val photo = photos[position]
        }
    }
}
