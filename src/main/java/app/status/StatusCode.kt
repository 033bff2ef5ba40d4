/*
 * Plain Int constants for call sites that compare codes directly; each must equal the matching
 * ResultStatus code, for example SUCCESS is 4 because the enum's ordinal is 3.
 */
package app.status

/**
 * The codes a LoadResult carries for the states of [ResultStatus] (its ordinal plus one), for the
 * files that build a LoadResult or compare its code by the states' names.
 */
object StatusCode {
    const val LOADING = 1
    const val REFRESHING = 2
    const val LOADING_MORE = 3
    const val SUCCESS = 4
    const val ERROR = 5
    const val MORE_SUCCESS = 6
    const val MORE_ERROR = 7
    const val UNAUTHORIZED = 8
}
