/*
 * Backs a filterable list widget with rows of either Identifier or CountryModel values, chosen
 * once by the constructor type. updateItems replaces the whole backing list and notifies
 * observers. getView reuses row views through a holder kept in each view's tag. The filter is
 * built over the same items list the adapter reads.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.tallerio.gocharge.R

/**
 * Type SIMPLE_RQ_ITEM (0) expects Identifier rows; any other type expects CountryModel rows.
 */
internal class ItemListAdapter(private val context: Context, private val type: Int) :
    BaseAdapter(), Filterable {

    companion object {
        const val SIMPLE_RQ_ITEM: Int = 0
    }

    private val items = ArrayList<Any>()
    /**
     * Type 1 gets a SearchFilter in mode 1. Every other type, SIMPLE_RQ_ITEM included, gets mode
     * 0. Both receive this same items list instance.
     */
    private val filter = if (type != 1) {
        SearchFilter(items, 0)
    } else {
        SearchFilter(items, 1)
    }

    fun updateItems(list: List<Any>) {

        // Both branches clear, add all and notify. Rows are not type-checked here, so a row of the
        // wrong class only fails later with a ClassCastException in getItem or getView.
        when (type) {
            SIMPLE_RQ_ITEM -> {
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
            }

            else -> {
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
            }
        }

    }

    override fun getCount(): Int = items.size
    override fun getFilter(): Filter {
        return filter
    }

    override fun getItem(position: Int): Any {
        return when (type) {
            SIMPLE_RQ_ITEM -> getSimpleItem(position)
            else -> {
                items[position] as CountryModel
            }
        }
    }

    /**
     * Ids are positions, so they change whenever updateItems replaces the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getSimpleItem(position: Int): Identifier =
        items[position] as Identifier

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        when (type) {
            SIMPLE_RQ_ITEM -> {
                val viewHolder: TextViewHolder
                val view: View
                // On first use the row is inflated and its holder is stored in the tag. A recycled
                // convertView reuses that holder, which must have been made for this adapter's
                // type.
                if (convertView == null) {
                    view = LayoutInflater.from(context)
                        .inflate(R.layout.simple_text_item_view, parent, false)
                    viewHolder = TextViewHolder(view)
                    view.tag = viewHolder
                } else {
                    view = convertView
                    viewHolder = convertView.tag as TextViewHolder
                }
                val item: Identifier = getSimpleItem(position)
                viewHolder.textView.text = item.value
                return view
            }

            else -> {
                val viewHolder: CountryViewHolder
                val view: View
                if (convertView == null) {
                    view = LayoutInflater.from(context)
                        .inflate(R.layout.country_view, parent, false)
                    viewHolder = CountryViewHolder(view)
                    view.tag = viewHolder
                } else {
                    view = convertView
                    viewHolder = convertView.tag as CountryViewHolder
                }
                val country = items[position] as CountryModel
                viewHolder.emojiTextView.text = country.emoji
                viewHolder.nameTextView.text =
                    viewHolder.rootView.context.getString(R.string.checkout_mbway_country_name_format, country.countryName, country.callingCode)
                return view
            }
        }
    }
}
