/*
 * Wraps a platform MediaBrowser for a given service component, passing it a root-hints bundle that
 * carries a client version and the caller's process id. The supplied connection callback is linked
 * to this object, and the messenger, session token and dispatch helper slots start unset.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat$Token;

import androidx.collection.ArrayMap;

import app.dispatch2.DispatchHelper;

public class e implements c {
    public final Context a;
    public final MediaBrowser b;
    public DispatchHelper f;
    public final Bundle c;
    public final a_2LibraryRoles d = new a_2LibraryRoles(this);
    public Messenger g;
    public final ArrayMap e = new ArrayMap();
    public MediaSessionCompat$Token h;

    public e(Context context, ComponentName componentName, d_2 connectionCallback) {
        this.a = context;
        Bundle bundle = new Bundle();
        this.c = bundle;
        bundle.putInt("extra_client_version", 1);
        bundle.putInt("extra_calling_pid", android.os.Process.myPid());
        // Done before the MediaBrowser is built, so the callback is already linked to this object
        // when the browser receives it.
        connectionCallback.setInternalConnectionCallback(this);
        this.b = new MediaBrowser(context, componentName, connectionCallback.mConnectionCallbackFwk, bundle);
    }
}
