/*
 * Shows a filterable RecyclerView list of support questions. setQuestions replaces the full list
 * and reruns the filter with the last query. QuestionFilter keeps the questions whose lowercased,
 * accent-stripped translation contains that query, and publishResults swaps in the result and
 * refreshes the whole list. A tap passes the tapped Question to itemClickListener.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.questions.Question
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import java.text.Normalizer

class SupportQuestionsSearchAdapter(
    private val context: Context,
    var itemClickListener: (Any) -> Unit,
    private val stringResolver: Map<String, String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    var displayedQuestions: MutableList<Question> = mutableListOf()
    private var allQuestions: ArrayList<Question> = arrayListOf()
    private val filter =  QuestionFilter()
    /**
     * The field is volatile because performFiltering writes it on the Filter's worker thread,
     * while setQuestions reads it on the caller's thread.
     */
    @Volatile
    private var currentQuery: String = ""

    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var titleView: MyTextView = itemView.findViewById(R.id.textTv)!!
        val categoryView: MyTextView = itemView.findViewById(R.id.categoryTv)!!

        init {
            // The adapter position is NO_POSITION while the item is being removed or awaiting
            // layout, so such clicks are ignored.
            itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) itemClicked(adapterPosition) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder as QuestionViewHolder) {

        val item = displayedQuestions[position]

        titleView.translateKey = item.questionCode
        titleView.setTranslatedText(item.questionCode)

        // The type codes map to category translation keys, and any other type gets an empty key.
        categoryView.setTranslatedText(
            when (item.type) {
                "011" -> "support_driver"
                "012" -> "support_owner"
                "013" -> "support_faqs"
                else -> ""
            }
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = QuestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_support_questions_search, parent, false))

    override fun getFilter(): Filter  = filter

    override fun getItemCount(): Int = displayedQuestions.size

    inner class QuestionFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {

            // Lowercased for case-insensitive matching. It is stored so that new topics are
            // filtered by the same query.
            currentQuery = constraint.toString().lowercase()

            val results = FilterResults()

            // An empty query keeps every question, because every string contains the empty string.
            val filteredList = allQuestions.filter {
                // Strip accents so the query matches regardless of diacritics.
                val temp = Normalizer.normalize(BundleUtils.getTranslation(context, it.questionCode, stringResolver).lowercase(), Normalizer.Form.NFD)
                // Under NFD, "é" becomes "e" plus a combining mark, which the regex removes;
                // "carregamento é" therefore becomes "carregamento e".
                Regex("\\p{InCombiningDiacriticalMarks}+").replace(temp, "").contains(currentQuery)
            }
            results.values = filteredList
            results.count = filteredList.size
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            displayedQuestions = results.values as MutableList<Question>
            notifyDataSetChanged()
        }

    }

    /**
     * The topics searched; the list shows those matching the last query.
     */
    fun setQuestions(questions: List<Question>) {
        // A copy is taken, so later changes to the caller's list do not alter the list being
        // filtered.
        allQuestions = ArrayList(questions)
        filter.filter(currentQuery)
    }

    private fun itemClicked(position: Int){
        val item = displayedQuestions[position]
        itemClickListener(item)
    }

    companion object {
        const val viewType = 0
    }

}
