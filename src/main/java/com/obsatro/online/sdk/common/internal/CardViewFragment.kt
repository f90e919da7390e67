package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.tallerio.gocharge.R

class CardViewFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var cardView : CardView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_card_view, container, false)

        // Find the CardView component in the layout
        cardView = view.findViewById(R.id.cardView)!!

        // Set a maximum elevation for the CardView
        val maxElevation = cardView.cardElevation * 8
        // Eight times the current elevation, so an elevation of 2f gives a maximum of 16f.
        cardView.maxCardElevation = maxElevation

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
