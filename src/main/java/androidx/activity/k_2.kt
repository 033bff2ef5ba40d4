/*
 * Static helpers with one- and two-letter names, called by binding adapters and other files. The
 * text setters go through TextBindingAdapter.setText, so unchanged text leaves the view alone, and
 * image loading goes through Glide, tied to the target view. c and d only forward to
 * AuthStore.session and AppState.stages, so they share that state with every other reader. m0 ties
 * these together: a profile update replaces c, saves the user with h and posts a UserEvent.
 */
package androidx.activity

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.auth.AuthStore
import app.util.AppState
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.User
import io.reactivex.rxjava3.core.Observable
import network.ApiClient
import app.util.RxUtils
import app.event.UserEvent
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream

/**
 * The app's own static helpers, under the short names its files call them by: the binding
 * adapters of the bindings (visibility, duration, images), the binding of a list item's view,
 * navigation and small view, text and image helpers.
 */
object k_2 {

    /** Shows the view when visible is true, else takes it out of the layout. */
    @JvmStatic
    fun I(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Takes the view out of the layout when gone is true, else shows it. */
    @JvmStatic
    fun H(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    /** Shows a duration in milliseconds as a clock time. */
    @JvmStatic
    fun O(view: TextView, duration: Long) {
        // Goes through t, so 65000 ms shows as "01:05", and an unchanged time leaves the view
        // untouched.
        adapters.TextBindingAdapter.setText(view, t(duration))
    }

    /** A time in milliseconds as "mm:ss", or "h:mm:ss" from one hour on; below 0 counts as 0. */
    @JvmStatic
    fun t(millis: Long): String {
        // Integer division drops partial seconds: 999 ms gives "00:00" and 59999 ms gives "00:59".
        val seconds = if (millis < 0) 0 else millis / 1000
        val h = seconds / 3600
        val m = seconds / 60 % 60
        val s = seconds % 60
        // Example: 3725000 ms is 3725 s, so h=1, m=2, s=5 and the result is "1:02:05"; hours are
        // not padded, so 36000000 ms gives "10:00:00".
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    /**
     * Widens to Long, so negative Int values also show as "00:00".
     */
    @JvmStatic
    fun t(millis: Int): String = t(millis.toLong())

    /** Shows a question's title or description, written in HTML, in the view. */
    @JvmStatic
    fun C(view: TextView, html: String?) {
        // A null html is passed on as null, which TextBindingAdapter treats as unchanged on an
        // empty view and otherwise sets on the view.
        adapters.TextBindingAdapter.setText(view, if (html == null) null else A(html, 0, view, 8))
    }

    /** Shows an answer's explanation, written in HTML, in the view; its images are drawn small. */
    @JvmStatic
    fun D(view: TextView, html: String?) {
        adapters.TextBindingAdapter.setText(view, if (html == null) null else A(html, 2, view, 8))
    }

    /**
     * HTML text as styled text for the view. sizeMode says how large its images are drawn (0 to fit
     * the screen, 1 as in an input, 2 small); bit 8 of mask leaves the image scale at 1. The images
     * load once the app's HTML image loader is in the build: until then an image is left out.
     */
    /** A question or card text read from its markup (ui.richtext.parseXml). */
    @JvmStatic
    fun X(subjectId: Long, text: String?, mode: Int, subQuestions: List<com.evtano.learn.model.Question>?) =
        ui.richtext.parseXml(subjectId, text, mode, subQuestions)

    /** The reader of a card's texts (title, answer with blanks, note). */
    @JvmField
    val T = ui.richtext.CardTextParser

    /** A card title read by [parser] (the call with its defaults: [flags] and [mask] unused). */
    @JvmStatic
    fun Y(parser: ui.richtext.CardTextParser, subjectId: Long, text: String?, flags: Int, mask: Int) =
        parser.Y(subjectId, text)

    /**
     * FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with two newlines.
     */
    @JvmStatic
    fun A(html: String, sizeMode: Int, view: TextView, mask: Int): Spanned =
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)

    /** Loads the image at url into the view. */
    @JvmStatic
    fun E(view: ImageView, url: String?) {
        // Glide.with(view) ties the request to the view's lifecycle, and into(view) replaces any
        // earlier load still pending for the same view.
        Glide.with(view).load(url).into(view)
    }

    /** Loads an avatar into the view, cut to a circle. */
    @JvmStatic
    fun j(view: ImageView, url: String?) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }

    /** The binding of a bound layout's root view, built on first use from the view's layout tag. */
    @JvmStatic
    fun <T : ViewDataBinding> u(view: View?): T? {
        if (view == null) {
            return null
        }
        // An existing binding is reused, so the view is not bound twice; only a view without a
        // binding gets a new one from its layout tag.
        return DataBindingUtil.getBinding<T>(view) ?: DataBindingUtil.bind<T>(view)
    }

    /** The index of the last element, -1 for an empty list. */
    @JvmStatic
    fun x(list: List<*>): Int = list.size - 1

    /** The id boxed as a Long (what an emitter of ids passes on). */
    @JvmStatic
    fun w(value: Long): Long? = value

    /** The navigation controller of the graph the fragment is in. */
    @JvmStatic
    fun r(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** Closes the screen the fragment is on. */
    @JvmStatic
    fun s(fragment: Fragment) {
        fragment.activity?.finish()
    }

    /** Tells the user a short message; a blank one is not shown. */
    @JvmStatic
    fun k0(context: Context, message: CharSequence?) {
        // A message of only spaces is not shown, because isNotBlank fails on "  ".
        if (message != null && message.isNotBlank()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /** A chat message's text as shown: without the blank lines and spaces around it. */
    @JvmStatic
    fun m(content: String): String = content.trim()

    /** The index of a column of the cursor; a name quoted in back-ticks matches too. */
    @JvmStatic
    fun v(cursor: Cursor, name: String): Int {
        // Example: for the name id, a cursor whose column is named `id` is found by the second
        // lookup.
        var index = cursor.getColumnIndex(name)
        if (index < 0) {
            index = cursor.getColumnIndex("`$name`")
        }
        if (index < 0) {
            // A column missing under both forms throws instead of returning -1, so callers never
            // index with -1.
            throw IllegalArgumentException("column '$name' does not exist")
        }
        return index
    }

    /**
     * Appends a log argument: arrays element by element (nested ones too), an array that holds
     * itself as "[...]", anything else by its toString.
     */
    @JvmStatic
    fun p(builder: StringBuilder, value: Any?, seen: MutableMap<Any?, Any?>) {
        // seen holds the object arrays on the current nesting path; "[...]" is printed only when a
        // path reaches an array already on it.
        when (value) {
            null -> builder.append("null")
            is Array<*> -> {
                if (seen.containsKey(value)) {
                    builder.append("[...]")
                    return
                }
                // The array is added before its elements and removed after them, so an array that
                // appears twice side by side prints in full both times; a = [1, a] prints as "[1,
                // [...]]".
                seen[value] = null
                builder.append('[')
                value.forEachIndexed { i, element ->
                    if (i > 0) builder.append(", ")
                    p(builder, element, seen)
                }
                builder.append(']')
                seen.remove(value)
            }
            is BooleanArray -> builder.append(value.joinToString(", ", "[", "]"))
            is ByteArray -> builder.append(value.joinToString(", ", "[", "]"))
            is CharArray -> builder.append(value.joinToString(", ", "[", "]"))
            is ShortArray -> builder.append(value.joinToString(", ", "[", "]"))
            is IntArray -> builder.append(value.joinToString(", ", "[", "]"))
            is LongArray -> builder.append(value.joinToString(", ", "[", "]"))
            is FloatArray -> builder.append(value.joinToString(", ", "[", "]"))
            is DoubleArray -> builder.append(value.joinToString(", ", "[", "]"))
            else -> builder.append(
                try {
                    // A throwing toString is caught, so one bad argument does not break the whole
                    // message.
                    value.toString()
                } catch (e: Throwable) {
                    "[FAILED toString()]"
                }
            )
        }
    }

    /**
     * The bitmap with the mark written across it, again and again on slanted lines, faintly;
     * scale sizes the letters (1 for a bitmap at screen size).
     */
    @JvmStatic
    fun f(bitmap: Bitmap, mark: String, scale: Float): Bitmap {
        // Works on a mutable ARGB_8888 copy: Canvas needs a mutable bitmap, and the bitmap passed
        // in is left as it was.
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Black at alpha 40 of 255 keeps the mark faint over any picture.
        paint.color = Color.argb(40, 0, 0, 0)
        // The size scales with display density: at density 2 and scale 1 the text size is 28 px.
        paint.textSize = 14f * scale * android.content.res.Resources.getSystem().displayMetrics.density
        val bounds = Rect()
        paint.getTextBounds(mark, 0, mark.length, bounds)
        // Marks repeat every two text widths across and every four text heights down; the +1 keeps
        // each step above zero for an empty mark, so both loops end.
        val stepX = bounds.width() * 2f + 1f
        val stepY = bounds.height() * 4f + 1f
        // The grid is drawn after a -30 degree rotation about the centre, so its rows slant.
        canvas.rotate(-30f, result.width / 2f, result.height / 2f)
        // Rows and columns run from -reach to 2×reach, so the rotated grid still covers every
        // corner: a 100×200 bitmap is drawn over -200 to 400 on both axes.
        val reach = Math.max(result.width, result.height).toFloat()
        var y = -reach
        while (y < reach * 2) {
            var x = -reach
            while (x < reach * 2) {
                canvas.drawText(mark, x, y, paint)
                x += stepX
            }
            y += stepY
        }
        return result
    }

    /**
     * Draws the foreground image over the background image (scaled to its size) and writes the
     * result as a PNG to target. A missing background leaves a white page of the foreground's size.
     */
    @JvmStatic
    fun N(backgroundPath: String?, foregroundPath: String?, target: String) {
        val background = backgroundPath?.let { BitmapFactory.decodeFile(it) }
        val foreground = foregroundPath?.let { BitmapFactory.decodeFile(it) }
        // The size comes from the background when it decodes, else from the foreground; when
        // neither path decodes, nothing is written.
        val width = background?.width ?: foreground?.width ?: return
        val height = background?.height ?: foreground?.height ?: return
        val merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(merged)
        if (background != null) {
            // The background is drawn unscaled at the top left, since it already has the canvas
            // size.
            canvas.drawBitmap(background, 0f, 0f, null)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        if (foreground != null) {
            // The foreground is stretched to the full canvas with bitmap filtering, whatever its
            // own size or aspect ratio.
            canvas.drawBitmap(foreground, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        // use closes the stream even when compress throws; PNG is lossless, so the quality value
        // 100 has no effect.
        FileOutputStream(File(target)).use { merged.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The signed-in user's users/me answer (the session's user); null when signed out. */
    @JvmStatic
    var c: Response<User>?
        get() = AuthStore.session
        set(value) {
            // Writes straight through to AuthStore.session; c keeps no copy of its own.
            AuthStore.session = value
        }

    /** The school stages, fetched once per session. */
    @JvmStatic
    var d: ListResponse<*>?
        get() = AppState.stages
        set(value) {
            AppState.stages = value
        }

    /** Keeps the user among the saved accounts. */
    @JvmStatic
    fun h(user: User) = AuthStore.saveSignInUser(user)

    /**
     * Sends the changed profile (PUT users/me); the answer becomes the session's user, is kept
     * among the saved accounts and is shown where the user is (UserEvent). It is delivered on the
     * main thread, where its callers (nickname, stage, accent) set their LiveData.
     */
    @JvmStatic
    fun m0(user: User): Observable<Response<User>> = RxUtils.observeOnMain(ApiClient.api.updateMe(user).doOnNext {
        // Every answer replaces the session, even one with null data; only non-null data is saved
        // and posted, after c is set, so a UserEvent receiver that reads c finds the new answer.
        c = it
        it.data?.let { saved ->
            h(saved)
            EventBus.getDefault().post(UserEvent(saved))
        }
    })
}
