/*
 * Calls UserViewModel.switchSignInUser directly with a saved User whose token the test server does
 * not accept, then waits on accentResult and compares AuthStore's token before and after.
 */
package app.learn.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStore
import com.evtano.learn.model.User
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Switching to a saved account (AccountManageActivity's switch dialog) whose token the server no
 * longer takes (signed out, expired): the 401 asks for a sign-in (no user), and the signed-in
 * account stays. A switch with a token the server takes: AccountManageActivityTest.
 */
@RunWith(RobolectricTestRunner::class)
class SwitchSignInUserTest {

    @Test
    fun refusedTokenAsksForSignInAndKeepsTheSignedInAccount() = SignedInBackend().use {
        // Kept from the sign-in SignedInBackend made, so the last assertion can prove the refused
        // switch left it in place.
        val signedIn = AuthStore.token
        val model = UserViewModel(ApplicationProvider.getApplicationContext<Application>())
        model.switchSignInUser(User(14, "13900000002", null, null, null, "No books", 1, null, "No books",
            7, 1, "", "", "", "", "us", 0, true, 2).apply { token = "no-such-token" })
        // Values with loadStatus 1 are passed over, so the wait ends on the first other status;
        // this one must be 4 with no data.
        val refused = await { model.accentResult.value?.takeIf { it.loadStatus != 1 } }
        assertEquals(4, refused.loadStatus)
        assertNull(refused.data)
        assertEquals(signedIn, AuthStore.token)
    }
}
