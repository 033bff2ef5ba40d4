/*
 * Plain JUnit tests, with no Robolectric runner, that build ComponentFactory with a kind number
 * and feed it input. Kind 25 takes a Config, parses its JSON into a skip-word set stored in
 * AppState and emits that set; kind 28 takes an outline list response and writes ids onto its
 * skills in place. AppState.reset after each test keeps a stored skip-word set from reaching other
 * tests.
 */
package app.media

import app.util.AppState
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Config
import com.evtano.learn.model.Outline
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** ComponentFactory's own kinds: the skip-word config (25) and the outline tree's skill ids (28). */
class ComponentFactoryTest {
    @After
    fun reset() = AppState.reset()

    @Test
    fun skipWordConfigIsReadLowercasedStoredThenEmitted() {
        // The key is "SKIP" and the words are mixed case, yet skip reads lowercased "um" and "er"
        // and isHomo matches "TWO" with "Too", so keys and words are compared without regard to
        // case.
        val emitted = ComponentFactory(25).apply(Config("ignore_words", """{"SKIP":["Um","ER"],"homo":[["Two","too"]]}"""))
        val stored = AppState.skipWord!!
        assertEquals(listOf("um", "er"), stored.skip)
        assertEquals(true, stored.isHomo("TWO", "Too"))
        // The returned value is an Observable whose first item is the very object stored in
        // AppState, not an equal copy.
        assertSame(stored, (emitted as Observable<*>).blockingFirst())
    }

    @Test
    fun eachOutlineLevelStampsItsOwnIdsOnItsSkills() {
        // Four nested levels with subject_id 7, 7, 8 and 9, plus a child 5 without skills, so each
        // level must stamp its own ids and a node with no skills must not stop the walk.
        val json = """{"data":[{"id":1,"subject_id":7,"skills":[{"id":10}],"children":[
            {"id":2,"subject_id":7,"skills":[{"id":20}],"children":[
            {"id":3,"subject_id":8,"skills":[{"id":30}],"children":[{"id":4,"subject_id":9,"skills":[{"id":40}]}]}]},
            {"id":5,"subject_id":7}]}],"pagination":{"limit":10,"offset":0,"rows_found":1}}"""
        val response: ListResponse<Outline> = Gson().fromJson(json, object : TypeToken<ListResponse<Outline>>() {}.type)
        ComponentFactory(28).accept(response)
        val top = response.data[0]
        val child = top.children!![0]
        val grandchild = child.children!![0]
        val deepest = grandchild.children!![0]
        val stamped = listOf(top, child, grandchild, deepest).map { it.skills!![0].let { s -> s.subjectId to s.outlineId } }
        // Each skill gets its own node's subject and id, for example skill 30 on node 3 gets 8 and
        // 3, not its parent's 7 and 2.
        assertEquals(listOf(7L to 1L, 7L to 2L, 8L to 3L, 9L to 4L), stamped)
    }
}
