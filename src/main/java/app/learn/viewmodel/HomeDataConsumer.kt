/*
 * Routes the results of CourseViewModel's requests to its LiveData, with source picking the
 * target. Most branches unwrap data from a ListResponse or Response and post it with state 4.
 * Source 0 posts state 1 to books with no data, and any source not matched by 0–13 falls through
 * to subjects as a list of BasicModel.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import history.OutlineTreeHistory as DetailData
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.Book
import com.evtano.learn.model.Outline
import com.evtano.learn.model.RankWrap
import com.evtano.learn.model.Subject
import com.evtano.learn.model.TaskWrap
import com.evtano.learn.model.TodayLearnStat
import com.evtano.learn.model.UserSubject
import io.reactivex.rxjava3.functions.Consumer

class HomeDataConsumer(
    private val owner: CourseViewModel,
    private val source: Int,
) : Consumer<Any> {
    override fun accept(data: Any) {
        when (source) {
            0 -> owner.books.setValue(LoadResult(1, null, null))
            1 -> owner.grades.setValue(
                LoadResult(4, (data as ListResponse<BasicModel>).data, null)
            )

            2 -> owner.outlines.setValue(
                LoadResult(4, (data as ListResponse<Outline>).data, null)
            )

            3 -> owner.subjectList.setValue(
                LoadResult(4, (data as ListResponse<Subject>).data, null)
            )

            4 -> owner.userSubjects.setValue(
                LoadResult(4, (data as ListResponse<UserSubject>).data, null)
            )

            5 -> owner.termRanks.setValue(
                LoadResult(4, (data as ListResponse<RankWrap>).data, null)
            )

            6 -> owner.recommendedBooks.setValue(
                LoadResult(4, (data as ListResponse<Book>).data, null)
            )

            7 -> {
                val response = data as Response<TaskWrap>
                // Both reads use !!, so a Response without data throws here before anything is
                // posted.
                owner.taskSummary.setValue(response.data!!.summary)
                // learn, redo and review tasks are only kept while their count is above zero
                val tasks = response.data!!.tasks.filter {
                    !(it.taskType == "learn" ||
                            it.taskType == "redo" ||
                            it.taskType == "review") ||
                            it.taskCount > 0
                }
                owner.tasks.setValue(LoadResult(4, tasks, null))
            }

            8 -> owner.rankList.setValue(
                LoadResult(4, (data as ListResponse<RankWrap>).data, null)
            )

            9 -> owner.todayStat.setValue(
                LoadResult(4, (data as Response<TodayLearnStat>).data, null)
            )

            // Posts Unit, so observers learn only that the request finished, not its payload.
            10 -> owner.levelDetail.setValue(
                Event(LoadResult(4, Unit, null))
            )

            // The payload is posted as it arrives, with no Response wrapper to unwrap.
            11 -> owner.detail.setValue(
                Event(LoadResult(4, data as DetailData, null))
            )

            12 -> owner.updateResult.setValue(
                Event(LoadResult(4, (data as Response<Any>).data, null))
            )

            13 -> owner.rank.setValue(
                LoadResult(4, (data as Response<RankWrap>).data, null)
            )

            else -> owner.subjects.setValue(
                LoadResult(4, (data as ListResponse<BasicModel>).data, null)
            )
        }
    }
}
