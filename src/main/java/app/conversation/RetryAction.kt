/*
 * run is a second name for retry; an implementer supplies only retry.
 */
package app.conversation

/** What a layout's action button runs (retry a failed load, start the next step ...). */
interface RetryAction {
    fun retry()

    fun run() = retry()
}
