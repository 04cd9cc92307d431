/*
 * Client-side binder proxy with two calls that share one request layout: wrapped context, module
 * id string, minimum version int, wrapped modules object. Each writes these in that order, sends
 * them under its own transaction code, and unwraps the strong binder read from the reply.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.gms.binder.IObjectWrapper;
import app.gms.binder.ObjectWrapper;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class ModuleLoaderV1Proxy extends zza {
    public IObjectWrapper loadModule(ObjectWrapper context, String moduleId, int minimumVersion, ObjectWrapper modules) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        zzc.zze(parcel, modules);
        // Transaction code 2; loadModuleAndCheck differs only in using code 3.
        Parcel reply = zzB(2, parcel);
        IObjectWrapper wrap = ObjectWrapper.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return wrap;
    }

    public IObjectWrapper loadModuleAndCheck(ObjectWrapper context, String moduleId, int minimumVersion, ObjectWrapper modules) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        zzc.zze(parcel, modules);
        Parcel reply = zzB(3, parcel);
        IObjectWrapper wrap = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrap;
    }

    public ModuleLoaderV1Proxy(IBinder binder, String str) {
        super(binder, str);
    }
}
