/*
 * Shows stage cards in a list and marks as checked the card whose item id equals selectedId. The
 * full bind in i sets the card binding's model and check state. The payload bind in j refreshes
 * only the check state on the card view.
 */
package app.account

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.evtano.learn.R
import com.evtano.learn.model.BasicModel
import app.databinding.CardBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class StageListAdapter : BaseQuickAdapter<BasicModel, BaseViewHolder>(R.layout.item_stage, null) {

    /**
     * Changing this redraws nothing by itself; a card reflects it only when i or j runs for that
     * card again.
     */
    var selectedId: Long? = null
    override fun i(holder: BaseViewHolder, item: BasicModel) {
        // If no CardBinding is found for the item view, the item is left untouched.
        val binding = ViewDataBinding.u(holder.itemView) as CardBinding?
        binding?.let {
            it.model = item
            // The null check keeps all cards unchecked while no stage is selected.
            val checked = selectedId != null && item.id == selectedId
            it.cardView.isChecked = checked
            it.t0()
        }
    }

    override fun j(
        holder: BaseViewHolder,
        item: BasicModel,
        payloads: MutableList<Any>
    ) {
        super.j(holder, item, payloads)
        val cardView = holder.getView<MaterialCardView>(R.id.card)
        cardView.isChecked = selectedId != null && item.id == selectedId
    }

    override fun t(viewHolder: BaseViewHolder) {
        // The binding returned here is not kept.
        androidx.databinding.DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(viewHolder.itemView)
    }
}
