/*
 * Checks Quiz.isCorrect and Card.isCorrect on models built in memory. Each quiz case is a
 * three-option question of a given type, marked checked, with the user's answer set.
 */
package answer

import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.Card
import com.evtano.learn.model.Knowledge
import com.evtano.learn.model.Question
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The answer rules a checked quiz and a checked card go through. */
@RunWith(RobolectricTestRunner::class)
class AnswerCheckTest {

    private fun quiz(type: Int, answer: String, given: String) = Quiz(
        Question(1, null, null, listOf("a", "b", "c"), answer, "", "", 2, null, "t", null, type, 0, null, null, false)
    ).apply {
        hasCheck = true
        userAnswer = UserAnswer(1, given)
    }

    @Test
    fun choicesCompareAsSetsAndBlanksOneByOne() {
        // Type 16 answers are index lists compared without regard to order, and a missing index
        // fails.
        assertTrue(quiz(16, "0,2", "2,0").isCorrect())
        assertFalse(quiz(16, "0,2", "0").isCorrect())
        // Type 3 compares blank by blank, split on the ❗ character, ignoring surrounding spaces,
        // case and a trailing full stop; a missing second blank fails.
        assertTrue(quiz(3, "-10", " -10 ").isCorrect())
        assertFalse(quiz(3, "-10", "10").isCorrect())
        assertTrue(quiz(3, "Tom\u2757Morning", "tom\u2757morning.").isCorrect())
        assertFalse(quiz(3, "Tom\u2757Morning", "tom").isCorrect())
        // a short answer is graded elsewhere and only its result counts
        assertFalse(quiz(2, "any", "any").isCorrect())
        // With hasCheck off, even a matching answer is not correct.
        assertFalse(quiz(1, "0", "0").apply { hasCheck = false }.isCorrect())
    }

    @Test
    fun cardsCheckTheirDescriptionOrBlanks() {
        fun knowledge(type: Long, description: String) =
            Knowledge(5, 3, BasicModel(type, "x"), "t", description, listOf("a", "b"), null, "", "", null, null)
        // A type 1 card compares the answer with its description. A type 2 card compares it,
        // ignoring case, with the value of the blank in its description.
        val choice = Card(knowledge(1, "0"))
        assertTrue(choice.isCorrect(choice.knowledge, "0"))
        assertFalse(choice.isCorrect(choice.knowledge, "1"))
        val spelling = Card(knowledge(2, "<input value='hello'/>"))
        assertTrue(spelling.isCorrect(spelling.knowledge, "Hello"))
        assertFalse(spelling.isCorrect(spelling.knowledge, "hallo"))
        val contraction = Card(knowledge(2, "<input value=\"don't\"/>"))
        assertTrue(contraction.isCorrect(contraction.knowledge, "don't"))
        // normalizeWord trims, drops surrounding quotes and punctuation, and lowercases.
        assertEquals("hello", BlankAnswerFormatter.normalizeWord(" \"Hello!\" "))
    }
}
