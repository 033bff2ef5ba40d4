/*
 * Builds a load-more callback whose choice between loading and ending is fixed when it is built,
 * because hasMore is captured then.
 */
package app.action

/**
 * The load-more listener of a list: asks for the next page with [load] while [hasMore], else ends
 * the list with [end].
 */
fun CallbackDispatcher(hasMore: Boolean, load: () -> Unit, end: () -> Unit): r5.c_2 = object : r5.c_2 {
    override fun e() = if (hasMore) load() else end()
}
