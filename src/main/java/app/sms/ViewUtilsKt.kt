/*
 * Provides View extensions for a network check and three click helpers that debounce taps. Each
 * helper keeps its last-click time inside its own closure, so the state belongs to each call. The
 * two touch-based helpers replace any earlier touch listener and consume the events themselves.
 */
@file:JvmName("ViewUtilsKt")
package app.sms

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * True when any network reported as WIFI or MOBILE is connected. Other network types are ignored,
 * and any exception gives false.
 */
fun View.isNetworkConnected(): Boolean =
    try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var wifi = false
        var mobile = false
        cm.allNetworkInfo.forEach {
            if (it.typeName.equals("WIFI", true) && it.isConnected) { wifi = true }
            if (it.typeName.equals("MOBILE", true) && it.isConnected) { mobile = true }
        }
        wifi || mobile
    } catch (e: Exception) {
        System.err.println(e.toString())
        false
    }

// Debounce para clicks en View: se ignoran los clicks dentro de `durationMs` ms desde el último.
fun View.setDebouncedClickListener(durationMs: Long, onClick: () -> Unit) {
    var lastClickTime: Long = 0
    setOnClickListener {
        // lastClickTime starts at 0, so the first click passes, and it is set after onClick
        // returns. With 500 ms and an instant onClick, a click at 1000 runs, one at 1300 is
        // ignored and one at 1600 runs.
        if (SystemClock.elapsedRealtime() - lastClickTime >= durationMs) {
            onClick.invoke()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }
}

// Efecto press de escala + debounce. Si el dedo sale de los bounds tomados en el DOWN, la escala
// vuelve a 1 y el evento no se consume; el callback solo se dispara en ACTION_UP dentro de la vista.
private const val PRESS_SCALE = 0.98f
fun View.setPressScaleClickListener(durationMs: Long, onClick: () -> Unit) {
    var lastClickTime: Long = 0
    var downRect: android.graphics.Rect? = null
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The bounds are in parent coordinates, which is why v.left + event.x is used below to
            // compare the touch point in the same space.
            downRect = android.graphics.Rect(v.left, v.top, v.right, v.bottom)
            v.scaleX = PRESS_SCALE
            v.scaleY = PRESS_SCALE
        } else {
            // Before any DOWN the rect is null and the comparison is not false, so handling
            // continues. While the finger is outside, events return false, so an UP there fires no
            // click.
            if (downRect?.contains(v.left + event.x.toInt(), v.top + event.y.toInt()) == false) {
                v.scaleX = 1f
                v.scaleY = 1f
                return@setOnTouchListener false
            }
            if (event.action == MotionEvent.ACTION_UP) {
                v.scaleX = 1f
                v.scaleY = 1f
                if (SystemClock.elapsedRealtime() - lastClickTime >= durationMs) {
                    // Here the time is stamped before onClick, unlike in
                    // setDebouncedClickListener, so the window starts at the tap itself.
                    lastClickTime = SystemClock.elapsedRealtime()
                    onClick.invoke()
                }
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                v.scaleX = 1f
                v.scaleY = 1f
            }
        }
        // Because every handled event is consumed, performClick and any OnClickListener on this
        // view are not triggered.
        true
    }
}

// Misma mecánica que setPressScaleClickListener, con una contracción mayor (0.90f).
private const val LIGHT_PRESS_SCALE = 0.90f
/**
 * Only the scale differs from setPressScaleClickListener: 0.90f shrinks the view by 10% instead of
 * 2%.
 */
fun View.setLightPressScaleClickListener(durationMs: Long, onClick: () -> Unit) {
    var lastClickTime: Long = 0
    var downRect: android.graphics.Rect? = null
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            downRect = android.graphics.Rect(v.left, v.top, v.right, v.bottom)
            v.scaleX = LIGHT_PRESS_SCALE
            v.scaleY = LIGHT_PRESS_SCALE
        } else {
            if (downRect?.contains(v.left + event.x.toInt(), v.top + event.y.toInt()) == false) {
                v.scaleX = 1f
                v.scaleY = 1f
                return@setOnTouchListener false
            }
            if (event.action == MotionEvent.ACTION_UP) {
                v.scaleX = 1f
                v.scaleY = 1f
                if (SystemClock.elapsedRealtime() - lastClickTime >= durationMs) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    onClick.invoke()
                }
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                v.scaleX = 1f
                v.scaleY = 1f
            }
        }
        true
    }
}
