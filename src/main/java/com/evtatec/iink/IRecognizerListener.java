/*
 * Callbacks of a recognizer: resultChanged names the type of result that changed, and onError
 * reports a failure.
 */
package com.evtatec.iink;

/** Told of a recognizer's results and errors. */
public interface IRecognizerListener {
  void resultChanged(Recognizer recognizer, String resultType);

  void onError(Recognizer recognizer, RecognizerError error, String message);
}
