/*
 * Shows photos in a ViewPager, with one inflated page per GenericDictionary. Glide loads each
 * entry's id as the image source and shows a placeholder until it arrives. instantiateItem adds
 * each page to the pager and destroyItem removes it. The page view itself is the key object,
 * matched by identity in isViewFromObject.
 */
package com.obsatro.online.sdk.common.internal

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.tallerio.gocharge.R
import com.tallerio.objects.GenericDictionary

class PhotoPagerAdapter(
    private val context: Context,
    private val images: List<GenericDictionary>
) : PagerAdapterBase() {

    override fun getCount(): Int {
        return images.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // Inflating with a null root gives the page no layout params from the container, and
        // addView fills in defaults when the page is added.
        val view = inflater.inflate(
            R.layout.item_view_page_photo,
            null
        )

        // This throws if the inflated layout has no imageIv view.
        val imageView = view.findViewById<ImageView>(R.id.imageIv)!!
        Glide.with(context)
            .load(images[position].id)
            .placeholder(R.drawable.ic_placeholder_charger)
            .into(imageView)

        (container as ViewPager).addView(
            view,
            0
        )

        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
