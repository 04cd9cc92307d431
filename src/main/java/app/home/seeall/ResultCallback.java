/*
 * Declares a single callback that receives a result Bundle together with its request key.
 */
package app.home.seeall;

import android.os.Bundle;

public interface ResultCallback {

    void onResult(Bundle bundle, String requestKey);

}
