package app.taltelix

import com.evtano.learn.ui.quiz.QuizTaskActivity

/**
 * The item click of the review task list (FeedbackCountAdapter 5's rows, each a ReviewTaskWrap):
 * a tap opens the task's redo, QuizTaskCallbacks' item click.
 */
class TaskItemClickListener(activity: QuizTaskActivity) : r5.b_2 by QuizTaskCallbacks(activity)
