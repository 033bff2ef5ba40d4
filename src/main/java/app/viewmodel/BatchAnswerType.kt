package app.viewmodel

import com.evtano.learn.model.BatchUserAnswer
import com.google.gson.reflect.TypeToken

/** The Gson type of an exam's cached answers. */
class BatchAnswerType : TypeToken<BatchUserAnswer>()
