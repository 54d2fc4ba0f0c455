/*
 * Bundles several unrelated callbacks in one class whose only state is the kind code
 * ZtRg8uFMeAv4b, which getType and wDzsdcnucK read to pick their behaviour. One group of members
 * serves Glide: a source encode strategy, a file opener that returns a FileInputStream and later
 * closes it, a writer that puts ByteBuffer or GIF raw bytes into a file, and a factory for
 * Uri-to-InputStream loaders. Others turn a Facebook profile JSON into a Profile and start the
 * app-usage screen. The companion lazily creates one shared app-context holder and builds a fixed
 * ad configuration.
 */
package com.google.common.reflect

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.util.Log

import appcontext.AppContextHolder
import appusage.AppUsageState
import cache.DiskCache
import cleanup.Clearable
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.TZ79Uc2givnDT884Xs837BgmxIyL7
import com.facebook.FacebookException
import com.facebook.Profile
import com.velvatra.fileclean.zen.function.ads.AdConfigEntity
import com.velvatra.fileclean.zen.function.appusage.ZFAppUsageActivity
import gif.GifDrawable
import gifdecoder.StandardGifDecoder
import load.Encoder
import load.Key
import load.Options
import load.ResourceEncoder
import model.FileOpener
import model.ModelLoader
import model.ModelLoaderFactory
import model.ModelLoaderWrapper
import model.MultiModelLoaderFactory
import typing.TypeProvider
import util.ByteBufferUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Objects

import org.json.JSONObject

/**
 * ZtRg8uFMeAv4b is the kind code; this primary constructor stores any value unchanged, unlike the
 * secondary one.
 */
class tDraCV8ygLd(@JvmField var ZtRg8uFMeAv4b: Int) : TypeProvider, AppUsageState, Encoder, ModelLoaderFactory, FileOpener, com.bumptech.glide.load.resource.bitmap.FcQxyJOyJALpNVBzzLUOE6E9LsVX, ResourceEncoder, DiskCache, com.facebook.internal.jz0hpmzScAbZ846t71nHaJQD6vXP, Clearable {

    /**
     * Keeps kind only when it is in the listed set, otherwise stores 1; for example 22 stays 22
     * but 13 becomes 1, so the kind-13 ByteBuffer branch in wDzsdcnucK is reachable only through
     * the primary constructor.
     */
    constructor(kind: Int, kindMod: Int) :
        this(when(kind) {
            2, 3, 4, 5, 6, 7, 8, 22, 23, 24, 26, 27, 28, 29 -> kind
            else ->1 // Defaulting to 1 if kind doesn't match any of the above
        })

    override fun AiTGpmitlWl(profile: JSONObject) {
        // With the null fallback a missing "id" gives null, and the profile is then dropped
        // without saving anything.
        val id = profile.optString("id", null) ?: return
        // A missing "link" leaves the Uri null instead of parsing an empty string.
        val linkUri = profile.optString("link", null).let { if (it != null) Uri.parse(it) else null }
        // The name fields have no fallback, so any missing one becomes an empty string rather than
        // null.
        val newProfile = Profile(
            id,
            profile.optString("first_name"),
            profile.optString("middle_name"),
            profile.optString("last_name"),
            profile.optString("name"),
            linkUri
        )
        com.facebook.SharedFileLock.gcPRtjOM9FZa().CfDJVBV23S39f53OPjuNZrddRr(newProfile, true)
    }

    override fun CeVDNTMRLbEqI4RQn(options: Options): EncodeStrategy {
        // Returns SOURCE whatever the options hold.
        return EncodeStrategy.SOURCE
    }

    override fun CfDJVBV23S39f53OPjuNZrddRr(bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.b4AeJMLsxfO?) {}

    /**
     * Expects the InputStream opened by juSPd21mRdo; any other type fails the cast with
     * ClassCastException.
     */
    @Throws(IOException::class)
    override fun CtqvRU9HBBV8qWyIGRO6R(data: Any) {
        (data as InputStream).close()
    }

    override fun OwwNsumgeJ() {}

    /**
     * The new-task flag lets this start the activity from a Context that is not an Activity, such
     * as the application context.
     */
    fun PIp0kAC6RTNwfQ28bcwJIj(context: Context, source: String, isFromRecall: Boolean, isFromRecommend: Boolean) {
        val intent = Intent(context, ZFAppUsageActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(268435456)
        intent.putExtra("source", source)
        intent.putExtra("key_is_from_recall", isFromRecall)
        intent.putExtra("key_is_from_recommend", isFromRecommend)
        context.startActivity(intent)
    }

    override fun RuwgKJ8oXuk5ZJJygJBVPtv5(key: Key?): File? {
        // Reports a cache miss for every key by returning null.
        return null
    }

    override fun ZtRg8uFMeAv4b(exception: FacebookException?) {
        val creator: Parcelable.Creator<Profile> = Profile.CREATOR

        Objects.toString(exception)
    }

    override fun da21XNSEkg5c(): Class<*> {
        // Matches the stream type opened by juSPd21mRdo and closed by CtqvRU9HBBV8qWyIGRO6R.
        return InputStream::class.java
    }

    override fun gcPRtjOM9FZa() {
    }

    override fun getType(): kotlin.reflect.jvm.internal.impl.types.eeo2KTVYwg {
        // Every kind, listed or not, ends in IllegalStateException.
        when (ZtRg8uFMeAv4b) {
            0 -> throw IllegalStateException("This method should not be called")
            1 -> throw IllegalStateException("This method should not be called")
        }
        throw IllegalStateException("This method should not be called") // Handle other kind values
    }

    override fun gsR1Q2NGht(key: Key?, writer: com.bumptech.glide.load.engine.MBayJqKzZQzPRGFT0) {
    }

    /**
     * A missing or unreadable file raises FileNotFoundException to the caller.
     */
    @Throws(FileNotFoundException::class)
    override fun juSPd21mRdo(file: File): Any {
        return FileInputStream(file)
    }

    override fun wDzsdcnucK(data: Any, file: File, options: Options): Boolean {
        // Holds 1 after a successful write and 0 after a failure, and the return turns it into a
        // boolean.
        var written = 0
        when (ZtRg8uFMeAv4b) {
            // Kind 13 treats data as a ByteBuffer; every other kind expects a wrapped GifDrawable.
            13 -> {
                val byteBuffer = data as ByteBuffer
                // Only IOException is caught and mapped to false; other exceptions propagate.
                written = try {
                    ByteBufferUtil.writeToFile(byteBuffer, file)
                    1
                } catch (e: IOException) {
                    val isLoggable = Log.isLoggable("ByteBufferEncoder", 3)
                    0
                }
            }
            else -> {
                val drawable = (data as TZ79Uc2givnDT884Xs837BgmxIyL7).da21XNSEkg5c() as GifDrawable
                written = try {
                    // asReadOnlyBuffer shares the bytes but has its own position, so writing
                    // leaves the decoder's buffer position unchanged.
                    ByteBufferUtil.writeToFile(
                        (drawable.state.frameLoader.gifDecoder as StandardGifDecoder).rawData.asReadOnlyBuffer(),
                        file
                    )
                    1
                } catch (e: IOException) {
                    val isLoggable = Log.isLoggable("GifEncoder", 5)
                    0
                }
            }
        }
        return written != 0
    }

    override fun yd1XBNNFZKeV2cD(factory: MultiModelLoaderFactory): ModelLoader {
        // Asks the factory for a Uri-to-InputStream loader and wraps it together with 0.
        return ModelLoaderWrapper(
            factory.build(
                Uri::class.java, InputStream::class.java
            ), 0
        )
    }

    companion object {
        @JvmStatic
        fun HCmmdUuPthOw93mZBVGzuthB(cxt: Context): AppContextHolder {
            // Double-checked locking: the outer check skips the lock once an instance exists, and
            // the inner check stops two threads from both creating one.
            if (AppContextHolder.instance == null) {
                synchronized(AppContextHolder::class) {
                    if (AppContextHolder.instance == null) {
                        // Stores the application context so that an Activity passed in is not held
                        // by the singleton.
                        AppContextHolder.instance = AppContextHolder(cxt.applicationContext)
                    }
                }
            }
            // Non-null here because the block above assigns it whenever it was null.
            return AppContextHolder.instance!!
        }

        @JvmStatic
        fun jo0cYEL2OmVlJkbKV7UoDuY5hG(owner: tDraCV8ygLd, source: String): AdConfigEntity {
            // Every field is a fixed placement name except source, which comes from the caller.
            return AdConfigEntity(
                "file_manage_delete_standalone",
                "file_manage_delete_finish_native_express",
                "file_manage_standalone",
                "file_manage_delete_bottom_banner",
                source,
                "file_manage_standalone",
                
            )
        }

    }

}
