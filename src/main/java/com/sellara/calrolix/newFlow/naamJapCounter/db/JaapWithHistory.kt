/*
 * Room fills this result with one jaap info row plus all history rows whose jaapInfoId matches its
 * id.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.db

import androidx.room.Embedded
import androidx.room.Relation

data class JaapWithHistory(
    @Embedded val jaapInfo: JaapInfoEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "jaapInfoId"
    )
    val historyList: List<JaapHistoryEntity>
)
