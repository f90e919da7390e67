/*
 * RecyclerView adapter that shows one row per answer of a support topic, inflating the answer
 * layout for each holder and filling its text view by position.
 */
package com.obsatro.online.sdk.common.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.questions.Question
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

/**
 * The answers under one support topic, each a translated text.
 */
class SupportAnswersAdapter(private val answers: List<Question.Answer>) :
    RecyclerView.Adapter<SupportAnswersAdapter.AnswerViewHolder>() {

    class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws when the holder is created if the layout has no answer view.
         */
        val answerView: MyTextView = view.findViewById(R.id.answerTv)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnswerViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_support_answers, parent, false)
    )

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        // The answer string is handed to setTranslatedText unchanged.
        holder.answerView.setTranslatedText(answers[position].answer)
    }

    /**
     * The row count follows the list size, so an empty list shows no rows.
     */
    override fun getItemCount() = answers.size
}
