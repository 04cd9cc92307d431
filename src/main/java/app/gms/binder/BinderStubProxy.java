/*
 * Passes an IBinder and a string straight to the zza superclass and adds the BinderInterface type
 * on top of it.
 */
package app.gms.binder;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class BinderStubProxy extends zza implements BinderInterface {
    public BinderStubProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
