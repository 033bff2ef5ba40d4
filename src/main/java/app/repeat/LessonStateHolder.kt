package app.repeat

import com.evtano.learn.ui.lesson.LessonActivity

/** The lesson's quiz page, which holds the state of the quiz on screen. */
fun LessonActivity.getStateHolder(): QuizFragment2 = stateHolder

/** The lesson screen's binding. */
fun LessonActivity.getBinding() = binding
