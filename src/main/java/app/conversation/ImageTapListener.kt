/*
 * Each single tap flips the image viewer between a light and a dark background, and tints its
 * button in the opposite colour.
 */
package app.conversation

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.github.piasy.biv.view.BigImageView
import com.evtano.learn.R
import com.evtano.learn.ui.common.ImageViewerActivity

class ImageTapListener(private val activity: ImageViewerActivity) : GestureDetector.SimpleOnGestureListener() {
    
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // 处理单击事件
        val viewer = activity
        val imageBinding = viewer._binding
        val bigImageView = imageBinding.bigImageView as BigImageView
        val ssiv = bigImageView.ssiv
        
        // 切换背景
        val toggleBinding = viewer._binding
        // The colour applied follows the flag's old value, and then the flag is inverted. Example:
        // with lightBackground true, the frame turns white, the button turns black and the flag
        // becomes false, so the next tap turns the frame black.
        val wasLight = viewer.lightBackground
        val background: View = toggleBinding.frameLayout
        val tintButton = toggleBinding.tintButton
        if (wasLight) {
            background.setBackgroundResource(R.color.white)
            (tintButton as ImageButton).imageTintList = ContextCompat.getColorStateList(viewer, R.color.black)
        } else {
            background.setBackgroundResource(R.color.black)
            (tintButton as ImageButton).imageTintList = ContextCompat.getColorStateList(viewer, R.color.white)
        }
        viewer.lightBackground = !viewer.lightBackground
        
        // Returns the default result, which reports the tap as not consumed.
        return super.onSingleTapUp(e)
    }
    
}
