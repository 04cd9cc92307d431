package app.astro.api;

/**
 * One astrology API reply as ApiClient hands it on: the reply text (or the error message when no
 * reply came) and the HTTP status, 0 when no reply came.
 */
public class ApiResponse {
    public String message;
    public int code;
}
