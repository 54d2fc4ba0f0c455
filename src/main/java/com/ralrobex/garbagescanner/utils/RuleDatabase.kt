package com.ralrobex.garbagescanner.utils

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Environment
import scan.result.info.ApkInfo

/**
 * The junk rules: table file_path_info_clean(id, filePath, packageName, appName, garbagetype), one
 * row a folder that an app writes on the shared storage. It is filled on creation from the asset
 * file_path_info_clean.tsv (relative folder, package, app name, garbage type a line), with each
 * folder made absolute under the shared storage.
 */
class RuleDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "file_path_info_clean.db", null, 1) {
    private val assets = context.assets

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE file_path_info_clean (id INTEGER PRIMARY KEY AUTOINCREMENT, filePath TEXT, " +
                "packageName TEXT, appName TEXT, garbagetype TEXT)"
        )
        val root = Environment.getExternalStorageDirectory().absolutePath
        assets.open("file_path_info_clean.tsv").bufferedReader().useLines { lines ->
            for (line in lines) {
                val cols = line.split('\t')
                if (cols.size < 4) continue
                db.insert("file_path_info_clean", null, ContentValues().apply {
                    put("filePath", root + "/" + cols[0])
                    put("packageName", cols[1])
                    put("appName", cols[2])
                    put("garbagetype", cols[3])
                })
            }
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Every rule, as the folder and the package it belongs to. It reads through a connection of its
     * own: the ad scan closes the helper's shared one whenever it is done, even while another
     * scanner reads.
     */
    fun allRules(): List<ApkInfo> = synchronized(this) {
        val rules = ArrayList<ApkInfo>()
        val path = readableDatabase.path
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db -> db.query(
            "file_path_info_clean", arrayOf("filePath", "packageName", "id", "appName"), null, null, null, null, null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                rules.add(ApkInfo(cursor.getString(0), cursor.getString(1), cursor.getLong(2)).apply {
                    appName = cursor.getString(3)
                })
            }
        } }
        rules
    }

    companion object {
        @Volatile
        private var instance: RuleDatabase? = null

        @JvmStatic
        fun get(context: Context): RuleDatabase =
            instance ?: synchronized(this) {
                instance ?: RuleDatabase(context.applicationContext).also { instance = it }
            }
    }
}
