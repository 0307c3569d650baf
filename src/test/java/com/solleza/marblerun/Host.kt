package com.solleza.marblerun

import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.opengl.GLSurfaceView
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solleza.marblerun.core.Playground
import com.solleza.marblerun.ui.Activity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Opens ui.Activity under Robolectric and plays the part of a device's GL thread: the surface gets
 * its size once, then a frame every 16 ms of Robolectric's clock.
 */
class Host {
    val controller = Robolectric.buildActivity(Activity::class.java).setup()
    val activity: Activity get() = controller.get()
    val root: View get() = activity.window.decorView
    /**
     * The first GLSurfaceView found depth-first from the decor view is taken as the playfield.
     */
    val surface: GLSurfaceView = views().filterIsInstance<GLSurfaceView>().first()

    init {
        // The surface gets its size once, before any frame. There is no GL context under
        // Robolectric, so null goes where the GL object would.
        Playground.onSurfaceChanged(null, surface.width, surface.height)
        frame()
    }

    fun frame() {
        // The main looper runs 16 ms of posted UI work before the game draws, so each frame sees
        // the clock already advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Playground.onDrawFrame(null)
    }

    /**
     * Only whole frames are run: 700 ms gives 43 frames (688 ms), and anything under 16 ms gives
     * none.
     */
    fun frames(ms: Long) = repeat((ms / 16).toInt()) { frame() }

    /**
     * Depth-first, with each parent listed before its children.
     */
    fun views(from: View = root): List<View> =
        listOf(from) + if (from is ViewGroup) (0 until from.childCount).flatMap { views(from.getChildAt(it)) } else emptyList()

    /**
     * The texts that the screen shows.
     */
    fun texts() = views().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    fun images(drawableId: Int) = views().filterIsInstance<ImageView>()
        .filter { it.isShown && shadowOf(it.drawable).createdFromResId == drawableId }

    fun image(drawableId: Int) = images(drawableId).first()

    /**
     * The nearest clickable view around the given one.
     */
    fun button(view: View): View = if (view.isClickable) view else button(view.parent as View)

    /**
     * The colour that an icon is painted in.
     */
    fun paintColor(drawableId: Int) = (image(drawableId).colorFilter as PorterDuffColorFilter).color

    fun click(drawableId: Int) {
        image(drawableId).performClick()
        frame()
    }

    /**
     * Whether the footer button with this icon is active: its background is not the inactive grey.
     */
    fun isActive(drawableId: Int) = fillColor(image(drawableId).parent as View) != activity.getColor(R.color.buttonInactive)

    /**
     * The fill of a view's gradient background.
     */
    fun fillColor(view: View) = (view.background as GradientDrawable).color!!.defaultColor

    fun pressFooter(drawableId: Int) {
        val button = image(drawableId).parent as View
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            // DOWN and UP go through the button's own touch handling at (1, 1), not through
            // performClick.
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        frame()
    }

    fun text(text: String) = views().first { it is TextView && it.isShown && it.text.toString() == text }

    /**
     * Clicks the view that holds the text, or the nearest clickable one around it.
     */
    fun clickText(text: String) {
        button(text(text)).performClick()
        frame()
    }

    /**
     * Touches the playfield at a surface position, in the units the game uses.
     */
    fun touch(action: Int, x: Float, y: Float) {
        val width = surface.width.toFloat()
        val now = SystemClock.uptimeMillis()
        // Game x runs in surface widths with 0 at the centre, and y runs upward from the vertical
        // middle, also in widths. On a 480-pixel-wide surface, x = 0 maps to 240 px and y = 0.25
        // lies 120 px above the middle.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, (x + 0.5f) * width, surface.height / 2f - y * width, 0))
    }

    /**
     * Drags the tile on one field onto another, as a finger would.
     */
    fun drag(x: Int, y: Int, toX: Int, toY: Int) {
        val from = Playground.board.getField(x, y)
        val to = Playground.board.getField(toX, toY)
        touch(MotionEvent.ACTION_DOWN, from.fPositionX, from.fPositionY)
        // A frame between touches lets the game handle each step before the next one arrives.
        frame()
        touch(MotionEvent.ACTION_MOVE, to.fPositionX, to.fPositionY)
        frame()
        touch(MotionEvent.ACTION_UP, to.fPositionX, to.fPositionY)
        // 200 ms (12 frames) lets the dropped tile settle or slide back before the caller checks
        // it.
        frames(200)
    }

    companion object {
        /**
         * The app's preferences, to store what a start finds or read what it stored.
         */
        fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0)
    }
}
