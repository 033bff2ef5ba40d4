package app.status

/**
 * The ordinal of the ResultStatus that a LoadResult's status code names, read the way the
 * observers switch on it: `result.status.ordinal` (3 = SUCCESS). The code itself is an Int.
 */
val Int.ordinal: Int get() = ResultStatus.ordinal(this)
