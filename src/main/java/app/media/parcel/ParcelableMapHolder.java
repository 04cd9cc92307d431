/*
 * Turns the name/value pairs a subclass lists into one map nested under the owner's key. A pair
 * holding a null value contributes the empty map instead of an entry.
 */
package app.media.parcel;

import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import maps.EmptyMaps;
import maps.MapBuilder;

public abstract class ParcelableMapHolder implements Mappable, Parcelable {
    public final MapKey owner;

    public ParcelableMapHolder(MapKey mapKey) {
        this.owner = mapKey;
    }

    public abstract List getEntries();

    @Override // app.media.parcel.Mappable
    public final Map toMap() {
        Map map = EmptyMaps.empty;
        Iterator iterator = ((Iterable) getEntries()).iterator();
        Map map2 = map;
        while (iterator.hasNext()) {
            // Each entry must be a Pair whose a field is a String, or these casts throw
            // ClassCastException.
            Pair pair = (Pair) iterator.next();
            String str = (String) pair.a;
            Object obj = pair.b;
            // A null value yields the empty map in place of a one-entry map for that name.
            Map single = obj != null ? MapBuilder.single(new Pair(str, obj)) : null;
            if (single == null) {
                single = map;
            }
            map2 = MapsKt.S(map2, single);
        }
        // If nothing was collected, the shared empty map comes back rather than the owner's key
        // mapped to an empty map.
        return map2.isEmpty() ? map : MapBuilder.single(new Pair(this.owner.key, map2));
    }
}
