/*
 * Supplies several unrelated helpers from one object, with the type value choosing what get() and
 * createLayer() return. For file input it opens a file as a read-only ParcelFileDescriptor, closes
 * such descriptors through closeDescriptor, and reports ParcelFileDescriptor as its data class.
 * Byte buffers go to a MediaMetadataRetriever instead. The companion gives static access to the
 * app and similar-photo manager instances.
 */
package app.media

import loader.DelegatingModelLoader
import loader.FileDescriptorOpener
import loader.LoaderFactory
import loader.ModelLoader
import loader.ModelLoaderWrapper
import loader.MultiModelLoaderFactory
import loader.StreamSource
import app.mediation.MediationAdWrapper
import receiver.AlertIntents
import receiver.ListenerHost
import receiver.StartListener
import usage.AppUsageState
import executor.ErrorHandler
import eventstore.StoreComponent
import eventstore.StoreConfig
import provided.ProvidedInstance

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log

import com.bumptech.glide.load.resource.bitmap.M0xu5zTc8rvUZ1PUBDGF1tkfY3h0
import com.bumptech.glide.load.resource.bitmap.UHDARD2ZGNAU8EEh63UAGMYghVw
import com.ralrobex.similarphoto.SimilarPhotoMgr
import com.velvatra.fileclean.zen.MApp

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class ThumbnailFetcher(val type: Int) :
    AppUsageState,
    FileDescriptorOpener,
    LoaderFactory,
    M0xu5zTc8rvUZ1PUBDGF1tkfY3h0,
    AlertIntents,
    ListenerHost,
    ErrorHandler,
    com.google.android.datatransport.runtime.dagger.internal.JvFO55aq2bBJHxpt {

    companion object {
        @JvmStatic
        fun getApp(): MApp {
            return MApp.instance
        }
        
        @JvmStatic
        fun getSimilarPhotoHelper(): SimilarPhotoMgr {
            return SimilarPhotoMgr.instance.value
        }
    }

    override fun groupAndNotify(listener: StartListener) {}

    @Throws(IOException::class)
    override fun closeDescriptor(o: Any?) {
        (o as ParcelFileDescriptor).close()
    }

    /**
     * The value must be a ByteBuffer, or the cast throws ClassCastException; the buffer is wrapped
     * before it becomes the retriever's data source.
     */
    override fun OwwNsumgeJ(retriever: MediaMetadataRetriever, o: Any?) {
        val buffer = o as java.nio.ByteBuffer
        retriever.setDataSource(UHDARD2ZGNAU8EEh63UAGMYghVw(buffer))
    }

    override fun getDataClass(): Class<*> {
        return ParcelFileDescriptor::class.java
    }

    override fun cleanup(o: Any?) {}

    /**
     * Type 0 builds a new single-thread executor on every call, so each result owns its own
     * thread. Type 3 throws instead of returning null. Type 4 gives ProvidedInstance(1), while 5
     * and any unlisted type give ProvidedInstance(0); type 9, for example, yields
     * ProvidedInstance(0).
     */
    override fun `get`(): Any? {
        return when (type) {
            0 -> com.velvatra.fileclean.zen.function.files.core.utils.PriorityExecutor(java.util.concurrent.Executors.newSingleThreadExecutor())
            1 -> "com.google.android.datatransport.events"
            2 -> StoreConfig.DEFAULT
            3 -> StoreComponent.instance
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            4, 5 -> ProvidedInstance(if (type == 4) 1 else 0)
            else -> ProvidedInstance(if (type == 4) 1 else 0)
        }
    }

    override fun startLoading(listener: StartListener) {
        listener.onStart()
    }

    /**
     * Throws FileNotFoundException when the file cannot be opened; the descriptor stays open until
     * closeDescriptor is called on it.
     */
    @Throws(FileNotFoundException::class)
    override fun openFileDescriptor(file: File): Any? {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    fun logError(e: Throwable) {
        Log.isLoggable("GlideExecutor", Log.ERROR)
    }

    /**
     * Type 13 delegates to a wrapper built around this object, and 15 asks the factory for a
     * Uri-to-ParcelFileDescriptor loader. Any other type falls back to a stream-to-InputStream
     * loader.
     */
    override fun createLayer(factory: MultiModelLoaderFactory): ModelLoader<*, *> {
        return when (type) {
            13 -> DelegatingModelLoader(MediationAdWrapper(this, 6), 0)
            15 -> ModelLoaderWrapper(factory.build(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            else -> ModelLoaderWrapper(factory.build(StreamSource::class.java, InputStream::class.java), 1)
        }
    }
}
