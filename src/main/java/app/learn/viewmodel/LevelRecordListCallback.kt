/*
 * Turns LevelViewModel responses into LiveData values: kind 0 flattens categories into one display
 * list, kind 1 publishes an update result, and any other kind sets levelTaskDetail to status 1
 * when a detail load subscribes.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import app.util.RxUtils as LikeHelper
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.LevelCategory
import com.evtano.learn.model.LevelRecordItem
import io.reactivex.rxjava3.functions.Consumer

class LevelRecordListCallback(val viewModel: LevelViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val response = t as ListResponse<LevelCategory>
                val levelItems = arrayListOf<LevelRecordItem>()
                var canLearn = true
                // Items are added depth first as type 1 per category, 2 per level and 3 per
                // record, each tagged with the category index; one category holding level A with
                // records r1 and r2 gives category, A, r1, r2, all with levelPos 0.
                response.data.forEachIndexed { i, levelCategory ->
                    levelItems.add(LevelRecordItem(1, levelCategory.category).apply { levelPos = i })
                    levelCategory.levels.forEach { level ->
                        levelItems.add(LevelRecordItem(2, level.name).apply { levelPos = i })
                        level.records.forEach { record ->
                            val recordItem = LevelRecordItem(3, record.name).apply {
                                levelPos = i
                                subjectId = level.subjectId
                                levelRecord = record
                            }
                            // canLearn turns false at the first record that is arranged but not
                            // finished.
                            if (canLearn && recordItem.isArrange && !recordItem.isFinish) {
                                canLearn = false
                            }
                            levelItems.add(recordItem)
                        }
                    }
                }
                // Only then is every item's canLearn set to its isArrange; if no such record
                // exists the canLearn fields keep their defaults.
                if (!canLearn)
                    levelItems.forEach { it.canLearn = it.isArrange }
                LikeHelper.update(4, levelItems, null, viewModel.levelRecordItems)
            }
            1 -> {
                val response = t as Response<Any>
                LikeHelper.update(4, response.data, null, viewModel.updateResult)
            }
            else -> {
                viewModel.levelTaskDetail.value = Event(LoadResult(1, null, null))
            }
        }
    }
}
