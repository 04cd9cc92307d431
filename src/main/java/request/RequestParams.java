package request;

import okhttp3.FormBody;

/** The form fields of one astro API request, ready to be posted as body. */
public final class RequestParams {
    public final FormBody body;

    public RequestParams(FormBody body) {
        this.body = body;
    }
}
