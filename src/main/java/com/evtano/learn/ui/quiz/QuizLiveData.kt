package com.evtano.learn.ui.quiz

import androidx.lifecycle.LiveData
import app.learn.viewmodel.QuizViewModel
import com.evtano.learn.model.Quiz

// The states of QuizViewModel under the names the quiz screens observe them by.

/** Skill quiz: progress (answered right, answers to pass) when the skill sets a pass count. */
val QuizViewModel.totalLive: LiveData<Pair<Int, Int>> get() = integerPairB

/** Skill quiz: progress (answered right, questions of the skill) otherwise. */
val QuizViewModel.startQuiz: LiveData<Pair<Int, Int>> get() = integerPairA

/** Skill quiz: the questions to answer. */
val QuizViewModel.quiz get() = quizList

/** Skill quiz: the result of reporting an answer. */
val QuizViewModel.mQuiz get() = skillAnswerResult

/** Stat page: this round's numbers of the skill. */
val QuizViewModel.quizState get() = skillQuizStat

/** Stat page: the skill after this one in its outline. */
val QuizViewModel.event get() = selectedSkill

/** Stat page and task list: the skill tasks. */
val QuizViewModel.tasks get() = learnTaskList

/** Task list: the review tasks. */
val QuizViewModel.taskState get() = reviewTaskList

/** Stat page: the result of starting the skill over. */
val QuizViewModel.stat get() = objectResult

/** Rank quiz: the questions of the rank type. */
val QuizViewModel.questionPair get() = redoQuizList

/** Rank quiz: the result of reporting an answer. */
val QuizViewModel.answerResult get() = rankAnswerResult

/** Rank quiz: the question on screen. */
fun RankQuizFragment.currentQuestion(): Quiz = currentQuiz()

/** Rank quiz: on to the next question (or more questions at the end). */
fun RankQuizFragment.nextQuestion() = advanceOrFinish()
