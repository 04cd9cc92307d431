/*
 * Lets the ViewModel provider build a JaapViewModel around one shared repository; asking for any
 * other class throws.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.db

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class JaapViewModelFactory(private val repository: JaapRepository)
    : ViewModelProvider.Factory {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(JaapViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return JaapViewModel(repository) as T
        }
        // Reached when the requested class is neither JaapViewModel nor one of its supertypes.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
