/*
 * Saves a split fraction of 1 for the current quiz in the view model first, then applies it to the
 * layout when one is bound.
 */
package app.taltelix

internal class SplitResetAction(
    private val fragment: QuizPageFragment
) : Function0<Unit> {
    override operator fun invoke() {
        with(fragment) {
            getViewModel().saveLayoutFraction(currentItem, 1f)
            binding?.splitLayout?.setSplitFraction(1f)
        }
    }
}
