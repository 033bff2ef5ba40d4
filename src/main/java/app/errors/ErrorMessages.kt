/*
 * Picks the throwable to describe and leaves the wording to ApiClient.errorMessage; of and
 * checkedMessage only call describe with the same arguments.
 */
package app.errors

/**
 * The message a failed request shows: the server's message for a refused call, else the error's
 * own message (ApiClient.errorMessage). The name arguments say which
 * expression and field it was read from, for the report when the error is missing.
 */
object ErrorMessages {
    @JvmStatic
    fun describe(error: Throwable?, expression: String, source: Throwable?, field: String): String? {
        // error wins over source, and only when both are null does it throw: for example,
        // expression "res" and field "error" give "res is null, no error".
        val e = error ?: source ?: throw NullPointerException("$expression is null, no $field")
        return network.ApiClient.errorMessage(e)
    }

    @JvmStatic
    fun of(error: Throwable?, expression: String, source: Throwable?, field: String): String? =
        describe(error, expression, source, field)

    @JvmStatic
    fun checkedMessage(error: Throwable?, expression: String, source: Throwable?, field: String): String? =
        describe(error, expression, source, field)
}
