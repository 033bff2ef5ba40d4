/*
 * Completion action that does nothing, used where no follow-up is needed.
 */
package app.card.actions

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
