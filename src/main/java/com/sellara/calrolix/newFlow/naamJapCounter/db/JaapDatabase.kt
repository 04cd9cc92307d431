/*
 * Builds one process-wide Room database of the chant and history tables, created lazily on first
 * request and then reused.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [JaapInfoEntity::class, JaapHistoryEntity::class], version = 7, exportSchema = false)
abstract class JaapDatabase : RoomDatabase() {
    abstract fun jaapDao(): JaapDao

    companion object {
        @Volatile private var INSTANCE: JaapDatabase? = null

        fun getDatabase(context: Context): JaapDatabase {
            return INSTANCE ?: synchronized(this) {
                // Rechecked under the lock so two threads racing past the first check cannot both
                // build an instance.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, JaapDatabase::class.java, "jaap_database")  .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
