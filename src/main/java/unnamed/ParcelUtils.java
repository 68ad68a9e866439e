/*
 * Static helpers for Android Parcel I/O. Booleans travel as the ints 1 or 0, and lists of
 * Parcelables travel as arrays read back with this class's own loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ParcelUtils {

    /**
     * Loader passed to every read, so the parcelable classes must be visible to it.
     */
    private static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

    private ParcelUtils() {
    }

    public static Boolean readBoolean(Parcel source) {
        // Any nonzero int reads as true, while writeBoolean writes only 1 or 0.
        return source.readInt() != 0;
    }

    public static void writeBoolean(Boolean value, Parcel dest) {
        // Unboxing means a null Boolean throws NullPointerException here.
        dest.writeInt(value ? 1 : 0);
    }

    public static void writeParcelableList(List<? extends Parcelable> list, Parcel out, int flags) {
        // A null list writes a null array, which reads back as null.
        Parcelable[] parcelableArray = list != null ? list.toArray(new Parcelable[list.size()]) : null;
        out.writeParcelableArray(parcelableArray, flags);
    }

    public static <T extends Parcelable> List<T> readParcelableList(Parcel in) {
        Parcelable[] values = readParcelableArray(in);
        return values != null ? new ArrayList<T>((List) Arrays.asList(values)) : null;
    }

    public static <T extends Parcelable> T readParcelable(Parcel in) {
        return in.readParcelable(classLoader);
    }

    public static Parcelable[] readParcelableArray(Parcel in) {
        return in.readParcelableArray(classLoader);
    }
}
