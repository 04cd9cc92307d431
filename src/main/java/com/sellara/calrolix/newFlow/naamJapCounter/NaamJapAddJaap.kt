/*
 * Calls the view model's setJaapCount, then suspends while inserting an entry named newName.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity

internal suspend fun NaamJap.addJaapInfo(newName: String) {
    jaapViewModel.setJaapCount()
    jaapRepository.insertJaapInfo(JaapInfoEntity(name = newName))
}
