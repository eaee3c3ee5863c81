/*
 * Collects helpers for ad and UI code: theme attribute lookup and alpha compositing, a runner that
 * executes a coroutine block without dispatching, Parcel writers that frame each field with a
 * header and a length, a reflective addSuppressed, and a lookup that picks an ad unit id from a
 * JSON map by regex. All framed writers share one scheme. beginObjectHeader reserves a length
 * slot, the payload is written, and finishObjectHeader patches the slot, so those two calls must
 * enclose the payload as a pair.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import com.google.android.material.resources.MaterialAttributes
import com.google.android.gms.internal.ads.c1_2
import com.google.android.gms.internal.ads.n1_2
import androidx.core.graphics.ColorUtils
import org.json.JSONArray
import org.json.JSONObject
import p4.l_2
import q5.pl
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object AdUtils {

    /**
     * Resolve an Attribute that might or might not exist and return the data in its
     * [TypedValue] as an [Int].
     *
     * @param context the context to target
     * @param attr the attribute to resolve
     * @param _defaultF the value returned if the attribute isn't found
     * @return the data of the resolved [TypedValue]
     */
    fun resolveAttrOrDefault(context: Context, attr: Int, _defaultF: Int): Int =
        MaterialAttributes.resolve(context, attr)?.data ?: _defaultF

    /**
     * Unlike resolveAttrOrDefault, this throws when the view's theme lacks attr; the view's class
     * name is passed for the error message.
     */
    @JvmStatic
    fun resolveViewAttr(view: View, attr: Int): Int {
        return MaterialAttributes.resolveOrThrow(view.context, attr, view::class.java.canonicalName)
    }

    /**
     * Scales outer's alpha by alphaFactor and draws the result over original; outer alpha 200 with
     * factor 0.5 gives alpha 100 before compositing.
     */
    @JvmStatic
    fun withAlphaFactor(original: Int, outer: Int, alphaFactor: Float): Int {
        val alpha = Color.alpha(outer).toFloat()
        val newAlpha: Int = Math.round(alpha * alphaFactor)
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(outer, newAlpha), original)
    }

    /**
     * Runs [block] directly in the current thread and returns its result,
     * or [COROUTINE_SUSPENDED] if it did not complete yet.
     */
    fun <T, R> ScopedCoroutine<T>.runUndispatched(receiver: R, block: R.(Continuation<T>) -> Any?): Any? {
        initParentJob()
        // A throw from block is wrapped in CompletedExceptionally so it passes through
        // makeCompletingOnce like a normal result and is
        // rethrown below.
        val result = try {
            block(receiver, this)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        // A suspended block completes later through this same continuation, so nothing is
        // completed here.
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = makeCompletingOnce(result)
        // makeCompletingOnce may also report COMPLETING_WAITING_CHILDREN, which is passed back as
        // suspended too.
        if (state === JobStates.COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) throw state.cause
        return JobStates.unboxState(state)
    }

    /**
     * Every writer below handles null the same way: with alwaysIncludeSize it writes a single int
     * equal to header, otherwise it writes nothing.
     */
    fun Parcel.writeBundle(
        header: Int, bundle: Bundle?, alwaysIncludeSize: Boolean) {
        if (bundle == null) {
            if (alwaysIncludeSize) {
                // header or 0 leaves header unchanged, so the null form has zero upper 16 bits,
                // while beginObjectHeader sets them to 0xffff and adds a separate length int; for
                // header 5 that is 0x00000005 versus 0xFFFF0005 followed by the length.
                writeInt(header or 0)
            }
            return
        }
        val start = beginObjectHeader(header)
        writeBundle(bundle)
        finishObjectHeader(start)
    }
    fun Parcel.writeByteArray(header: Int, b: ByteArray?,
                              alwaysIncludeSize: Boolean) {
        if (b == null) {
            if (alwaysIncludeSize) {
                writeInt(header or 0)
            }
            return
        }
        val start = beginObjectHeader(header)
        writeByteArray(b)
        finishObjectHeader(start)
    }
    fun Parcel.writeBinder(header: Int, b: IBinder?,
                           alwaysIncludeSize: Boolean) {
        if (b == null) {
            if (alwaysIncludeSize) {
                writeInt(header or 0)
            }
            return
        }
        val start = beginObjectHeader(header)
        writeStrongBinder(b)
        finishObjectHeader(start)
    }
    fun Parcel.writeParcelable(header: Int, parcelable: Parcelable?, flags: Int,
                               alwaysIncludeSize: Boolean) {
        if (parcelable == null) {
            if (alwaysIncludeSize) {
                writeInt(header or 0)
            }
            return
        }
        val start = beginObjectHeader(header)
        parcelable.writeToParcel(this, flags)
        finishObjectHeader(start)
    }
    fun Parcel.writeString(header: Int, str: String?, alwaysIncludeSize: Boolean) {
        if (str == null) {
            if (alwaysIncludeSize) {
                writeInt(header or 0)
            }
            return
        }
        val start = beginObjectHeader(header)
        writeString(str)
        finishObjectHeader(start)
    }
    fun Parcel.writeStringArray(header: Int, array: Array<String>?,
                                alwaysIncludeSize: Boolean) {
        if (array == null) {
            if (alwaysIncludeSize) {
                writeInt(header or 0)
            }
            return
        }
        val start = beginObjectHeader(header)
        writeStringArray(array)
        finishObjectHeader(start)
    }
    fun Parcel.writeStringList(header: Int, list: List<String>?,
                               alwaysIncludeSize: Boolean) {
        if (list == null) {
            if (alwaysIncludeSize) {
                writeInt(header or 0)
            }
            return
        }
        val start = beginObjectHeader(header)
        writeStringList(list)
        finishObjectHeader(start)
    }
    fun <T : Parcelable?> Parcel.writeParcelableArray(header: Int, array: Array<T>?,
                                                      flags: Int, alwaysIncludeSize: Boolean) {
        if (array == null) {
            if (alwaysIncludeSize) {
                writeInt(header or 0)
            }
            return
        }
        val start = beginObjectHeader(header)
        // Items are written as a count and then, per item, either 0 for null or a length-prefixed
        // body from writeSizedParcelable.
        val N = array.size
        writeInt(N)
        for (i in 0 until N) {
            val item = array[i]
            if (item == null) {
                writeInt(0)
            } else {
                writeSizedParcelable(item, flags)
            }
        }
        finishObjectHeader(start)
    }
    fun <T : Parcelable?> Parcel.writeParcelableList(header: Int, list: List<T>?,
                                                     alwaysIncludeSize: Boolean) {
        if (list == null) {
            if (alwaysIncludeSize) {
                writeInt(header or 0)
            }
            return
        }
        val start = beginObjectHeader(header)
        val N = list.size
        writeInt(N)
        for (i in 0 until N) {
            val item = list[i]
            if (item == null) {
                writeInt(0)
            } else {
                // The list form always writes items with flags 0, while the array form passes its
                // flags argument through.
                writeSizedParcelable(item, 0)
            }
        }
        finishObjectHeader(start)
    }

    // Writes the header with a placeholder size and returns the position after it.
    fun Parcel.beginObjectHeader(header: Int): Int {
        writeInt(header or 0xffff0000.toInt())
        writeInt(0)
        return dataPosition()
    }

    // Fills in the size placeholder written by beginObjectHeader.
    fun Parcel.finishObjectHeader(start: Int) {
        // Example: with start 8 and the payload ending at 20, 12 is written at position 4 and the
        // position returns to 20.
        val end = dataPosition()
        setDataPosition(start - 4)
        writeInt(end - start)
        setDataPosition(end)
    }

    fun <T : Parcelable?> Parcel.writeSizedParcelable(`_parcelable`: T, _parcelableFlags: Int) {
        val sizePos = dataPosition()
        // The 1 is only a placeholder; it is overwritten with the number of bytes writeToParcel
        // wrote.
        writeInt(1)
        val startPos = dataPosition()
        `_parcelable`!!.writeToParcel(this, _parcelableFlags)
        val parcelableSize = dataPosition() - startPos
        val endPos = dataPosition()
        setDataPosition(sizePos)
        writeInt(parcelableSize)
        setDataPosition(endPos)
    }

    fun addSuppressed(origThr: Throwable, newThr: Throwable) {
        // The method is looked up by reflection, and any failure, including a runtime without it,
        // is swallowed so the call does nothing.
        try {
            Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java)
                .invoke(origThr, newThr)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns "" when remoteAdMap is null, adType has no array, or no entry matches. Otherwise
     * entries are tried in array order, and the first whose including list matches adUnitPath
     * while its excluding list does not supplies effective_ad_unit_id.
     */
    fun findEffectiveAdUnitId(remoteAdMap: JSONObject?, adUnitPath: String?, adType: String?): String {
        if (remoteAdMap == null)
            return ""
        remoteAdMap.optJSONArray(adType)?.apply {
            for (i in 0 until length()) {
                optJSONObject(i)?.run {
                    val including = optJSONArray("including")
                    val excluding = optJSONArray("excluding")

                    // An entry with no including array never matches, because hasRegexMatch
                    // returns false for null, and a missing excluding array excludes nothing.
                    if (hasRegexMatch(including, adUnitPath)
                        && !hasRegexMatch(excluding, adUnitPath)
                    ) {
                        // A matching entry without effective_ad_unit_id still ends the search with
                        // "" instead of trying later entries.
                        return optString("effective_ad_unit_id", "")
                    }
                }
            }
        }
        return ""
    }

    fun hasRegexMatch(jsonArray: JSONArray?, adUnitPath: String?): Boolean {
        if (jsonArray == null || adUnitPath == null)
            return false
        for (i in 0 until jsonArray.length()) {
            val regex = jsonArray.optString(i)
            try {
                // The Boolean read from l_2.d.c.a(pl.x7) selects case-insensitive matching, and
                // each pattern is compiled again on every call.
                val p = if (!(l_2.d.c.a(pl.x7) as Boolean)) {
                    Pattern.compile(regex)
                } else {
                    Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
                }
                // lookingAt anchors only at the start, so "/123" matches "/1234/x" as well as
                // "/123".
                if (p.matcher(adUnitPath).lookingAt())
                    return true
            } catch (ex: PatternSyntaxException) {
                // An invalid pattern is reported under this tag and skipped, and the loop goes on
                // to the next pattern.
                val globals: n1_2 = adruntime.AdApp.INSTANCE.g
                c1_2.c(globals.e, globals.f).a(
                    ex,
                    "RtbAdapterMap.hasAtleastOneRegexMatch"
                )
            }
        }
        return false
    }
}
