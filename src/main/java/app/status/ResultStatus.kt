/*
 * Maps each load state to the Int code a LoadResult carries and back again, and keeps alias names
 * as fields that point at the same states.
 */
package app.status

/**
 * The state of a LoadResult. A LoadResult carries it as its code, the ordinal plus one (0 = none):
 * 1 loading, 2 refreshing, 3 loading the next page, 4 loaded, 5 failed, 6 next page loaded,
 * 7 next page failed, 8 signed out by the server (a 401).
 */
enum class ResultStatus {
    /**
     * The order fixes every code: moving a state changes its ordinal, and then its code and
     * StatusCode would no longer agree.
     */
    LOADING, REFRESHING, LOADING_MORE, SUCCESS, ERROR, MORE_SUCCESS, MORE_ERROR, UNAUTHORIZED;

    /** The code a LoadResult carries for this state. */
    val code: Int get() = ordinal + 1

    companion object {
        /**
         * These are aliases only; each is the same instance as SUCCESS, so comparing with ==
         * works.
         */
        @JvmField val SUCCEED = SUCCESS
        @JvmField val Success = SUCCESS
        @JvmField val loaded = SUCCESS
        /** A request is on its way: shown as loading. */
        @JvmField val SEND = LOADING

        /** The state of a LoadResult code; throws for a code that names none. */
        @JvmStatic
        fun from(code: Int): ResultStatus =
            entries.getOrNull(code - 1) ?: throw IllegalArgumentException("no load status $code")

        /** The ordinal of the state a LoadResult code names (what the observers switch on). */
        @JvmStatic
        fun ordinal(code: Int): Int = code - 1

        /**
         * Same as ordinal: code 4 gives 3.
         */
        @JvmStatic
        fun toCode(code: Int): Int = ordinal(code)

        /** A string builder started with prefix. */
        @JvmStatic
        fun newBuilder(prefix: String): StringBuilder = StringBuilder(prefix)
    }
}
