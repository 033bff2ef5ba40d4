/*
 * Binds each leaderboard row through its data binding and highlights the row whose user id equals
 * id.
 */
package rank

import androidx.databinding.DataBindingUtil
import app.databinding.RankBinding2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.RankWrap

/**
 * The leaderboard rows of a rank type (RankTypeTopActivity), best first as the server orders
 * them; the row of the user whose [id] is set is marked.
 */
class RankAdapter : BaseQuickAdapter<RankWrap, BaseViewHolder>(R.layout.item_rank_type_top) {

    /** The signed-in user's id. */
    var id: Long = 0

    override fun convert(holder: BaseViewHolder, item: RankWrap) {
        DataBindingUtil.getBinding<RankBinding2>(holder.itemView)?.setRankWrap(item)
        // Both colors are set on every bind because rows are recycled. A row with a null user
        // never matches, since a null id is never equal to id.
        holder.itemView.setBackgroundResource(if (item.user?.id == id) R.color.blue_light else R.color.transparent)
    }
}
