/*
 * Edits the signed-in user's profile. onCreate binds the current user and gives each row its click
 * action, and onResume binds the user again. For the avatar, ChooseImagePopup calls back takePhoto
 * or pickImage. A taken photo returns through photoLauncher and goes to startCrop, which crops it,
 * saves it on an I/O thread and passes the saved path on. photoUri carries the camera target
 * between takePhoto and the launcher's result.
 */
package com.evtano.learn.ui.me

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import app.account.ChooseImageCallback
import app.account.ChooseImagePopup
import app.callbacks.TaggedDispatcher
import app.conversation.BaseActivity
import app.databinding.UserProfileBinding
import app.dispatch.CallbackDispatcher
import app.learn.viewmodel.UserViewModel
import com.evtano.learn.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import app.action.CallbackDispatcher as ActionDispatcher

/**
 * The signed-in user's profile. The avatar row offers a photo from the camera or the gallery
 * (ChooseImagePopup), cropped to a square, saved and uploaded; the other rows open the nickname,
 * stage and mobile screens.
 */
class AccountActivity : BaseActivity(), ChooseImageCallback {
    lateinit var binding: UserProfileBinding
    /**
     * Same as viewModels(): scoped to this activity's store and created on the first .value.
     */
    val viewModel: Lazy<UserViewModel> = ViewModelLazy(
        UserViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    private var photoUri: Uri? = null
    /**
     * Both launchers are registered as fields, during construction, since AndroidX rejects a
     * registration once the activity is started.
     */
    private val pickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaggedDispatcher(0, this))
    /**
     * TakePicture only reports success, so the image is read back from photoUri. A cancelled or
     * failed shot does nothing.
     */
    private val photoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) photoUri?.let { startCrop(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUpNavigation()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account)
        binding.setUser(UserViewModel.getCurrentUser())
        row(R.id.layout_avatar) { ChooseImagePopup(this).show(supportFragmentManager, "choose_image") }
        row(R.id.layout_name) { startActivity(Intent(this, SetNicknameActivity::class.java)) }
        row(R.id.layout_stage) {
            startActivity(Intent(this, ProfileActivity::class.java).putExtra("ARG_CAN_BACK", true))
        }
        row(R.id.layout_mobile) { startActivity(Intent(this, SetMobileActivity::class.java)) }
        viewModel.value.meUser.observe(this, CallbackDispatcher(27, this))
    }

    override fun onResume() {
        super.onResume()
        // The nickname and stage screens change the signed-in user; show it as it is now.
        binding.setUser(UserViewModel.getCurrentUser())
    }

    private fun row(id: Int, onClick: () -> Unit) {
        findViewById<View>(id).setOnClickListener { onClick() }
    }

    override fun takePhoto() {
        val file = File(externalCacheDir, "photo-${System.currentTimeMillis()}.jpg")
        // The authority has to match a FileProvider declared for this package, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileProvider", file)
        photoUri = uri
        photoLauncher.launch(uri)
    }

    override fun pickImage() {
        pickLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
    }

    /** Crops the middle square of the image, saves it as a PNG and uploads it as the avatar. */
    override fun startCrop(uri: Uri) {
        // If the stream cannot be opened or decoded, nothing is cropped or uploaded.
        val image = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        val side = minOf(image.width, image.height)
        // Crops a centred square whose side is min(width, height). For a 400×300 image the side is
        // 300, and the crop starts at x 50, y 0.
        val square = Bitmap.createBitmap(image, (image.width - side) / 2, (image.height - side) / 2, side, side)
        // The save runs on an I/O thread and its result returns on the main thread, tied to the
        // activity's lifecycle by bindToLifecycle. An error hides the loading state with its
        // message.
        Observable.create(ActionDispatcher(SAVE_IMAGE, this, square))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ path -> ActionDispatcher(17, this, path).accept(path) }, { hideLoading(it.message) })
    }

    companion object {
        // app.action.CallbackDispatcher saves a bitmap for any kind but 7 (a download)
        private const val SAVE_IMAGE = 0
    }
}
