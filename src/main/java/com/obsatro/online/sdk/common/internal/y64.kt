package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.tallerio.gocharge.R
import com.tallerio.objects.GenericDictionary

/**
 * The pages of a charger's photos (MyPhotoView): one picture a page, loaded from the address each
 * item's id holds.
 */
class y64(private val context: Context, private val photos: List<GenericDictionary>) : PagerAdapter() {

    override fun getCount(): Int = photos.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.tag = photos[position].id
        Glide.with(context).load(photos[position].id).placeholder(R.drawable.ic_charger_default).into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
