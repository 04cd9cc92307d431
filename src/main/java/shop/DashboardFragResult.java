package shop;

import com.sellara.calrolix.models.shop.Response;

/**
 * One reply of the shop data call: the parsed reply, or the error that ended the call (TaggedDelegate
 * kind 26 sets one and leaves the other null).
 */
public final class DashboardFragResult {
    public Response response;
    public Throwable error;
}
