package app.api;

/**
 * The outcome of one astro API call as view models post it to their observers: the reply body as
 * JSON text in data, or the failure in error. Exactly one of them is set; observers render data
 * only when error is null.
 */
public final class ApiResult {
    public final String data;
    public final Throwable error;

    public ApiResult(String data) {
        this.data = data;
        this.error = null;
    }

    public ApiResult(Throwable error) {
        this.data = null;
        this.error = error;
    }
}
