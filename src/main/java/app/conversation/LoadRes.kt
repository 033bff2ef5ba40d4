/*
 * Holds a load status code with optional data and a message.
 */
package app.conversation

data class LoadResult <T>(val loadStatus: Int, val data: T?, val message: String?) {
    val status: Int get() = loadStatus
}

typealias LoadRes<T> = LoadResult<T>
