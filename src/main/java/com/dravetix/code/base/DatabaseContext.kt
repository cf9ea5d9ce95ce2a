/*
 * Context wrapper that sends database files to a "database" folder in app-specific storage.
 */
package com.dravetix.code.base

import android.content.Context
import android.content.ContextWrapper
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import java.io.File

/** Keeps the databases in the app's own storage dir ("database" under the external files dir). */
class DatabaseContext(base: Context) : ContextWrapper(base) {

    override fun getDatabasePath(name: String): File {
        // getExternalFilesDir gives null when shared storage is unavailable, so the internal files
        // dir is used. mkdirs runs on each call and does nothing once the folder exists.
        val dir = File(baseContext.getExternalFilesDir(null) ?: baseContext.filesDir, "database")
        dir.mkdirs()
        return File(dir, name)
    }

    /**
     * The mode flags are ignored; the file is opened at the redirected path.
     */
    override fun openOrCreateDatabase(name: String, mode: Int, factory: SQLiteDatabase.CursorFactory?): SQLiteDatabase =
        SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory)

    override fun openOrCreateDatabase(
        name: String, mode: Int, factory: SQLiteDatabase.CursorFactory?, errorHandler: DatabaseErrorHandler?
    ): SQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).path, factory, errorHandler)
}
