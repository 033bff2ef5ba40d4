/*
 * Declares the calls a card's views make back to the screen: its two buttons, numbered actions and
 * the input's entry total.
 */
package app.audio

/**
 * What a card's views ask of the screen showing the cards (CardFragment): its main and second
 * buttons, numbered actions and how many entries an input holds.
 */
interface CardController {
    fun onPrimaryAction()

    fun onSecondaryAction()

    fun dispatchAction(action: Int)

    fun updateInputTotal(total: Int)
}
