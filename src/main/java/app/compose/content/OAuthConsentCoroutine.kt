/*
 * Holds two suspend extensions that run an account-manager call and fold its outcome into the
 * owning view model's state: loadConsent dismisses on success or stores an error message, and
 * verify writes the result through a compare-and-set loop.
 */
package app.compose.content

import app.handlers.toMessage
import errors.ErrorMapper
import kotlinx.coroutines.flow.update
import link.LinkActivityResult
import link.LinkActivityResultData
import ui.verification.VerificationUiState
import ui.verification.VerificationViewModel

internal suspend fun ConsentViewModel.loadConsent(forceRefresh: Boolean) {
    // Clearing the error first means a retry does not keep showing the previous failure while it
    // runs.
    viewStateFlow.update { it.copy(errorMessage = null) }

    linkAccountManager.updateConsent(forceRefresh)
        .onSuccess {
            dismissWithResult(
                LinkActivityResultData(
                    LinkActivityResult.Success.Completed(args, null),
                    forceRefresh = forceRefresh,
                ),
            )
        }.onFailure { error ->
            viewStateFlow.update {
                it.copy(errorMessage = error.toMessage())
            }
        }
}

internal suspend fun VerificationViewModel.verify(forceRefresh: Boolean) {
    val error =
        accountManager.startVerification(forceRefresh).exceptionOrNull()

    val state = viewState
    // If another writer changes the state between the read and the set, compareAndSet fails and
    // the copy is rebuilt from the fresh value, so neither update is lost.
    while (true) {
        val current = state.value
        val uiState = current as VerificationUiState
        // True only when the call succeeded and the state was already submitted: success with
        // submitted false gives false; processing and loading are cleared either way.
        val completed = error == null && uiState.submitted
        val errorMessage = error?.let { ErrorMapper.map(it) }
        if (state.compareAndSet(
                current,
                uiState.copy(
                    processing = false,
                    errorMessage = errorMessage,
                    loading = false,
                    completed = completed
                )
            )
        ) {
            return
        }
    }
}
