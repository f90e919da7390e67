package com.obsatro.online.sdk.common.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.questions.Question
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class SupportQuestionsAdapter : RecyclerView.Adapter<SupportQuestionsAdapter.QuestionViewHolder>() {

    var expandedPosition: Int? = null
    var questions: MutableList<Question> = mutableListOf()

    fun clearQuestions() {
        questions.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = questions[position]
        holder.titleView.setTranslatedText(question.questionCode)

        // Each bind of the expanded position flips the answer list's visibility, so rebinding that
        // row toggles it again.
        if (expandedPosition == position) {
            // Toggling is done without animation
            val animate: Boolean? = false
            if (animate == true) {
                holder.recyclerView.run {
                    if (visibility == View.VISIBLE) {
                        collapse(this, holder.arrowView)
                    } else {
                        expand(this, holder.arrowView)
                    }
                }
            } else {
                holder.recyclerView.run {
                    if (visibility == View.VISIBLE) {
                        rotateArrow(this, holder.arrowView)
                        visibility = View.GONE
                    } else {
                        rotateArrow(this, holder.arrowView)
                        visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // Any other row that still shows answers is collapsed with animation. Rows already
            // hidden are left as they are.
            holder.recyclerView.run {
                if (visibility == View.VISIBLE) {
                    rotateArrow(this, holder.arrowView)
                    val initialHeight = measuredHeight
                    val anim = CollapseAnimation(this, initialHeight)
                    // The duration is the height in dp, used as milliseconds. For example, 300 px
                    // at density 2.0 gives 150 ms.
                    anim.duration = (initialHeight / context.resources.displayMetrics.density).toLong()
                    startAnimation(anim)
                }
            }
        }
        // The answers adapter is rebuilt on every bind. Null answers give an empty list.
        val adapter = SupportAnswersAdapter(question.answers ?: arrayListOf())
        holder.recyclerView.adapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_support_questions, parent, false)
        return QuestionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contentTitleLayout: LinearLayout = itemView.findViewById(R.id.contentTitleLl)
        var titleView: MyTextView = itemView.findViewById(R.id.titleTv)
        val arrowView: ImageView = itemView.findViewById(R.id.arrowIv)

        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

        init {
            // The click listener is attached once, when the holder is created, not on each bind.
            contentTitleLayout.setOnClickListener(ActionClickListener3(this, 12))
        }

        companion object {
            const val DEFAULT_VALUE = 0
        }
    }
}
