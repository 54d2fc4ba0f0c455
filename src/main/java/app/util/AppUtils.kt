/*
 * Collects top-level helpers used around a file-cleaning app. The largest part decides whether a
 * path should be scanned: it weighs allow and exclude sets, hidden names, burst-photo folders and
 * .nomedia markers on the path or any ancestor. Ancestor marker results come from a map the caller
 * supplies, and new results go back to the caller through a callback. Other helpers cover Lottie
 * keyframe parsing, extension checks, range coercion, collection copies, Android threading and
 * resource calls, reflection type building, and turning a notification proto into a recall entity.
 * The abstract decoder at the end routes every element read back to this same object's value
 * reads.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import animatable.AnimatableKeyframes
import animparser.KeyframeListParser
import animparser.MultiDimensionalValueParser
import animparser.PlainValueParser
import animparser.ScaledValueParser
import animutil.ScreenScale
import callback.PathFlagCallback
import com.facebook.MBayJqKzZQzPRGFT0
import com.velvatra.fileclean.zen.function.recall.RecallTemplateParser
import com.velvatra.fileclean.zen.function.recall.ZFRecallTestActivity
import com.velvatra.fileclean.zen.function.recall.manager.RecallManager
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallContentEntity
import com.google.accompanist.insets.zWPOLcgh8qteNuv
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import components.DependencyContainer
import decoding.StructureDecoder
import decoding.ValueDecoder
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlin.random.Random
import kotlin.reflect.KVariance
import kotlin.reflect.UHDARD2ZGNAU8EEh63UAGMYghVw
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.OVQR21Gs0QaeL
import kotlin.reflect.jvm.internal.impl.descriptors.Nn3aIXh3pvI1jKDh8Ki0JE
import kotlin.reflect.jvm.internal.impl.types.AnRVaR8k2asIm4h6DX7
import kotlin.reflect.jvm.internal.impl.types.NlhrN7j4Y7ePLaNrbtBM2ceuyW6tu
import kotlin.reflect.jvm.internal.impl.types.SGn6UuO73fRPK3sRWou4FY96
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.XWyu3Dh6acouJ8JwYrmd295cZ1lGw
import kotlin.reflect.jvm.internal.impl.types.jVmqSxHLlRF1VPCySKLXdMS
import kotlinx.serialization.SerializationException
import kotlinx.serialization.internal.fg3ypzAkDxWBhP6YZs8yk
import providers.ValueProvider
import ranges.BoundedRange
import ranges.ComparableBoundedRange
import ranges.IntValueProgression
import ranges.IntValueRange
import usage.UsageEventRecord
import validation.SdkValidator
import valueparser.BasicValueParser

/**
 * Mutable top-level holder that starts null; no function in this file assigns or reads it, so any
 * user must handle the null case.
 */
var runtimeStructure: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c1be4xt04OPwGrSUP? = null

/**
 * Parses a keyframe list at scale 1.0 with PlainValueParser and a false last flag, then wraps it
 * with the int tag 2; the three FY77DjfpqUBr7omKlLEswVukf8 builders here differ only in parser,
 * scale, flag and tag (2, 3, 0).
 */
fun createBitmapPool(
    reader: com.airbnb.lottie.parser.moshi.JvFO55aq2bBJHxpt,
    composition: com.airbnb.lottie.DSZGXYL2yWrsad5Ioh
): com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8 =
    com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8(
        KeyframeListParser.parseKeyframes(reader, composition, 1.0f, PlainValueParser.INSTANCE, false), 2
    )

/**
 * Same shape, but values are multiplied by ScreenScale.dpScale(), parsed with
 * MultiDimensionalValueParser, the last flag is true and the tag is 3.
 */
fun createLottieBitmapPool(
    reader: com.airbnb.lottie.parser.moshi.JvFO55aq2bBJHxpt,
    composition: com.airbnb.lottie.DSZGXYL2yWrsad5Ioh
): com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8 =
    com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8(
        KeyframeListParser.parseKeyframes(
            reader, composition, ScreenScale.dpScale(), MultiDimensionalValueParser.INSTANCE, true
        ), 3
    )

/**
 * The caller picks the scale: isDp true multiplies by ScreenScale.dpScale(), false keeps 1.0f; the
 * list is parsed with ScaledValueParser and wrapped in AnimatableKeyframes rather than the tagged
 * wrapper.
 */
fun createLottieValue(
    reader: com.airbnb.lottie.parser.moshi.c1be4xt04OPwGrSUP,
    composition: com.airbnb.lottie.DSZGXYL2yWrsad5Ioh,
    isDp: Boolean
): AnimatableKeyframes {
    return AnimatableKeyframes(
        KeyframeListParser.parseKeyframes(
            reader, composition, if (isDp) ScreenScale.dpScale() else 1.0f, ScaledValueParser.INSTANCE, false
        )
    )
}

/**
 * Unscaled parse with BasicValueParser, tagged 0.
 */
fun createPooledBitmap(
    reader: com.airbnb.lottie.parser.moshi.JvFO55aq2bBJHxpt,
    composition: com.airbnb.lottie.DSZGXYL2yWrsad5Ioh
): com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8 =
    com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8(
        KeyframeListParser.parseKeyframes(reader, composition, 1.0f, BasicValueParser.INSTANCE, false), 0
    )

/**
 * Closes a resource after a block ends, and does nothing for a null receiver. If the block ended
 * normally (cause null), an exception from close() propagates. If the block already failed, a
 * close failure is added to cause as suppressed, so the original exception stays the one thrown.
 */
fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}

/**
 * Nulls sort first: the same instance or two nulls give 0, a null a with a non-null b gives -1,
 * and otherwise the result is a.compareTo(b).
 */
fun compareNullable(
    a: Comparable<Any>?,
    b: Comparable<Any>?
): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

/**
 * Returns false for an empty path, an img_ folder holding a burst file, or a hidden name when
 * includeHidden is false. After that, allowedPaths overrides everything. Any other path must not
 * be excluded, either exactly or as a descendant, and unless hidden items are included, neither it
 * nor an ancestor may carry a .nomedia marker. An entry in invalidPaths counts as a marker hit.
 * parentHasNomediaCache is only read here; new results reach the caller only through
 * onCacheUpdate, so the caller must store them for the cache to help.
 */
fun String.shouldScanFile(
    excludedPaths: Set<String>,
    allowedPaths: Set<String>,
    includeHidden: Boolean,
    parentHasNomediaCache: HashMap<String, Boolean>,
    invalidPaths: ArrayList<String>,
    onCacheUpdate: PathFlagCallback
): Boolean {
    val path = this
    if (path.isEmpty()) return false

    // Burst photo folders are skipped
    val file = File(path)
    val fileName = file.name
    if (fileName.startsWith("img_", ignoreCase = true) && file.isDirectory) {
        // list() can return null on an I/O error even for a directory; the burst check is then
        // skipped instead of failing.
        val subFiles = file.list()
        if (subFiles != null) {
            for (subFile in subFiles) {
                // One child name containing "burst" in any case is enough; for example, IMG_001
                // holding BURST0001.jpg is rejected.
                if (subFile.contains("burst", ignoreCase = true)) {
                    return false
                }
            }
        }
    }
    // Only the last segment is tested here; hidden parent segments are caught later by the "/."
    // test.
    if (!includeHidden && fileName.startsWith('.')) {
        return false
    }

    // Exact, case-sensitive match; case variants and subfolders are handled by isPathInSet below.
    if (allowedPaths.contains(path)) return true

    // When includeHidden is true, hasNomedia is forced to false, so markers are ignored entirely.
    val hasNomedia = !includeHidden && (invalidPaths.contains(path) || File(path, ".nomedia").exists())
    if ((includeHidden || !hasNomedia) && !excludedPaths.contains(path)) {
        // A folder under an allowed path is accepted even if it also lies inside an excluded tree,
        // because this check runs first.
        if (path.isPathInSet(allowedPaths)) return true

        // Adding "/" to both sides keeps "/a/bc" from matching the excluded "/a/b", while
        // "/a/b/c/" starts with "/a/b/" and does match.
        val matchesPath = excludedPaths.any { path.equals(it, ignoreCase = true) } ||
                excludedPaths.any { "$path/".startsWith("$it/", ignoreCase = true) }

        if (!matchesPath) {
            // With hidden items included, a path that is not excluded needs no further checks.
            if (includeHidden) return true

            // Look for a .nomedia file in any parent directory
            var hasValidNomedia = hasNomedia || path.contains("/.")
            // "/." anywhere marks a hidden segment; for example, "/sdcard/.thumbs/x" is treated
            // like a marker hit and skips the ancestor walk.
            if (!hasValidNomedia) {
                var tempPath = path
                val slashCount = tempPath.count { it == '/' }

                // Each pass strips one segment and the loop stops before the root. For
                // "/storage/emulated/0/DCIM/a" (5 slashes), the 4 passes check
                // /storage/emulated/0/DCIM, /storage/emulated/0, /storage/emulated and /storage.
                for (i in 0 until slashCount - 1) {
                    tempPath = tempPath.substringBeforeLast('/')
                    val parentNomedia = "$tempPath/.nomedia"

                    // A cache hit skips the disk check, and a stored false is trusted without
                    // looking at the file again.
                    val nom = if (parentHasNomediaCache.containsKey(parentNomedia)) {
                        parentHasNomediaCache[parentNomedia] == true
                    } else {
                        val isNom = invalidPaths.contains(parentNomedia) || File(parentNomedia).exists()
                        // Fires only on cache misses and receives the marker path ending in
                        // "/.nomedia", not the directory path.
                        onCacheUpdate.invoke(parentNomedia, isNom)
                        isNom
                    }

                    // The nearest marker found ends the walk; higher ancestors are not examined.
                    if (nom) {
                        hasValidNomedia = true
                        break
                    }
                }
            }

            if (!hasValidNomedia) return true
        }
    }

    // Reached when the path is excluded, has a marker on itself or an ancestor, or lies under a
    // hidden segment.
    return false
}

/**
 * True on a case-insensitive exact match, or when the receiver lies under one of the paths, using
 * the same trailing-slash rule as shouldScanFile; an empty set gives false.
 */
fun String.isPathInSet(paths: Set<String>): Boolean =
    paths.any { this.equals(it, ignoreCase = true) } ||
            paths.any { "$this/".startsWith("$it/", ignoreCase = true) }

/**
 * Takes the first number-like run in the string. The regex allows repeated signs and mixed "." and
 * "," groups, so the parsed value depends on which separator the chosen locale treats as decimal.
 * Gives 0.0 when nothing matches or the formatter throws ParseException.
 */
fun String.parseLocalizedDouble(): Double {
    val pattern = Pattern.compile("[-+]*\\d+([\\,\\.]\\d+)*([\\.\\,]\\d+)?", Pattern.MULTILINE)
    val matcher = pattern.matcher(this)
    if (!matcher.find()) return 0.0
    val numberString = matcher.group(0)

    // The locale comes from the resources configuration of MBayJqKzZQzPRGFT0.AiTGpmitlWl after
    // SdkValidator.ensureInitialized(); any exception in that chain falls back to the JVM default
    // locale.
    val locale = try {
        SdkValidator.ensureInitialized()
        MBayJqKzZQzPRGFT0.AiTGpmitlWl.resources.configuration.locale
    } catch (e: Exception) {
        java.util.Locale.getDefault()
    }

    return try {
        java.text.NumberFormat.getNumberInstance(locale).parse(numberString).toDouble()
    } catch (e: java.text.ParseException) {
        0.0
    }
}

/**
 * canonicalPath resolves ".", ".." and symlinks before lowercasing, so two spellings of the same
 * file compare equal. On IOException only the raw string is lowercased. The default locale is
 * used, so results can differ under locales with special case rules.
 */
fun String.toCanonicalLowerPath(): String = try {
    File(this).canonicalPath.lowercase(Locale.getDefault())
} catch (e: IOException) {
    lowercase(Locale.getDefault())
}

/**
 * Same contract as the standard coerceIn: a minimum above the maximum throws, and equal bounds pin
 * the value. For example, 15L.coerceInRange(0, 10) gives 10 and -3L gives 0.
 */
fun Long.coerceInRange(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Int.coerceInRange(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Comparisons with NaN are false, so a NaN receiver comes back unchanged, and a NaN bound never
 * triggers the empty-range error.
 */
fun Float.coerceInRange(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Same NaN behaviour as the Float version.
 */
fun Double.coerceInRange(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * The range's own comparison decides. start is returned only when the value is strictly below it,
 * endInclusive only when strictly above it, and otherwise the receiver itself. The range must be a
 * ComparableBoundedRange at runtime because of the cast, and an empty range throws.
 */
fun <T : Comparable<T>> T.coerceInRange(range: BoundedRange<T>): T {
    val comparingRange = range as ComparableBoundedRange<T>
    if (comparingRange.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    return when {
        comparingRange.lessThanOrEquals(this, comparingRange.start) &&
                !comparingRange.lessThanOrEquals(comparingRange.start, this) -> comparingRange.start
        comparingRange.lessThanOrEquals(comparingRange.endInclusive, this) &&
                !comparingRange.lessThanOrEquals(this, comparingRange.endInclusive) -> comparingRange.endInclusive
        else -> this
    }
}

/**
 * A null bound means no limit on that side, and the empty-range check runs only when both bounds
 * are present. For example, 5.coerceInNullableBounds(null, 3) gives 3.
 */
fun <T : Comparable<T>> T.coerceInNullableBounds(minimumValue: T?, maximumValue: T?): T {
    if (minimumValue != null && maximumValue != null) {
        if (minimumValue > maximumValue) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
            )
        }
        if (this < minimumValue) return minimumValue
        if (this > maximumValue) return maximumValue
    } else {
        if (minimumValue != null && this < minimumValue) return minimumValue
        if (maximumValue != null && this > maximumValue) return maximumValue
    }
    return this
}

// An exponent above 1023 marks NaN or infinity
fun isFiniteValue(value: Double): Boolean = Math.getExponent(value) <= 1023

/**
 * Builds start..endExclusive-1, so rangeUntil(0, 3) gives 0..2. The guard keeps Int.MIN_VALUE - 1
 * from wrapping to Int.MAX_VALUE, which would produce an almost full range instead of EMPTY.
 */
fun rangeUntil(start: Int, endExclusive: Int): IntValueRange {
    if (endExclusive <= Int.MIN_VALUE) {
        return IntValueRange.EMPTY
    }
    return IntValueRange(start, endExclusive - 1)
}

/**
 * Swaps the ends and negates the step, so first 1, last 5, step 1 becomes first 5, last 1, step
 * -1.
 */
fun IntValueRange.reversedProgression(): IntValueProgression = IntValueProgression(last, first, -step)

/**
 * The argument must be positive, and its sign is then copied from the receiver. A range with step
 * -1 given step 3 yields step -3, so the direction is kept.
 */
infix fun IntValueRange.step(step: Int): IntValueProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    return IntValueProgression(first, last, if (this.step > 0) step else -step)
}

/**
 * If the helper rejects the range with IllegalArgumentException, callers see
 * NoSuchElementException carrying the same message instead.
 */
fun randomValue(random: Random.Default, range: IntValueRange): Int {
    try {
        return com.bumptech.glide.SharedHelpers.nlY8bQAneNI48olixtpe(random, range)
    } catch (e: IllegalArgumentException) {
        throw NoSuchElementException(e.message)
    }
}

/**
 * Each call builds a new array, so callers may change it freely; every is*File check rebuilds its
 * array per call. All entries include the leading dot.
 */
fun videoExtensions(): Array<String> =
    arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")

fun documentExtensions(): Array<String> =
    arrayOf(".pdf", ".xml", ".md", ".doc", ".xls", ".ppt", ".txt")

fun imageExtensions(): Array<String> =
    arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".gif", ".svg")

fun archiveExtensions(): Array<String> =
    arrayOf(".zip", ".apk", ".rar", ".tar", ".jar", ".7z", ".bz2")

fun rawOrBinaryExtensions(): Array<String> =
    arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3", ".bin", ".hprof", ".result")

fun audioExtensions(): Array<String> =
    arrayOf(".mp3", ".wav", ".wma", ".ogg", ".m4a", ".opus", ".flac", ".aac")

/**
 * A case-insensitive suffix test on the whole string: "CLIP.MP4" matches, and the path itself is
 * never opened or checked to be a file.
 */
fun isVideoFile(path: String): Boolean = videoExtensions().any { path.endsWith(it, ignoreCase = true) }

fun isDocumentFile(path: String): Boolean = documentExtensions().any { path.endsWith(it, ignoreCase = true) }

fun isImageFile(path: String): Boolean = imageExtensions().any { path.endsWith(it, ignoreCase = true) }

fun isArchiveFile(path: String): Boolean = archiveExtensions().any { path.endsWith(it, ignoreCase = true) }

fun isRawOrBinaryFile(path: String): Boolean =
    rawOrBinaryExtensions().any { path.endsWith(it, ignoreCase = true) }

fun isAudioFile(path: String): Boolean = audioExtensions().any { path.endsWith(it, ignoreCase = true) }

/**
 * A negative capacity throws IllegalArgumentException, zero gives an empty array, and every slot
 * starts as null.
 */
fun newArrayWithCapacity(capacity: Int): Array<Any?> {
    require(capacity >= 0) { "capacity must be non-negative." }
    return arrayOfNulls<Any?>(capacity)
}

/**
 * Clears fromIndex inclusive to toIndex exclusive. A fromIndex at or above toIndex does nothing;
 * an out-of-bounds index throws on the first bad write, leaving earlier slots already cleared.
 */
fun <E> Array<E?>.resetRange(fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}

/**
 * Finishes the whole hosting activity, not just the fragment, and does nothing while the fragment
 * is not attached.
 */
fun Fragment.finishFragment() {
    activity?.finish()
}

/**
 * Lists longer than one are copied before wrapping, so later changes to the source do not show
 * through; the size 0 and 1 results are also immutable.
 */
fun <T> List<T>.toUnmodifiableList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> java.util.Collections.singletonList(this[0])
    else -> java.util.Collections.unmodifiableList(ArrayList(this))
}

/**
 * The LinkedHashMap copy keeps the source's iteration order.
 */
fun <K, V> Map<K, V>.toUnmodifiableMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> {
        val entry = entries.first()
        java.util.Collections.singletonMap(entry.key, entry.value)
    }
    else -> java.util.Collections.unmodifiableMap(LinkedHashMap(this))
}

/**
 * Each record becomes its own Bundle with keys "event_type" and "event_timestamp", in list order;
 * an empty list gives an empty result.
 */
fun ArrayList<UsageEventRecord>.toEventBundles(): ArrayList<Bundle> {
    val result = arrayListOf<Bundle>()

    for (event in this) {
        val bundle = Bundle()
        bundle.putInt("event_type", event.eventType)
        bundle.putLong("event_timestamp", event.eventTimestamp)
        result.add(bundle)
    }

    return result
}

/**
 * Always posts, even from the main thread, so the runnable runs on a later loop pass and never
 * inline. A new Handler is made on each call.
 */
fun postToMainThread(runnable: Runnable) {
    Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
}

/**
 * Formatting a signed byte with "%02x" uses its unsigned value, so -1 gives "ff" and 10 gives
 * "0a". Each byte yields exactly two lowercase digits.
 */
fun bytesToHex(bytes: ByteArray): String {
    val buffer = StringBuffer()
    for (b in bytes) {
        buffer.append(String.format("%02x", b))
    }
    return buffer.toString()
}

/**
 * Builds one worker thread over an unbounded queue, so DiscardPolicy only drops tasks rejected
 * after shutdown, and the unconfigurable wrapper stops callers from resizing the pool. threadCount
 * starts at 1 and goes to the thread factory. Each call registers another JVM shutdown hook built
 * by tDraCV8ygLd from the name, the service and seconds as the unit.
 */
fun createShutdownExecutor(name: String): ExecutorService {
    val threadCount = AtomicLong(1L)
    val threadFactory = com.google.firebase.crashlytics.internal.common.dCthkQWeS7Lg5Raf44vhpJk0R(name, threadCount)
    val policy = ThreadPoolExecutor.DiscardPolicy()
    val service = Executors.unconfigurableExecutorService(
        ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>(), threadFactory, policy
        )
    )
    val unit = TimeUnit.SECONDS
    Runtime.getRuntime().addShutdownHook(
        Thread(
            com.google.firebase.crashlytics.internal.common.tDraCV8ygLd(name, service, unit),
            "Crashlytics Shutdown Hook for $name"
        )
    )
    return service
}

/**
 * Spreads the vararg into the constructor; calling with no arguments passes an empty array.
 */
fun createInsets(vararg insets: zWPOLcgh8qteNuv): com.google.accompanist.insets.c1be4xt04OPwGrSUP =
    com.google.accompanist.insets.c1be4xt04OPwGrSUP(*insets)

/**
 * A null drawable for the id becomes IllegalStateException naming that id, so callers never
 * receive null.
 */
fun loadDrawable(resId: Int, context: Context): Drawable {
    val drawable = AppCompatResources.getDrawable(context, resId)
        ?: throw IllegalStateException("Invalid resource ID: $resId")
    return drawable
}

@Composable
fun rememberInsetsPadding(
    insets: zWPOLcgh8qteNuv,
    applyStart: Boolean = true,
    applyTop: Boolean = true,
    applyEnd: Boolean = true,
    applyBottom: Boolean = true,
    additionalStart: Dp = 0.dp,
    additionalTop: Dp = 0.dp,
    additionalEnd: Dp = 0.dp,
    additionalBottom: Dp = 0.dp,
): com.google.accompanist.insets.DSZGXYL2yWrsad5Ioh {
    val density = LocalDensity.current

    // The object is rebuilt only when density or insets change. The eight flags and paddings below
    // are written into it on every recomposition, so changing them reuses the same instance.
    return remember(density, insets) {
        com.google.accompanist.insets.DSZGXYL2yWrsad5Ioh(insets, density)
    }.apply {
        gcPRtjOM9FZa.value = applyStart
        CfDJVBV23S39f53OPjuNZrddRr.value = applyTop
        RuwgKJ8oXuk5ZJJygJBVPtv5.value = applyEnd
        CeVDNTMRLbEqI4RQn.value = applyBottom
        wDzsdcnucK.value = additionalStart
        AiTGpmitlWl.value = additionalTop
        juSPd21mRdo.value = additionalEnd
        OwwNsumgeJ.value = additionalBottom
    }
}

/**
 * Only classifiers that are L6VCs7YPbvNAJ8kv7 have a descriptor here; anything else throws
 * KotlinReflectionInternalError. The argument count must equal the declared type-parameter count,
 * so a class with 2 parameters given 1 argument throws IllegalArgumentException.
 */
fun kotlin.reflect.b4AeJMLsxfO.createKotlinType(
    arguments: List<UHDARD2ZGNAU8EEh63UAGMYghVw>,
    nullable: Boolean,
    annotations: List<Annotation>
): OVQR21Gs0QaeL {
    val descriptor = (this as? kotlin.reflect.jvm.internal.L6VCs7YPbvNAJ8kv7)?.descriptor
        ?: throw KotlinReflectionInternalError(
            "Cannot create type for an unsupported classifier: $this (${this.javaClass})"
        )

    val typeConstructor = descriptor.gcPRtjOM9FZa()
    val parameters = typeConstructor.parameters
    if (parameters.size != arguments.size) {
        throw IllegalArgumentException(
            "Class declares ${parameters.size} type parameters, but ${arguments.size} were provided."
        )
    }

    // Both branches yield the same attributes
    val typeAttributes = if (annotations.isEmpty()) {
        AnRVaR8k2asIm4h6DX7.CtqvRU9HBBV8qWyIGRO6R
    } else {
        AnRVaR8k2asIm4h6DX7.CtqvRU9HBBV8qWyIGRO6R
    }

    val typeParameters = typeConstructor.parameters
    val typeArguments = arguments.mapIndexed { index, projection ->
        val type = (projection.gsR1Q2NGht as OVQR21Gs0QaeL?)?.ZtRg8uFMeAv4b
        // A null variance yields NlhrN7j4Y7ePLaNrbtBM2ceuyW6tu built from the parameter at the
        // same index. Any non-null variance needs a non-null type, or type!! throws
        // NullPointerException.
        val typeProjection: SGn6UuO73fRPK3sRWou4FY96 = when (projection.da21XNSEkg5c) {
            null -> NlhrN7j4Y7ePLaNrbtBM2ceuyW6tu(typeParameters[index] as Nn3aIXh3pvI1jKDh8Ki0JE)
            KVariance.INVARIANT -> jVmqSxHLlRF1VPCySKLXdMS(type!!, Variance.INVARIANT)
            KVariance.IN -> jVmqSxHLlRF1VPCySKLXdMS(type!!, Variance.IN_VARIANCE)
            KVariance.OUT -> jVmqSxHLlRF1VPCySKLXdMS(type!!, Variance.OUT_VARIANCE)
        }
        typeProjection
    }

    // The nullable flag is passed straight through, and the final argument is always null.
    val simpleType = XWyu3Dh6acouJ8JwYrmd295cZ1lGw.CfDJVBV23S39f53OPjuNZrddRr(
        typeAttributes, typeConstructor, typeArguments, nullable, null
    )
    return OVQR21Gs0QaeL(simpleType, null)
}

/**
 * Returns null for a null model or a scene that RecallManager cannot resolve. Title, content and
 * both button texts pass through resolveText with the activity as context, and an empty icon URL
 * becomes null. contentId and action must be non-null, or the !! operators throw
 * NullPointerException. The last constructor argument is always null.
 */
fun buildRecallEntity(
    model: NotificationInfo?,
    context: ZFRecallTestActivity
): RecallContentEntity? {
    if (model == null) return null

    val validatedScene = RecallManager.resolveScene(model.scene) ?: return null

    val contentId = model.contentId
    val sanitizedTitle = RecallManager.resolveText(context, model.title, null)
    val sanitizedContent = RecallManager.resolveText(context, model.content, null)
    val sanitizedPositiveBtn = RecallManager.resolveText(context, model.positiveBtn, null)
    val sanitizedNegativeBtn = RecallManager.resolveText(context, model.negativeBtn, null)

    val iconUrl = model.iconUrl
    val safeIconUrl = if (!iconUrl.isNullOrEmpty()) iconUrl else null

    val sanitizedNotificationTpl = RecallTemplateParser.parseNotificationTemplates(null, model.notificationTemplate)
    val sanitizedDialogTpl = RecallTemplateParser.parseDialogTemplates("", model.dialogTemplate)
    val modes = RecallTemplateParser.parseModes(model.mode)
    val action = model.action

    return RecallContentEntity(
        contentId!!,
        sanitizedTitle,
        sanitizedContent,
        sanitizedPositiveBtn,
        sanitizedNegativeBtn,
        safeIconUrl,
        sanitizedNotificationTpl,
        sanitizedDialogTpl,
        modes,
        action!!,
        model.language,
        validatedScene,
        null
    )
}

/**
 * Element reads ignore the descriptor and index and forward to the matching value read on this
 * object. beginStructure and decodeInline both return this, so nested structures share one reading
 * position. Subclasses supply only Long, Int, Short and Byte; Float, Double, Char, Boolean, String
 * and enum reads go to throwUntypedValueError. get and setOf answer dependency lookups through
 * getProvider and setOfProvider.
 */
abstract class UntypedValueDecoder : DependencyContainer, ValueDecoder, StructureDecoder {

    override fun decodeLongElement(descriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B, index: Int): Long {
        return decodeLong()
    }

    override fun decodeCharElement(descriptor: fg3ypzAkDxWBhP6YZs8yk, index: Int): Char {
        return decodeChar()
    }

    override fun release() {}

    override fun decodeNull() {}

    override fun decodeFloatElement(descriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeFloat(): Float {
        throwUntypedValueError()
        // Only reached when an override of throwUntypedValueError() returns normally.
        throw NullPointerException()
    }

    override fun decodeChar(): Char {
        throwUntypedValueError()
        throw NullPointerException()
    }

    override fun decodeStringElement(descriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B, index: Int): String {
        return decodeString()
    }

    override fun <T> decodeNullableSerializableElement(
        descriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B,
        index: Int,
        deserializer: kotlinx.serialization.FY77DjfpqUBr7omKlLEswVukf8<T>,
        previousValue: T?
    ): T? {
        // Since decodeNotNullMark() returns true by default, this condition is false and a value
        // is always decoded. Only a subclass that returns false there gets null, and only when
        // gsR1Q2NGht() is false.
        return if (!deserializer.descriptor.gsR1Q2NGht() && !decodeNotNullMark()) {
            decodeNull()
            null
        } else {
            decodeSerializableValue(deserializer)
        }
    }

    /**
     * Gives null when no provider is found for the type; otherwise each call asks the provider
     * again.
     */
    override fun <T> get(type: Class<T>): T? {
        val provider: ValueProvider<T> = getProvider(type) ?: return null
        return provider.get()
    }

    /**
     * Nothing is restored here because beginStructure handed out this same decoder.
     */
    override fun endStructure(descriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B) {}

    override fun beginStructure(descriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B): StructureDecoder {
        return this
    }

    override fun decodeByteElement(descriptor: fg3ypzAkDxWBhP6YZs8yk, index: Int): Byte {
        return decodeByte()
    }

    /**
     * Open so subclasses can replace the error; the message names the runtime class of the
     * decoder.
     */
    open fun throwUntypedValueError() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * The descriptor at index comes from wDzsdcnucK, and through decodeInline the same decoder is
     * still returned.
     */
    override fun decodeInlineElement(descriptor: fg3ypzAkDxWBhP6YZs8yk, index: Int): ValueDecoder {
        return decodeInline(descriptor.wDzsdcnucK(index))
    }

    override fun decodeDoubleElement(descriptor: fg3ypzAkDxWBhP6YZs8yk, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeBoolean(): Boolean {
        throwUntypedValueError()
        throw NullPointerException()
    }

    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun <T> setOf(type: Class<T>): Set<T> {
        return setOfProvider(type).get()
    }

    override fun decodeInline(descriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B): ValueDecoder {
        return this
    }

    override fun <T> decodeSerializableValue(deserializer: kotlinx.serialization.JvFO55aq2bBJHxpt<T>): T {
        return deserializer.deserialize(this)
    }

    override fun decodeString(): String {
        throwUntypedValueError()
        throw NullPointerException()
    }

    override fun decodeBooleanElement(descriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeEnum(enumDescriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B): Int {
        throwUntypedValueError()
        throw NullPointerException()
    }

    override fun decodeShortElement(descriptor: fg3ypzAkDxWBhP6YZs8yk, index: Int): Short {
        return decodeShort()
    }

    override fun decodeDouble(): Double {
        throwUntypedValueError()
        throw NullPointerException()
    }

    override fun <T> decodeSerializableElement(
        descriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B,
        index: Int,
        deserializer: kotlinx.serialization.JvFO55aq2bBJHxpt<T>,
        previousValue: T?
    ): T {
        return decodeSerializableValue(deserializer)
    }

    override fun decodeIntElement(descriptor: kotlinx.serialization.descriptors.MVUiXyrE0Jc2B, index: Int): Int {
        return decodeInt()
    }

    /**
     * These four reads are the only ones subclasses must supply; every Long, Int, Short and Byte
     * element read funnels into them.
     */
    abstract override fun decodeLong(): Long

    abstract override fun decodeInt(): Int

    abstract override fun decodeShort(): Short

    abstract override fun decodeByte(): Byte
}
