package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Charger
import com.tallerio.gocharge.R
import com.tallerio.map.MapViewModel

/**
 * The chargers that stand at one place on the map (a "_multi" marker), listed over the map:
 * MapFragment puts them in MapViewModel.getMultipleChargers before it adds this screen under the
 * tag "MultiplesChargersOnMapFragment". A row opens that charger's details panel.
 */
class MultiplesChargersOnMapFragment : Fragment() {
    val mapViewModel: MapViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_multiples_chargers_on_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        mapViewModel.getMultipleChargers().observe(viewLifecycleOwner) { chargers ->
            list.adapter = ChargersAdapter(chargers.orEmpty())
        }
    }

    /**
     * This list goes and the details panel of the picked charger opens in its place.
     */
    fun openCharger(charger: Charger) {
        val activity = requireActivity()
        activity.supportFragmentManager.popBackStack()
        ChargerDetailsFragment.show(activity, charger)
    }

    inner class ChargersAdapter(private val chargers: List<Charger>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_search_address, parent, false)
            ) {}

        override fun getItemCount(): Int = chargers.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val charger = chargers[position]
            holder.itemView.findViewById<TextView>(R.id.nameTv)!!.text = charger.name
            holder.itemView.findViewById<TextView>(R.id.subNameTv)!!.text = charger.address?.toString()
            holder.itemView.setOnClickListener { openCharger(charger) }
        }
    }
}
