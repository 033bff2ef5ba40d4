/*
 * Sets up two linked RecyclerViews of option chips. setupOptionViews fills one list with shuffled
 * options and the other with a single answer-row item. Taps in either list add the tapped item to
 * the other list, and then the binder's bindOptions runs again with the same binding and item.
 * Options come from splitOptions, which reads a Quiz's newline-separated answer or a Card's option
 * list. joinAnswers later turns the answer adapter's texts back into one string.
 */
package app.audio

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.evtano.learn.model.Card
import com.evtano.learn.model.Quiz
import option.OptionItem
import app.chat.adapter.SortAdapter
import widget.SpacingItemDecoration
import java.util.ArrayList

interface OptionAdapterBinder {

    /**
     * Returns a fresh shuffle on each call, so two calls for the same item can give different
     * orders; null gives an empty list.
     */
    fun getOptions2(item: Any?): List<*> = if (item == null) emptyList<String>() else OptionHelper.splitOptions(item)

    fun bindOptions(binding: ViewDataBinding?, item: Any)

    class OptionHelper {

        companion object {

            @JvmStatic
            fun splitOptions(item: Any): List<String> {
                val options = ArrayList<String>()

                // An item that is neither a Quiz nor a Card leaves the list empty.
                when (item) {
                    is Quiz -> {
                        // Blank lines are dropped and the rest are trimmed, so an answer of "A",
                        // an empty line and " B " gives A and B.
                        val answers = item.question.answer
                            .split("\n")
                            .filter { !it.isBlank() }

                        answers.forEach {
                            options.add(it.trim())
                        }
                    }
                    is Card -> {
                        options.addAll(
                            item.knowledge.options
                        )
                    }
                }

                // shuffled returns a new list in random order, so the source order is not kept.
                return options.shuffled()
            }

            @JvmStatic
            fun joinAnswers(
                adapter: SortAdapter,
                spacer: String
            ): String {
                // Each non-null text is followed by the spacer, then one trailing spacer is cut
                // and the result trimmed: texts a and b with spacer "," give "a,b," and then
                // "a,b".
                return StringBuilder()
                    .also { b ->
                        adapter.items.forEach { option ->
                            option.text?.let {
                                b.append(it)
                                b.append(spacer)
                            }
                        }
                    }
                    .also {
                        if (it.endsWith(spacer)) {
                            it.delete(it.length - spacer.length, it.length)
                        }
                    }
                    .trim()
                    .toString()
            }

            @JvmStatic
            fun setupOptionViews(
                binder: OptionAdapterBinder,
                recyclerView: RecyclerView,
                optionContainerAdapter: RecyclerView,
                binding: ViewDataBinding,
                item: Any
            ) {
                val answerAdapter = SortAdapter()

                val optionAdapter = SortAdapter()

                val layoutManager = FlexboxLayoutManager(recyclerView.context).also {
                    it.flexDirection = FlexDirection.ROW
                }

                recyclerView.layoutManager = layoutManager

                // The spacing decoration is added only when the view has none, so rebinding the
                // same view does not stack extra gaps.
                if (recyclerView.itemDecorationCount == 0)
                    recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context))

                // The answer list starts with a single OptionItem of type 1 before any option is
                // added to it.
                answerAdapter.addItem(
                    OptionItem(1)
                )

                // Throws IllegalStateException with this message when the adapter has no draggable
                // module; otherwise dragging is turned on for the answer list.
                checkNotNull(answerAdapter.draggableModule) {
                    "Please first implements DraggableModule"
                }.isDragEnabled = true

                // A tap in the answer list adds that item to the option list; see
                // OptionClickListener.
                answerAdapter.onItemClickListener = OptionClickListener(
                    answerAdapter,
                    optionAdapter,
                    binder,
                    binding,
                    item
                )

                recyclerView.adapter = answerAdapter


                val optionLayoutManager = FlexboxLayoutManager(optionContainerAdapter.context).also {
                    it.flexDirection = FlexDirection.ROW
                }

                optionContainerAdapter.layoutManager = optionLayoutManager

                // Options 10 to 35 are labelled with letters, the rest with numbers.
                val list = ArrayList<OptionItem>().also { al ->
                    binder.getOptions2(item).forEachIndexed { n, s ->
                        al.add(
                            OptionItem(2).also {
                                // For example, index 0 gets "1", index 9 gets "A", index 34 gets
                                // "Z" and index 35 gets "36".
                                it.label = if (n in 9 until 35) 'A'.plus(n - 9).toString() else (n + 1).toString()
                                it.text = s as String?
                            }
                        )
                    }
                }

                optionAdapter.setItems(list)

                // With kind 0, QuizItemClickListener adds the tapped option to answerAdapter,
                // which mirrors the answer list's listener.
                optionAdapter.onItemClickListener = QuizItemClickListener(
                    optionAdapter,
                    answerAdapter,
                    binder, binding, item, 0
                )

                optionContainerAdapter.adapter = optionAdapter
            }
        }
    }
}
