/*
 * Parcelable.Creator for Level. createFromParcel rebuilds a Level through its Parcel constructor,
 * and newArray returns a Level[] of the given size.
 */
package io.aida.plato;

import android.os.Parcel;
import android.os.Parcelable;

final class LevelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel p) {
        return newLevel(p);
    }

    @Override
    public Object[] newArray(int size) {
        return newLevelArray(size);
    }

    public Level newLevel(Parcel parcel) {
        return new Level(parcel);
    }

    public Level[] newLevelArray(int size) {
        return new Level[size];
    }
}
