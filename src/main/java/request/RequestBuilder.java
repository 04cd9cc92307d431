package request;

import okhttp3.FormBody;

/**
 * Collects the form fields of one astro API request, in the order they are added. add and put do
 * the same thing.
 */
public final class RequestBuilder {
    private final FormBody.Builder form = new FormBody.Builder();

    public RequestBuilder add(String name, String value) {
        form.add(name, value);
        return this;
    }

    public RequestBuilder put(String name, String value) {
        return add(name, value);
    }

    public RequestParams build() {
        return new RequestParams(form.build());
    }
}
