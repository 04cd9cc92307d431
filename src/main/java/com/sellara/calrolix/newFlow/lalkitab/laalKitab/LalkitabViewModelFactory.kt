/*
 * Creates LalKitabViewModel instances for ViewModelProvider, giving each one the repository this
 * factory was built with.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LalkitabViewModelFactory(private val repository: LalKitabRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LalKitabViewModel::class.java)) {
            // The cast holds because the check above shows T accepts LalKitabViewModel; any other
            // class falls through to the exception.
            @Suppress("UNCHECKED_CAST")
            return LalKitabViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
