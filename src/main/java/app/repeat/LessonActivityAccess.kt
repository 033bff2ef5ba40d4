package app.repeat

import app.databinding.LearnSplitBinding
import com.evtano.learn.ui.lesson.LessonActivity

// The lesson screen's parts under the getter names the lesson's actions call them by.
fun LessonActivity.getStateHolder(): QuizFragment2 = stateHolder

fun LessonActivity.getBinding(): LearnSplitBinding = binding
