package com.velvatra.fileclean.zen.function.files.core.extensions

import android.content.Context
import android.provider.MediaStore
import androidx.room.Room
import com.velvatra.fileclean.zen.function.files.core.databases.CleanDatabase
import com.velvatra.fileclean.zen.function.files.core.helpers.Config
import com.velvatra.fileclean.zen.function.files.core.helpers.FileHelper
import dao.MediaDao
import entity.FileItem
import java.io.File

/** The media index, built on first use. */
val Context.cleanDatabase: CleanDatabase
    get() = CleanDatabase.instance ?: synchronized(CleanDatabase::class.java) {
        CleanDatabase.instance ?: Room.databaseBuilder(applicationContext, CleanDatabase::class.java, "clean.db").build()
            .also { CleanDatabase.instance = it }
    }

val Context.mediaDao: MediaDao get() = cleanDatabase.mediaDao()

val Context.fileHelper: FileHelper get() = FileHelper(this)

/** Drops a file from the media index. */
fun deleteMediaFile(context: Context, path: String) = context.mediaDao.deleteMediumPath(path)

/** Drops a deleted file's MediaStore row and its row in the media index. */
fun Context.deleteMediaRecord(path: String) {
    try {
        contentResolver.delete(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), "${MediaStore.MediaColumns.DATA} = ?", arrayOf(path))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    deleteMediaFile(this, path)
}

/** Records a folder that holds indexed files, with its files' count and size, in `directories`. */
fun loadDuplicateMd5Medias(context: Context, path: String) {
    val folder = File(path)
    val files = folder.listFiles()?.filter { it.isFile } ?: return
    context.cleanDatabase.directoryDao().insert(FileItem(path, folder.name, files.size, files.sumOf { it.length() }, folder.lastModified()))
}

fun config(context: Context): Config = Config(context)
