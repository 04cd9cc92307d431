package requests;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of the message service (AstroApi.callVR); kind says which request it answers.
 * Kind 3: PaymentGateway's request to take the buyer off the mailing list; the reply is only
 * logged, the payment goes on either way.
 */
public final class ChallengeClockFactory implements Callback<String> {
    public final int kind;

    public ChallengeClockFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Log.d("SENDY_DATA", "reply " + response.code() + ": " + response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Log.e("SENDY_DATA", "request failed", t);
    }
}
