/*
 * Room row for a named chant; leaving id at 0 lets Room generate it.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "jaap_info_table")
data class JaapInfoEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String
)
