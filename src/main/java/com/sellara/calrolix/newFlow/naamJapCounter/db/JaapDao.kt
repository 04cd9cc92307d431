package com.sellara.calrolix.newFlow.naamJapCounter.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface JaapDao {

    // âœ… Insert new Jaap name
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJaapInfo(jaapInfo: JaapInfoEntity)

    // âœ… Get all Jaap names
    @Query("SELECT * FROM jaap_info_table")
    fun getAllJaapInfo(): Flow<List<JaapInfoEntity>>

    // âœ… Insert a new history record
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistory(history: JaapHistoryEntity)

    // âœ… Get all history records
    @Query("SELECT * FROM jaap_history_table")
    fun getAllHistory(): Flow<List<JaapHistoryEntity>>


    /**
     * One-shot snapshot for syncing; unlike getAllHistory it does not keep emitting on changes.
     */
    @Query("SELECT * FROM jaap_history_table")
    suspend fun getAllJaapHistory(): List<JaapHistoryEntity>


    // Fetch history for a specific date and Japa ID
    @Query("SELECT * FROM jaap_history_table WHERE jaapInfoId = :jaapInfoId AND date = :date")
    suspend fun getHistoryByJaapAndDate(jaapInfoId: Int, date: Long): JaapHistoryEntity?

    // âœ… Get the last inserted history for a specific Jaap (sorted by latest date)
    @Query("SELECT * FROM jaap_history_table WHERE jaapInfoId = :jaapId ORDER BY date DESC LIMIT 1")
    suspend fun getLastEntry(jaapId: Int): JaapHistoryEntity?



    // âœ… Increment latestSessionCount (wraps to 0 after 107), lifetimeTotalCount & dailyTotalCount
    @Query("""
    UPDATE jaap_history_table 
    SET 
        latestSessionCount = CASE WHEN latestSessionCount = 107 THEN 0 ELSE latestSessionCount + 1 END,
        lifetimeTotalCount = lifetimeTotalCount + 1 ,dailyTotalCount = dailyTotalCount + 1
    WHERE jaapInfoId = :jaapInfoId AND date = :date
""")
    suspend fun incrementHistoryCount(jaapInfoId: Int, date: Long)

}
