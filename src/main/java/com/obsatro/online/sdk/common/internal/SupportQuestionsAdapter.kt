/*
 * Lists support questions, each row a translated title with a nested list of its answers that
 * opens and closes beneath it. Tapping the title toggles the answers inside the holder. On bind,
 * the row at expandedPosition is toggled and any other open row is closed. setQuestions replaces
 * the list and resets expandedPosition, while clearQuestions empties the current list in place.
 * rotateArrow reads the list's current visibility to choose its direction, so each caller runs it
 * before changing that visibility.
 */
package com.obsatro.online.sdk.common.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.questions.Question
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class SupportQuestionsAdapter : RecyclerView.Adapter<SupportQuestionsAdapter.QuestionViewHolder>() {

    /**
     * Position whose row is toggled every time it is bound; null means no row is.
     */
    var expandedPosition: Int? = null
    var questions: MutableList<Question> = mutableListOf()

    /**
     * Shows the given topics, all closed.
     */
    @JvmName("setQuestionList")
    fun setQuestions(list: List<Question>) {
        // Copies the input, so clearQuestions never empties the caller's list and the caller's
        // later edits do not reach the adapter.
        questions = list.toMutableList()
        expandedPosition = null
        notifyDataSetChanged()
    }

    fun clearQuestions() {
        // expandedPosition is kept, unlike in setQuestions.
        questions.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = questions[position]
        holder.titleView.setTranslatedText(question.questionCode)

        // For example, with expandedPosition 2, each rebind of row 2 flips it, so one
        // notifyDataSetChanged opens a closed row 2 or closes an open one.
        if (expandedPosition == position) {
            // Toggling is done without animation
            holder.recyclerView.run {
                if (visibility == View.VISIBLE) {
                    // Runs before the change so it sees the old state: a visible list gets the 180
                    // to 0 turn as it closes.
                    rotateArrow(this, holder.arrowView)
                    visibility = View.GONE
                } else {
                    rotateArrow(this, holder.arrowView)
                    visibility = View.VISIBLE
                }
            }
        } else {
            // Any other row that still shows answers is collapsed. Rows already hidden are left
            // as they are.
            holder.recyclerView.run {
                if (visibility == View.VISIBLE) {
                    rotateArrow(this, holder.arrowView)
                    visibility = View.GONE
                }
            }
        }
        // Every bind attaches a fresh answers adapter, and null answers show as an empty list.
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
        /**
         * Each !! throws while the holder is being created if the inflated layout lacks that id.
         */
        var contentTitleLayout: LinearLayout = itemView.findViewById(R.id.contentTitleLl)!!
        var titleView: MyTextView = itemView.findViewById(R.id.titleTv)!!
        val arrowView: ImageView = itemView.findViewById(R.id.arrowIv)!!

        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)!!

        init {
            // The click listener is attached once, when the holder is created, not on each bind.
            // The list and its arrow are toggled together, so they stay in step.
            contentTitleLayout.setOnClickListener {
                rotateArrow(recyclerView, arrowView)
                recyclerView.visibility = if (recyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        companion object {
            const val DEFAULT_VALUE = 0
        }
    }

    companion object {
        /**
         * Turns the arrow down as the list opens and back up as it closes.
         */
        fun rotateArrow(list: View, arrow: View) {
            // Open list turns the arrow from 180 to 0 degrees, closed list from 0 to 180, pivoting
            // on the arrow's centre (0.5 of its own width and height).
            val turn = if (list.visibility == View.VISIBLE) {
                RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            } else {
                RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            }
            turn.duration = 300
            // Lasts 300 ms, and fillAfter keeps the end angle, because a view animation does not
            // change the arrow's real rotation.
            turn.fillAfter = true
            arrow.startAnimation(turn)
        }
    }
}
