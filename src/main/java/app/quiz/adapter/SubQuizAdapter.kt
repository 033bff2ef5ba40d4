/*
 * Lists SubQuiz items, taking each row's view type from the item and handing a SubChoiceProvider
 * to injectDependencies on attach.
 */
package app.quiz.adapter

import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.BaseViewModelAdapter
import com.evtano.learn.model.SubQuiz

/**
 * 子题目适配器
 */
class SubQuizAdapter : BaseViewModelAdapter<SubQuiz>() {

    override fun getItemType2(position: Int, items: List<*>): Int {
        return (items[position] as SubQuiz).itemType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // A new provider is passed each time the adapter attaches to a RecyclerView.
        injectDependencies(SubChoiceProvider())
    }
}
