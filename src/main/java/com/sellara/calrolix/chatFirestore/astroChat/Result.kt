package com.sellara.calrolix.chatFirestore.astroChat

/**
 * Outcome of a finished request: its value, or the exception it ended with.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val exception: Exception) : Result<Nothing>()
}
