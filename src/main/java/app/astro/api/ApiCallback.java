package app.astro.api;

/**
 * Receives an ApiClient reply on OkHttp's background thread: onSuccess for a 200 reply with a
 * body, onFailure otherwise (an error status, an empty reply, or no reply at all).
 */
public interface ApiCallback {
    void onSuccess(ApiResponse response);

    void onFailure(ApiResponse response);
}
