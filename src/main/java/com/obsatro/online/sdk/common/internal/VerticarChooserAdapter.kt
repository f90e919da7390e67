/*
 * Binds a list of GenericDictionary entries into a RecyclerView, and each row shows the photo and
 * name of a Driver or GroupDriver held in the entry's obj. The payment icon is styled as selected
 * when paymentBy is "driver". It also gets an ActionClickListener2 carrying the adapter, the
 * holder, the object and code 3 for a Driver or 4 for a GroupDriver. Row taps and the more icon
 * use shared ClickActionHandler listeners, and ItemViewHolder looks up the row's views once when
 * it is created.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.api.model.Driver
import com.tallerio.api.model.GroupDriver
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.objects.GenericDictionary

public class VerticarChooserAdapter(val context: Context, public var dictionaries: List<GenericDictionary>,  public val listener : VerticarChooser.OptionsMenuListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Loads ic_money_circle through a ContextThemeWrapper so the selected or default style themes
     * the drawable, and a new drawable is set on each call.
     */
    fun tintIcon(view: ImageView, selected: Boolean) {

        view.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_money_circle, ContextThemeWrapper(context, if (selected) R.style.SelectedEvioColor else R.style.DefaultEvioColor).theme))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder: ItemViewHolder = holder as ItemViewHolder
        val dictionary = dictionaries[position]
        // These stay null when obj is neither type, which clears the photo and leaves the name
        // text untouched.
        var photo: String? = null
        var name: String? = null
        if (dictionary.obj is Driver) {
            val driver = dictionary.obj as Driver
            photo = driver.imageContent
            name = driver.name
            tintIcon(itemViewHolder.paymentView, driver.paymentBy == "driver")
            itemViewHolder.paymentView.setOnClickListener(ActionClickListener2(
              this,itemViewHolder,  driver,3))

        } else if(dictionary.obj is GroupDriver){
            val driver = dictionary.obj as GroupDriver
            photo = driver.imageContent
            name = driver.name
            tintIcon(itemViewHolder.paymentView, driver.paymentBy == "driver")
            itemViewHolder.paymentView.setOnClickListener(ActionClickListener2(
              this,  itemViewHolder, driver, 4))

        }
        // Both a null and an empty photo string give no Uri.
        val uri: Uri? = if (photo != null && photo.isNotEmpty()) Uri.parse(photo) else null
        val photoView = itemViewHolder.photoView
        // Without a photo, any image left on the recycled view is cleared
        if (uri != null) {
            Glide.with(context).load(uri).circleCrop().placeholder(R.drawable.ic_placeholder_profile).into(photoView)
        } else {
            Glide.with(context).clear(photoView)
        }
        // The name is written only when present, so with no name the view keeps whatever a
        // recycled row set.
        name?.let {
            itemViewHolder.nameView.text = it
            itemViewHolder.nameView.visibility = View.VISIBLE
        }

        itemViewHolder.moreView.setOnClickListener (ClickActionHandler.ACTION_5)
    }

    /**
     * Inflated with attachToRoot false so the RecyclerView attaches the row itself; the view type
     * i is not used.
     */
    public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(
                    R.layout.adapter_chooser_ev_verticar_item,
                    viewGroup,
                    false
                )
        )
    }

    /**
     * The row count follows the current dictionaries list.
     */
    public override fun  getItemCount(): Int {
        return dictionaries.size
    }


    public class ItemViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        public var nameView : MyTextView
       public val photoView : ImageView
        public val paymentView : ImageView
        public val moreView : ImageView
        init {
            this.nameView =  view.findViewById<MyTextView>(R.id.nameTv)
            this.photoView = view.findViewById<ImageView>(R.id.photoIv)
            view.findViewById<TextView>(R.id.licencePlateTv)
            this.moreView = view.findViewById<ImageView>(R.id.moreIv)
            this.paymentView = view.findViewById<ImageView>(R.id.paymentIv)
            // VISIBLE is 0, matching View.VISIBLE, so the payment icon is shown on every row.
            paymentView.setVisibility(ItemViewHolder.VISIBLE)
            view.setOnClickListener (ClickActionHandler.ACTION_6)
        }

        public companion object {
            public const val VISIBLE : Int = 0
        }
    }
}
