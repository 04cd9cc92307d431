/*
 * Client-side binder proxy for four module calls. Each writes its arguments in a fixed order,
 * sends them under a distinct transaction code and wraps the strong binder read back from the
 * reply. The receiving side reads fields in the same order, so the write sequence in each method
 * must not be reordered.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.gms.binder.IObjectWrapper;
import app.gms.binder.ObjectWrapper;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class ModuleLoaderV2Proxy extends zza {
    public IObjectWrapper initializeModule(ObjectWrapper context, String moduleId, int minimumVersion, ObjectWrapper modules) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        zzc.zze(parcel, modules);
        // Code 8, the only call here that also sends the modules wrapper.
        Parcel reply = zzB(8, parcel);
        IObjectWrapper wrap = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrap;
    }

    /**
     * Same layout as initializeModule without the modules wrapper, sent as code 2;
     * createModuleWithVersion is identical but uses code 4.
     */
    public IObjectWrapper createModule(ObjectWrapper context, String moduleId, int minimumVersion) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        Parcel reply = zzB(2, parcel);
        IObjectWrapper wrap = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrap;
    }

    public IObjectWrapper createModuleWithVersion(ObjectWrapper context, String moduleId, int minimumVersion) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        Parcel reply = zzB(4, parcel);
        IObjectWrapper wrap = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrap;
    }

    public IObjectWrapper createModuleWithFlags(ObjectWrapper context, String moduleId, boolean allowRemote, long maxVersion) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, context);
        parcel.writeString(moduleId);
        // The boolean travels as an int, 1 for true and 0 for false, followed by a long rather
        // than the int version the other calls send.
        parcel.writeInt(allowRemote ? 1 : 0);
        parcel.writeLong(maxVersion);
        Parcel reply = zzB(7, parcel);
        IObjectWrapper wrap = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrap;
    }

    public ModuleLoaderV2Proxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
