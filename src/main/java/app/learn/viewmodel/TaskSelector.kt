/*
 * Plays two roles depending on how an instance is used. As a mapping function it builds a
 * DeferredSource around a PendingCall to the course's conversations path. As a consumer it scans a
 * level listing and posts a chosen task to the LevelViewModel. owner is read as a Long? id in
 * apply and as a LevelViewModel in accept, so an instance built for one role fails the cast in the
 * other. kind affects only apply, and every apply branch builds the same call.
 */
package app.learn.viewmodel

import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.LevelCategory
import com.evtano.learn.model.SimpleLevelTask
import com.evtano.learn.model.UserConversation
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function as Emitter
import network.ApiClient
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate as DeferredSource
import app.action.TaskRouter as PendingCall

/**
 * Builds the deferred conversation call of a course ([apply]) and picks the next level task to open ([accept]).
 */
class TaskSelector(
    val subjectId: Long,
    val courseId: Long,
    val owner: Any?,
    val kind: Int,
) : Emitter<Any?, Any?>,
    Consumer<Any?> {
    /**
     * Only apply reads these codes; any other value takes its else branch, which builds the same
     * request.
     */
    companion object {
        const val APPLY = 0
        const val FETCH = 1
    }

    override fun apply(data: Any?): Any? {
        return when (kind) {
            APPLY -> {
                val id = owner as Long?
                val conversation = data as UserConversation
                // For subjectId 12 and courseId 3 the URL is the base URL followed by
                // "subjects/12/courses/3/conversations", with owner as the id argument and the
                // conversation after it.
                DeferredSource(
                    PendingCall(
                        ApiClient.baseUrl() + "subjects/" + subjectId + "/courses/" + courseId +
                            "/conversations",
                        id,
                        conversation,
                        6,
                    ),
                )
            }

            FETCH -> {
                val id2 = owner as Long?
                val conversation = data as UserConversation
                DeferredSource(
                    PendingCall(
                        ApiClient.baseUrl() + "subjects/" + subjectId + "/courses/" + courseId +
                            "/conversations",
                        id2,
                        conversation,
                        6,
                    ),
                )
            }

            else -> {
                val id3 = owner as Long?
                val conversation = data as UserConversation
                DeferredSource(
                    PendingCall(
                        ApiClient.baseUrl() + "subjects/" + subjectId + "/courses/" + courseId +
                            "/conversations",
                        id3,
                        conversation,
                        6,
                    ),
                )
            }
        }
    }

    /**
     * Prefers an arranged, unfinished task found after the record matching [subjectId],
     * then the first arranged, unfinished task, then an unarranged, unfinished one.
     */
    override fun accept(data: Any?) {
        // Throws ClassCastException if owner is not a LevelViewModel, e.g. on an instance created
        // for apply.
        val viewModel = owner as LevelViewModel
        // firstAllowed is the first arranged, unfinished record anywhere; nonFinalAllowed and
        // finalAllowed are searched only after the matching record.
        var firstAllowed: SimpleLevelTask? = null
        var nonFinalAllowed: SimpleLevelTask? = null
        var finalAllowed: SimpleLevelTask? = null
        // Becomes true at the first record whose courseId or repeatId equals subjectId and never
        // resets; that matching record itself is checked only for firstAllowed.
        var isFinalCourse = false
        // Walks categories, levels and records in list order, so "first" means first in that
        // nesting; an empty listing posts nothing.
        for (levelCategory in (data as ListResponse<LevelCategory>).data) {
            for (level in levelCategory.levels) {
                for (levelRecord in level.records) {
                    if (firstAllowed == null && levelRecord.isArrange && !levelRecord.isFinish
                    ) {
                        firstAllowed = LevelViewModel.toSimpleLevelTask(
                            courseId,
                            level,
                            levelRecord,
                        )
                    }
                    if (isFinalCourse) {
                        if (nonFinalAllowed == null && levelRecord.isArrange &&
                            !levelRecord.isFinish
                                ) {
                            nonFinalAllowed = LevelViewModel.toSimpleLevelTask(
                                courseId,
                                level,
                                levelRecord,
                            )
                        }
                        // finalAllowed is used only when no arranged, unfinished record exists
                        // anywhere, because otherwise firstAllowed is set.
                        if (finalAllowed == null && !levelRecord.isArrange && !levelRecord
                            .isFinish
                                ) {
                            finalAllowed = LevelViewModel.toSimpleLevelTask(
                                courseId,
                                level,
                                levelRecord,
                            )
                        }
                    } else {
                        isFinalCourse = levelRecord.courseId == subjectId || levelRecord
                            .repeatId == subjectId
                    }
                }
            }
        }
        // Example: A arranged and finished, B matching and arranged unfinished, C arranged
        // unfinished, D unarranged unfinished give firstAllowed B, nonFinalAllowed C and
        // finalAllowed D, so C is posted; without C, B is posted.
        var result = nonFinalAllowed
        if (result == null) {
            result = if (firstAllowed != null) {
                firstAllowed
            } else {
                finalAllowed
            }
        }
        // If no candidate is found, nothing is posted, so observers receive no event rather than a
        // null task.
        if (result != null) {
            viewModel.simpleLevelTask.postValue(
                SingleEvent(result),
            )
        }
    }
}
