package com.sellara.calrolix.newFlow.naamJapCounter.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a JaapInfoEntity also deletes its history rows. jaapInfoId must match an existing info
 * id.
 */
@Entity(
    tableName = "jaap_history_table",
    foreignKeys = [
        ForeignKey(
            entity = JaapInfoEntity::class,  // Refers to the Japa info table
            parentColumns = ["id"],
            childColumns = ["jaapInfoId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)

data class JaapHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,  // ✅ Auto-generated ID

    val jaapInfoId: Int,  // ✅ Foreign Key to `JaapInfoEntity`

    val date: Long,  // ✅ Date of Jaap session

    val latestSessionCount: Int,  // ✅ Current session count

    val dailyTotalCount: Int,  // ✅ Total count for today

    val lifetimeTotalCount: Int  // ✅ Lifetime total count for this Japa
)
