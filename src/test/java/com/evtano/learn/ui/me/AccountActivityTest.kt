/*
 * Robolectric tests drive the profile screens from the Me tab against a signed-in test backend,
 * checking each change both on the server and on the views that show it. Each test opens
 * MainActivity, taps Me's avatar and builds AccountActivity from the intent MainActivity recorded
 * as started; each sub-screen is built the same way from the last intent its parent started. The
 * image picker is never run: its result is delivered by hand with a PNG written to the cache
 * directory.
 */
package com.evtano.learn.ui.me

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.account.ChooseImagePopup
import app.account.MeFragment
import com.evtano.learn.R
import com.evtano.learn.ui.MainActivity
import java.io.File
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile from Me: a nickname (an empty one is refused), an avatar picked from a file,
 * cropped and uploaded, a school stage, and the English accent, each stored on the server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {
    /**
     * Set in signIn and closed in close, so each test gets its own SignedInBackend.
     */
    private lateinit var backend: SignedInBackend

    @Before
    fun signIn() {
        backend = SignedInBackend()
        // the storage client is kept for the process; a new process starts without it
        app.answer.AnswerRepository.ossClient = null
    }

    @After
    fun close() = backend.close()

    /**
     * Fetches the profile from the server on each call and blocks, so assertions see what was
     * stored rather than what a screen shows; data!! fails the test if the response has no data.
     */
    private fun me() = ApiClient.api.getMe().blockingFirst().data!!

    @Test
    fun nicknameAvatarStageAndAccentChange() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        tap(main.findViewById(R.id.nav_tab_me))
        val me = (main.meFragment as MeFragment).binding!!
        tap(me.avatar)
        val account = Robolectric.buildActivity(AccountActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        tap(account.findViewById(R.id.layout_name))
        val nickname = Robolectric.buildActivity(SetNicknameActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        // Three spaces count as empty, so the save button stays disabled for a blank name, not
        // only a zero-length one.
        nickname._binding.mInput.setText("   ")
        assertFalse(nickname._binding.mSaveButton.isEnabled)
        nickname._binding.mInput.setText("Kim")
        tap(nickname._binding.mSaveButton)
        // The screen finishes only once the save has gone through, so the server is read after
        // this wait.
        await { nickname.isFinishing.takeIf { it } }
        assertEquals("Kim", me().nickname)
        assertEquals("Kim", me.username.text.toString())

        tap(account.findViewById(R.id.layout_avatar))
        tap(await { account.supportFragmentManager.findFragmentByTag("choose_image") as? ChooseImagePopup }._binding.pick)
        // A 40 by 30 PNG in the cache directory gives the crop and upload a real image file to
        // read.
        val picked = File(account.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers the request the popup started with RESULT_OK and the file's Uri, as a picker app
        // would.
        shadowOf(account).receiveResult(shadowOf(account).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // ifEmpty turns an empty avatar into null, so the wait goes on until the upload has stored
        // a non-empty one.
        val avatar = await { me().avatar?.ifEmpty { null } }
        assertEquals(avatar, await { account.binding.user?.avatar?.ifEmpty { null } })
        // the uploaded picture drawn on the profile and on Me
        await { account.binding.avatar.drawable }
        // drawn small, as on Me, with the rows below it on the first screen
        assertEquals(me.avatar.height, account.binding.avatar.height)
        val last = account.findViewById<View>(R.id.layout_stage)
        // The stage row's top in the window plus its height must not pass the window's height, so
        // it ends on the first screen.
        assertTrue(IntArray(2).also(last::getLocationInWindow)[1] + last.height <= account.window.decorView.height)
        await { me.avatar.drawable }

        tap(account.findViewById(R.id.layout_stage))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        val stages = profile._binding.stageList
        await { stages.adapter?.itemCount?.takeIf { it > 1 } }
        // Picks the first stage that differs from the stored one, so the update is a real change.
        val other = (0 until stages.adapter!!.itemCount).first { profile.stageAdapter.data[it].id != me().stageId }
        tap(row(stages, other))
        tap(profile._binding.update)
        await { profile.isFinishing.takeIf { it } }
        assertEquals(profile.stageAdapter.data[other].id, me().stageId)

        // the accent choice says which accent each button sets
        for ((button, accent, word) in listOf(Triple(me.switchFirst, "uk", "British accent"), Triple(me.switchSecond, "us", "American accent"))) {
            assertEquals(word, button.text.toString())
            button.isPressed = true
            tap(button)
            button.isPressed = false
            // shown on Me once saved
            await { me.user?.accent?.takeIf { it == accent } }
            assertEquals(accent, me().accent)
        }
    }

    @Test
    fun theAvatarChoiceOutlivesARotation() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.nav_tab_me))
        tap((main.meFragment as MeFragment).binding!!.avatar)
        val screen = Robolectric.buildActivity(AccountActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        tap(screen.get().findViewById(R.id.layout_avatar))
        await { screen.get().supportFragmentManager.findFragmentByTag("choose_image") as? ChooseImagePopup }
        // recreate destroys and rebuilds the activity; the popup is found again by its tag and its
        // pick button must still start ACTION_GET_CONTENT.
        val account = screen.recreate().get()
        tap(await { account.supportFragmentManager.findFragmentByTag("choose_image") as? ChooseImagePopup }._binding.pick)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(account).nextStartedActivityForResult.intent.action)
    }
}
