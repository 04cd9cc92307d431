package app.pdf.compose

import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

/** Holds the chat API client. */
class ApiClientHolder(@JvmField val apiService: RetroApiClient) {
    /**
     * Kept private; it only holds the init block.
     */
    private companion object {
        // Touches RetroApiClient so that it is initialised when this class loads.
        init { RetroApiClient }
    }
}
