/*
 * Wraps an AdEvent2 so it can travel in an Android Parcel, writing its fields in a fixed order and
 * reading them back in that same order. Each record starts with the object's identity hash, then
 * -1 for null, or 1 followed by the fields. An identity already written is emitted alone, and the
 * reader returns the instance it built earlier under that identity. CREATOR rebuilds the wrapper
 * through read with a fresh map.
 */
package com.mirotec.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelerRuntimeException;

import unnamed.AdEvent2;
import org.parceler.ParcelWrapper;

public class AdEvent$$Parcelable
        implements ParcelWrapper<AdEvent2>, Parcelable
{

    /**
     * Android looks up this static field by name to rebuild the wrapper from a Parcel.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    private AdEvent2 adEvent;

    public AdEvent$$Parcelable(AdEvent2 event)
    {
        adEvent = event;
    }

    public static AdEvent2 read(Parcel parcel, Map<Integer, Object> map)
    {
        AdEvent2 event = null;
        int identity = parcel.readInt();
        // A repeated identity reuses the stored instance; a null object is written with identity
        // 0, so null under a nonzero identity means an instance is still being built and is
        // treated as a loop.
        if(map.containsKey(identity))
        {
            event = (AdEvent2)map.get(identity);
            if(event == null && identity != 0)
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else if(parcel.readInt() == -1)
        {
            map.put(identity, null);
        } else
        {
            // The null placeholder marks this identity as in progress before the finished object
            // replaces it.
            map.put(identity, null);
            event = new AdEvent2();
            map.put(identity, event);
            // Fields must be read in exactly the order write emits them; booleans travel as the
            // ints 1 and 0.
            event.synced = parcel.readInt() == 1;
            event.reported = parcel.readInt() == 1;
            event.startTime = parcel.readLong();
            event.completed = parcel.readInt() == 1;
            event.adId = parcel.readString();
            event.shown = parcel.readInt() == 1;
            event.endTime = parcel.readLong();
            event.started = parcel.readInt() == 1;
            event.trackId = parcel.readString();
            event.skipped = parcel.readInt() == 1;
            event.clicked = parcel.readInt() == 1;
            event.muted = parcel.readInt() == 1;
            event.userId = parcel.readString();
        }
        return event;
    }

    public static void write(AdEvent2 event, Parcel parcel, int i, Set<Integer> set)
    {
        // For example, if one event is written twice with the same set, the first write emits its
        // identity, 1 and every field, the second emits only the identity, and read maps both to
        // one instance.
        int identity = System.identityHashCode(event);
        parcel.writeInt(identity);
        if(!set.contains(identity))
        {
            set.add(identity);
            if(event == null)
            {
                parcel.writeInt(-1);
                return;
            }
            parcel.writeInt(1);
            parcel.writeInt(event.synced ? 1 : 0);
            parcel.writeInt(event.reported ? 1 : 0);
            parcel.writeLong(event.startTime);
            parcel.writeInt(event.completed ? 1 : 0);
            parcel.writeString(event.adId);
            parcel.writeInt(event.shown ? 1 : 0);
            parcel.writeLong(event.endTime);
            parcel.writeInt(event.started ? 1 : 0);
            parcel.writeString(event.trackId);
            parcel.writeInt(event.skipped ? 1 : 0);
            parcel.writeInt(event.clicked ? 1 : 0);
            parcel.writeInt(event.muted ? 1 : 0);
            parcel.writeString(event.userId);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public AdEvent2 getParcel()
    {
        return adEvent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh set per call means back-references only reach objects within this one write.
        write(adEvent, parcel, i, new HashSet<>());
    }


    public static final class ParcelCreator
            implements Parcelable.Creator
    {

        public AdEvent$$Parcelable fromParcel(Parcel parcel)
        {
            return new AdEvent$$Parcelable(AdEvent$$Parcelable.read(parcel, new HashMap<>()));
        }

        public AdEvent$$Parcelable[] createArray(int i)
        {
            return new AdEvent$$Parcelable[i];
        }

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return fromParcel(parcel);
        }

        @Override
        public Object[] newArray(int i)
        {
            return createArray(i);
        }

    }

}
