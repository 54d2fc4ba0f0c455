/*
 * Provides app-wide top-level helpers: a byte-to-text cipher pair, coroutine construction and
 * interception helpers, mediation AdError factories, a MediaStore uri check, sRGB-aware ARGB color
 * blending and NaN-checked rounding. encryptAesText Base64-encodes its input, pads it with spaces
 * to a multiple of 32 chars and runs each 16-byte block through AES round steps. decryptAesText
 * undoes those steps, trims the padding and Base64-decodes. Each call builds its own AesCipher
 * with a key derived from the same fixed hex text, so the two pair only with each other and keep
 * no cipher state between calls. The coroutine helpers return continuations that are created but
 * not yet resumed, so the caller must resume them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("FY77DjfpqUBr7omKlLEswVukf8")

package com.bumptech.glide

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import callbacks.OneArgFunction
import callbacks.TwoArgFunction
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.google.android.gms.ads.AdError
import crypto.AesCipher
import crypto.Base64Codec
import graphics.ColorMath
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$1` as CreatedCoroutine
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$2` as CreatedCoroutineWithContext
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3` as CreatedCoroutineWithValue
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4` as CreatedCoroutineWithValueAndContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.pow
import kotlinx.coroutines.sync.MutexImpl
import markers.MarkerToken
import media.AppContextHolder

@JvmField
val cipherState = AppContextHolder(4)

@JvmField
val noOwner = MarkerToken("NO_OWNER", 9, 0)

@JvmField
val alreadyLockedByOwner = MarkerToken("ALREADY_LOCKED_BY_OWNER", 9, 0)

@JvmField
val pageAdsState = NotificationViewModel(19)

/**
 * Processes only data.size / 16 whole blocks, so trailing bytes leave zeros in decryptedPlain that
 * the later trim removes. An empty input yields an empty array.
 */
fun decryptAesText(
    data: ByteArray,
): ByteArray {
    val cipher = AesCipher()
    // Uses the hex form of the double's raw IEEE 754 bits as key material, and encryptAesText uses
    // the identical value, which is what lets the two round-trip.
    val hexText = java.lang.Long.toHexString(java.lang.Double.doubleToLongBits(677398.89548))

    // derive the key from the hex text
    val aesKey = AesCipher.deriveKey(hexText)
    cipher.setKey(aesKey)

    // decrypt every complete 16-byte block
    val chunkSize = 16
    val blockCount = data.size / chunkSize
    val length = data.size
    // Sized to the whole input, so the write index chunkStart + i never overruns.
    val decryptedPlain = ByteArray(length)
    var block = ByteArray(chunkSize)
    var blockIndex = 0
    while (blockIndex < blockCount) {
        val chunkStart = blockIndex * chunkSize
        System.arraycopy(data, chunkStart, block, 0, chunkSize)
        val state = ByteArray(16)
        val temp = ByteArray(16)
        if (block.size != 16) {
            throw IllegalArgumentException("Incorrect ciphertext length")
        }
        val firstKey = cipher.decryptKeys[0]
        // Initial AddRoundKey with the first decryption key.
        for (i in 0 until 16) {
            state[i] = (block[i].toInt() xor firstKey[i].toInt()).toByte()
        }
        val rounds = cipher.rounds
        val invSBox = AesCipher.invSBox
        val shifts = AesCipher.shiftOffsets
        for (round in 1 until rounds) {
            // only even rounds transform the state
            if (round % 2 != 1) {
                val roundKey = cipher.decryptKeys[round]
                for (i in 0 until 16) {
                    // Inverse row shift done by index arithmetic: each byte is read from a
                    // position moved back by four times its row's offset, and the +16 keeps the
                    // index non-negative before % 16.
                    temp[i] = state[(i + 16 - shifts[i % 4] * 4) % 16]
                }
                for (i in 0 until 16) {
                    // The "and 0xff" turns the signed byte into an S-box index from 0 to 255.
                    state[i] = invSBox[temp[i].toInt() and 0xff]
                }
                for (i in 0 until 16) {
                    temp[i] = (state[i].toInt() xor roundKey[i].toInt()).toByte()
                }
                // InvMixColumns with the 14/11/13/9 coefficients, reading temp and writing state
                // so no column input is overwritten mid-calculation.
                for (column in 0 until 4) {
                    val i0 = column * 4
                    val i1 = i0 + 1
                    val i2 = i0 + 2
                    val i3 = i0 + 3
                    state[i0] = (AesCipher.gfMultiply(14, temp[i0]) xor
                            AesCipher.gfMultiply(11, temp[i1]) xor
                            AesCipher.gfMultiply(13, temp[i2]) xor
                            AesCipher.gfMultiply(9, temp[i3])).toByte()
                    state[i1] = (AesCipher.gfMultiply(9, temp[i0]) xor
                            AesCipher.gfMultiply(14, temp[i1]) xor
                            AesCipher.gfMultiply(11, temp[i2]) xor
                            AesCipher.gfMultiply(13, temp[i3])).toByte()
                    state[i2] = (AesCipher.gfMultiply(13, temp[i0]) xor
                            AesCipher.gfMultiply(9, temp[i1]) xor
                            AesCipher.gfMultiply(14, temp[i2]) xor
                            AesCipher.gfMultiply(11, temp[i3])).toByte()
                    state[i3] = (AesCipher.gfMultiply(11, temp[i0]) xor
                            AesCipher.gfMultiply(13, temp[i1]) xor
                            AesCipher.gfMultiply(9, temp[i2]) xor
                            AesCipher.gfMultiply(14, temp[i3])).toByte()
                }
            }
        }
        // The final steps skip column mixing, mirroring encryptAesText's last round, which also
        // omits it.
        val lastKey = cipher.decryptKeys[rounds]
        for (i in 0 until 16) {
            temp[i] = state[(i + 16 - shifts[i % 4] * 4) % 16]
        }
        for (i in 0 until 16) {
            temp[i] = invSBox[temp[i].toInt() and 0xff]
        }
        for (i in 0 until 16) {
            state[i] = (temp[i].toInt() xor lastKey[i].toInt()).toByte()
        }
        for (i in 0 until 16) {
            decryptedPlain[chunkStart + i] = state[i]
        }
        blockIndex++
        block = state
    }

    // bytes to chars, then remove padding the way String.trim() does
    val sb = StringBuffer()
    for (b in decryptedPlain) {
        // Maps signed bytes to 0..255 so each char code equals the unsigned byte value, e.g. -61
        // becomes 195, and any code above 127 later fails the Base64 check.
        val reUnsignByte = if (b < 0) 256 + b else b.toInt()
        sb.append(reUnsignByte.toChar())
    }

    // Strips leading and trailing chars with code up to 32, which removes both the space padding
    // added by encryptAesText and zero bytes left by an unprocessed tail.
    val trimText = sb.toString().trim { it <= ' ' }

    // Base64 decoding
    val chars = trimText.toCharArray()
    var inputLength = chars.size
    // Checked after trimming but before the '=' removal, so the padded text must still be a whole
    // number of 4-char groups.
    if (inputLength % 4 != 0) {
        throw IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.")
    }
    while (inputLength > 0 && chars[inputLength - 1] == '=') {
        inputLength--
    }
    // Example: 8 chars ending in one '=' give inputLength 7 and outputLength 7 * 3 / 4 = 5.
    val outputLength = inputLength * 3 / 4
    val output = ByteArray(outputLength)
    var outIndex = 0
    var inIndex = 0
    while (inIndex < inputLength) {
        val c0 = chars[inIndex++]
        val c1 = chars[inIndex++]
        // Missing chars of the last group are read as 'A', which decodes to zero bits and adds
        // nothing; in the example, the second group reads three real chars and one 'A'.
        val c2 = if (inIndex < inputLength) chars[inIndex++] else 'A'
        val c3 = if (inIndex < inputLength) chars[inIndex++] else 'A'
        if (c0.code > 127 || c1.code > 127 || c2.code > 127 || c3.code > 127) {
            throw IllegalArgumentException("Illegal character in Base64 encoded data.")
        }
        val decodeTable = Base64Codec.decodeTable
        val b0 = decodeTable[c0.code].toInt()
        val b1 = decodeTable[c1.code].toInt()
        val b2 = decodeTable[c2.code].toInt()
        val b3 = decodeTable[c3.code].toInt()
        // Negative table entries mark chars outside the Base64 alphabet.
        if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
            throw IllegalArgumentException("Illegal character in Base64 encoded data.")
        }
        // Splits the 24 bits of the four 6-bit values into three bytes.
        val second = ((b1 and 0xf) shl 4) or (b2 ushr 2)
        val third = ((b2 and 3) shl 6) or b3
        output[outIndex++] = ((b0 shl 2) or (b1 ushr 4)).toByte()
        // The outIndex checks stop at outputLength, so in the example the second group writes only
        // bytes 3 and 4.
        if (outIndex < outputLength) {
            output[outIndex++] = second.toByte()
        }
        if (outIndex < outputLength) {
            output[outIndex++] = third.toByte()
        }
    }
    return output
}

/**
 * Builds a continuation that, once resumed, runs block with receiver and reports its result to
 * completion. A BaseContinuationImpl block supplies a fresh instance through create. Any other
 * block is wrapped, and the wrapper without a stored context is chosen when the completion's
 * context is EmptyCoroutineContext.
 */
fun startCoroutineWithValue(
    block: TwoArgFunction,
    receiver: Any?,
    completion: Continuation<Any?>
): Continuation<Unit> {
    return if (block is BaseContinuationImpl) {
        block.create(receiver, completion)
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext)
            CreatedCoroutineWithValue(completion, block, receiver)
        else
            CreatedCoroutineWithValueAndContext(completion, context, block, receiver)
    }
}

/**
 * Builds an AdError with the given code and message under this mediation domain string;
 * createPangleError differs only in its domain.
 */
fun createPangleAdError(code: Int, message: String): AdError =
    AdError(code, message, "com.google.ads.mediation.pangle")

/**
 * Whether the uri is a content uri of the media store.
 */
fun Uri?.isMediaStoreContentUri(): Boolean {
    return this != null
            && ContentResolver.SCHEME_CONTENT == this.scheme
            && MediaStore.AUTHORITY == this.authority
}

// 扩展：sRGB 和线性空间互转
fun Float.srgbToLinear(): Float = if (this <= 0.04045f) this / 12.92f else ((this + 0.055f) / 1.055f).pow(2.4f)
/**
 * Inverse of srgbToLinear, with a linear segment below 0.0031308. Example: 0.5 goes to about 0.214
 * through srgbToLinear and comes back to about 0.5 here.
 */
fun Float.linearToSrgb(): Float = if (this <= 0.0031308f) this * 12.92f else (this.toDouble().pow((1 / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()

/**
 * Mixes the color channels in linear light through ColorMath.interpolate and the alpha channel
 * directly. Equal colors and out-of-range progress return an input color unchanged, avoiding a
 * lossy conversion round-trip.
 */
fun blendColor(progress: Float, startColor: Int, endColor: Int): Int {
    // 1. 短路：颜色相同或进度越界时直接返回
    if (startColor == endColor) return startColor
    if (progress <= 0f) return startColor
    if (progress >= 1f) return endColor
    
    // 2. sRGB -> Linear 转换
    var rA = (((startColor shr 16) and 0xFF) / 255f).srgbToLinear()
    var gA = (((startColor shr 8) and 0xFF) / 255f).srgbToLinear()
    var bA = ((startColor and 0xFF) / 255f).srgbToLinear()
    // "shr 24" keeps the sign of opaque colors such as 0xFF000000, which are negative ints, so
    // "and 0xFF" is needed to get 255.
    val aA = ((startColor shr 24) and 0xFF) / 255f
    
    var rB = (((endColor shr 16) and 0xFF) / 255f).srgbToLinear()
    var gB = (((endColor shr 8) and 0xFF) / 255f).srgbToLinear()
    var bB = ((endColor and 0xFF) / 255f).srgbToLinear()
    val aB = ((endColor shr 24) and 0xFF) / 255f
    
    // 3. 在线性空间进行混合
    rB = ColorMath.interpolate(rB, rA, progress, rA)
    gB = ColorMath.interpolate(gB, gA, progress, gA)
    bB = ColorMath.interpolate(bB, bA, progress, bA)
    
    // 4. Linear -> sRGB 转换并缩放到 0~255
    rB = rB.linearToSrgb() * 255f
    gB = gB.linearToSrgb() * 255f
    bB = bB.linearToSrgb() * 255f
    
    // 5. Alpha 不做转换，直接插值
    val aOut = ColorMath.interpolate(aB, aA, progress, aA) * 255f

    // Rounds each channel back to an integer and repacks it; an alpha of 255 shifted left by 24
    // sets the sign bit, giving the usual negative Int for opaque colors.
    return (Math.round(aOut) shl 24) or
           (Math.round(rB) shl 16) or
           (Math.round(gB) shl 8) or
           Math.round(bB)
}

/**
 * Throws on NaN and clamps values outside Int range first, because Math.round(Double) returns a
 * Long; e.g. 3.0e9 gives Int.MAX_VALUE. Halves round up: 2.5 gives 3 and -2.5 gives -2.
 */
inline fun Double.roundToInt(): Int {
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return if (this > Int.MAX_VALUE) Int.MAX_VALUE
    else if (this < Int.MIN_VALUE) Int.MIN_VALUE else Math.round(this).toInt()
}

/**
 * Receiver-less counterpart of startCoroutineWithValue, with the same choice between create and
 * the two wrappers.
 */
fun createCoroutineFrom(
    block: OneArgFunction,
    completion: Continuation<Any?>
): Continuation<Unit> {
    return if (block is BaseContinuationImpl) {
        block.create(completion)
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            CreatedCoroutine(completion, block)
        } else {
            CreatedCoroutineWithContext(completion, context, block)
        }
    }
}

/**
 * Example: -7 gives -1, 0 gives 0 and 42 gives 1.
 */
inline fun Int.signum(): Int = if (this < 0) -1 else if (this > 0) 1 else 0

/**
 * Each 16-char slice of the padded Base64 text becomes one cipher block, so the output length
 * equals the padded text length. An empty input produces no padding and no block, and returns an
 * empty array.
 */
fun encryptAesText(
    data: ByteArray,
): ByteArray {
    val cipher = AesCipher()
    val text = java.lang.Long.toHexString(java.lang.Double.doubleToLongBits(677398.89548))

    // derive the key from the hex text
    val aesKey = AesCipher.deriveKey(text)
    cipher.setKey(aesKey)

    // Base64 encoding of the input data
    val length = data.size
    // Counts the Base64 chars that carry data, without '=' padding, while the array is rounded up
    // to whole 4-char groups. Example: 5 bytes give encodedLength (20 + 2) / 3 = 7 in an 8-char
    // array, so the last char is '='.
    val encodedLength = (length * 4 + 2) / 3
    val encodeChars = CharArray((length + 2) / 3 * 4)
    var outIndex = 0
    var inIndex = 0
    while (inIndex < length) {
        val b0 = data[inIndex++].toInt() and 0xff
        // Missing bytes of the last group are read as 0 so the bit shifts stay defined, and the
        // encodedLength checks below turn their positions into '='.
        val b1 = if (inIndex < length) data[inIndex++].toInt() and 0xff else 0
        val b2 = if (inIndex < length) data[inIndex++].toInt() and 0xff else 0
        val encodeTable = Base64Codec.encodeTable
        encodeChars[outIndex++] = encodeTable[b0 ushr 2]
        encodeChars[outIndex++] = encodeTable[((b0 and 3) shl 4) or (b1 ushr 4)]
        encodeChars[outIndex] = if (outIndex < encodedLength) encodeTable[((b1 and 0xf) shl 2) or (b2 ushr 6)] else '='
        outIndex++
        encodeChars[outIndex] = if (outIndex < encodedLength) encodeTable[b2 and 0x3f] else '='
        outIndex++
    }

    // pad the text with spaces to a multiple of 32 chars
    var base64Text = String(encodeChars)
    // Padding to 32 chars always gives an even count of 16-byte blocks; the 8 chars of the 5-byte
    // example become 32 chars, which is two blocks.
    while (base64Text.length % 32 != 0) {
        base64Text += " "
    }

    // encrypt every 16-char block
    val chunkSize = 16
    val cipherBytes = ByteArray(base64Text.length)
    for (chunkIndex in 0 until base64Text.length / chunkSize) {
        val chunkStart = chunkIndex * chunkSize
        val chunkEnd = chunkStart + chunkSize

        val chunk = base64Text.substring(chunkStart, chunkEnd)
        val chunkLength = chunk.length
        val encodeBytes = ByteArray(chunkLength)
        for (j in 0 until chunk.length) {
            // Base64 chars and spaces are ASCII, so each char code fits in one byte unchanged.
            encodeBytes[j] = chunk[j].code.toByte()
        }
        val state = ByteArray(16)
        val temp = ByteArray(16)
        if (chunkLength != 16) {
            throw IllegalArgumentException("Incorrect plaintext length")
        }
        val firstKey = cipher.encryptKeys[0]
        // Initial AddRoundKey with the first encryption key.
        for (i in 0 until 16) {
            state[i] = (encodeBytes[i].toInt() xor firstKey[i].toInt()).toByte()
        }
        val rounds = cipher.rounds
        val shifts = AesCipher.shiftOffsets
        val sBox = AesCipher.sBox
        for (round in 1 until rounds) {
            // only even rounds transform the state
            if (round % 2 != 1) {
                val roundKey = cipher.encryptKeys[round]
                for (i in 0 until 16) {
                    // SubBytes, then a row shift by index in which each target reads from four
                    // times its row's offset further on, wrapping with % 16; this mirrors the
                    // backward index in decryptAesText.
                    temp[i] = sBox[state[i].toInt() and 0xff]
                }
                for (i in 0 until 16) {
                    state[i] = temp[(shifts[i % 4] * 4 + i) % 16]
                }
                // MixColumns with the 2/3/1/1 coefficients rotated per row, writing into temp
                // before the round key is XORed back into state.
                for (column in 0 until 4) {
                    val i0 = column * 4
                    val i1 = i0 + 1
                    val i2 = i0 + 2
                    val i3 = i0 + 3
                    temp[i0] = (AesCipher.gfMultiply(2, state[i0]) xor
                            AesCipher.gfMultiply(3, state[i1]) xor
                            state[i2].toInt() xor
                            state[i3].toInt()).toByte()
                    temp[i1] = (AesCipher.gfMultiply(2, state[i1]) xor
                            state[i0].toInt() xor
                            AesCipher.gfMultiply(3, state[i2]) xor
                            state[i3].toInt()).toByte()
                    temp[i2] = (state[i0].toInt() xor
                            state[i1].toInt() xor
                            AesCipher.gfMultiply(2, state[i2]) xor
                            AesCipher.gfMultiply(3, state[i3])).toByte()
                    temp[i3] = (AesCipher.gfMultiply(3, state[i0]) xor
                            state[i1].toInt() xor
                            state[i2].toInt() xor
                            AesCipher.gfMultiply(2, state[i3])).toByte()
                }
                for (i in 0 until 16) {
                    state[i] = (temp[i].toInt() xor roundKey[i].toInt()).toByte()
                }
            }
        }
        // Last round: S-box, row shift and key XOR without MixColumns, which the final steps of
        // decryptAesText undo in reverse order.
        val lastKey = cipher.encryptKeys[rounds]
        for (i in 0 until 16) {
            state[i] = sBox[state[i].toInt() and 0xff]
        }
        for (i in 0 until 16) {
            temp[i] = state[(shifts[i % 4] * 4 + i) % 16]
        }
        for (i in 0 until 16) {
            state[i] = (temp[i].toInt() xor lastKey[i].toInt()).toByte()
        }
        for (i in 0 until 16) {
            cipherBytes[chunkStart + i] = state[i]
        }
    }

    // return encrypted raw bytes
    return cipherBytes
}

/**
 * Math.round(Float) already returns an Int and saturates at its bounds, so only NaN needs a check.
 */
inline fun Float.roundToInt(): Int {
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

/**
 * Math.round(Double) saturates at the Long bounds, so again only NaN is rejected.
 */
inline fun Double.roundToLong(): Long {
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

fun createPangleError(i: Int, message: String): AdError {
    return AdError(i, message, "com.pangle.ads")
}

/**
 * The false argument is MutexImpl's initial locked flag, so the mutex starts unlocked.
 */
fun createMutex(): MutexImpl = MutexImpl(false)

/**
 * A ContinuationImpl is routed through its context's ContinuationInterceptor and caches the
 * result, while any other continuation is returned as it is.
 */
fun Continuation<Any?>.interceptedContinuation(): Continuation<Any?> =
    (this as? ContinuationImpl)?.intercepted() ?: this
