/*
 * Handles a sort-type card whose layout holds two lists: a sort list with the answer being built,
 * and an option list with the unused items. Key presses arrive as SortMoveEvent payloads and move
 * items between the two lists. BlankClearEvent payloads move every sort item except the first back
 * to the options. After each change, bindOptions rewrites the card's userAnswer from the sort
 * list. bindCustomView passes both lists to setupOptionViews when the view is bound, and
 * formatCard cleans the description first.
 */
package app.browse

import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.audio.OptionAdapterBinder
import app.chat.adapter.SortAdapter
import option.OptionItem as SortItem
import app.event.BlankClearEvent
import app.event.SortMoveEvent
import app.databinding.CardDetailBinding
import app.databinding.DualListBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.UserAnswer

class SortCardDelegate(val viewType: Int) :
    CardAdapter(viewType, R.layout.layout_sort, R.id.sort_root),
    OptionAdapterBinder {

    /**
     * Derives the card's userAnswer from what the sort list holds. A non-CardDetailBinding
     * (including null) or a non-Card item returns with no change. With no adapter nothing is
     * written, and with an empty adapter the answer is cleared to null. With items, it becomes a
     * UserAnswer keyed by the knowledge id, with text from joinAnswers using a single space.
     */
    override fun bindOptions(binding: ViewDataBinding?, item: Any) {
        if (binding !is CardDetailBinding || item !is Card) {
            return
        }
        val contentMain = binding.contentMain
        val rv: RecyclerView = contentMain.findViewById(R.id.sort) ?: return
        val adapter = rv.adapter
        if (adapter != null) {
            if (adapter.itemCount > 0) {
                // An adapter of another type that has items leaves any earlier answer in place.
                if (adapter !is SortAdapter) {
                    return
                }
                item.userAnswer =
                    UserAnswer(
                        item.knowledge.id,
                        joinAnswers(adapter, " ")
                    )
            } else {
                item.userAnswer = null
            }
        }
    }

    /**
     * Runs the base binding first, then applies each payload in order. A payload whose bindings or
     * adapters are missing, or are not SortAdapter, is skipped without touching either list.
     */
    override fun convert(helper: BaseViewHolder, item: Card, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        for (payload in payloads) {
            if (payload is SortMoveEvent) {
                val binding = DataBindingUtil.getBinding<CardDetailBinding>(helper.itemView) ?: continue
                val root = helper.getView<View>(R.id.sort_root)
                val containerBinding = DataBindingUtil.getBinding<DualListBinding>(root) ?: continue
                val keyCode = payload.keyCode
                // rv1 is the sort list that forms the answer, and rv2 is the option list.
                val rv1 = containerBinding.sort
                val adapter1 = rv1.adapter ?: continue
                val rv2 = containerBinding.option
                val adapter2 = rv2.adapter ?: continue
                if (adapter1 !is SortAdapter || adapter2 !is SortAdapter) {
                    continue
                }
                var target: SortItem? = null
                when (keyCode) {
                    KeyEvent.KEYCODE_DEL,
                    KeyEvent.KEYCODE_FORWARD_DEL -> {
                        // Delete moves the last sort item back to the options, but only while more
                        // than one remains. With one item left, the key is ignored and nothing is
                        // rebound. Example: sort [X, Y] becomes [X], and the options gain Y.
                        if (adapter1.itemCount > 1) {
                            target = adapter1.data.last() as SortItem
                            adapter2.addItem(target)
                            adapter1.remove(target)
                        } else {
                            continue
                        }
                    }
                    else -> {
                        // Digit and letter keys pick an option by its text. The key code plus a
                        // fixed offset gives a one-character string, and the first option whose
                        // text equals it moves to the end of the sort list. Only the first match
                        // moves, and with no match both lists stay as they were.
                        if (keyCode in KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9 ||
                            keyCode in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z
                        ) {
                            for (data in adapter2.data) {
                                data as SortItem
                                val str =
                                    if (keyCode in KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9) {
                                        Char(keyCode + 41).toString()
                                    } else if (keyCode in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z) {
                                        Char(keyCode + 36).toString()
                                    } else {
                                        ""
                                    }
                                if (data.text == str) {
                                    target = data
                                    break
                                }
                            }
                            if (target != null) {
                                adapter1.addItem(target)
                                adapter2.remove(target)
                                bindOptions(binding, item)
                            }
                        }
                        // Every non-delete key ends here, so the rebinding below runs only after a
                        // delete. Typed moves rebind above, and other keys change nothing.
                        continue
                    }
                }
                bindOptions(binding, item)
            } else if (payload is BlankClearEvent) {
                val root = helper.getView<View>(R.id.sort_root)
                val containerBinding = DataBindingUtil.getBinding<DualListBinding>(root) ?: continue
                val rv2 = containerBinding.option
                val adapter2 = rv2.adapter ?: continue
                val rv1 = containerBinding.sort
                val adapter1 = rv1.adapter ?: continue
                if (adapter2 !is SortAdapter || adapter1 !is SortAdapter) {
                    continue
                }
                // Walks back from the end and stops before index 0, so the first entry stays, as
                // with delete. The answer is rebound afterwards.
                var i = adapter1.data.lastIndex
                // Example: sort [X, Y, Z] moves Z and then Y, leaving [X], and the options gain Z
                // and then Y in that order.
                while (i > 0) {
                    val item1 = adapter1.data[i] as SortItem
                    adapter1.removeAt(i)
                    adapter2.addItem(item1)
                    i -= 1
                }
                // The item-view binding may be null here, in which case bindOptions returns
                // without touching the answer.
                bindOptions(DataBindingUtil.getBinding<CardDetailBinding>(helper.itemView), item)
            }
        }
    }

    /**
     * Does nothing if the content view has no DualListBinding attached.
     */
    override fun bindCustomView(binding: CardDetailBinding, content: View, item: Card) {
        val containerBinding = DataBindingUtil.getBinding<DualListBinding>(content) ?: return
        setupOptionViews(
            binding,
            containerBinding.sort,
            containerBinding.option,
            item
        )
    }

    override val itemViewType: Int get() {
        return viewType
    }

    /**
     * Runs after the base formatting, then replaces each <br/> with a space. originDescription is
     * set after the replacement, so both fields end up equal. Example: "a<br/>b" becomes "a b" in
     * both.
     */
    override fun formatCard(card: Card) {
        super.formatCard(card)
        val knowledge = card.knowledge
        knowledge.description = knowledge.description.replace("<br/>", " ")
        knowledge.originDescription = knowledge.description
    }
    
}
