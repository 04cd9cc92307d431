package app.support2;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The retrofit callback the app hands its fire-and-forget calls; it only logs the outcome. The
 * Crashlytics settings parser, module loader, Stripe and measurement-flag roles that only library
 * internals create stand in LibraryTaskHelperLibraryRoles, out of the build.
 */
public final class LibraryTaskHelper implements Callback {
    public final int kind;

    public LibraryTaskHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.d("SENDY_RESPONSE", "FAILED");
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.d("SENDY_RESPONSE", "SUCCESS");
    }
}
