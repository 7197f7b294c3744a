/*
 * One playlist row that Moshi reads from rowid, playlistsortorder and a data map keyed by Long.
 * The same object also passes through Android Parcels by way of writeToParcel and CREATOR.
 */
package com.zenvato.qih.common.viewmodel.apiservice.playlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.HashMap;
import java.util.Map;

public class PlaylistRow implements Parcelable{
    @Json(name = "rowid")
    public Long rowId;
    @Json(name = "playlistsortorder")
    public Long playlistSortOrder;
    @Json(name = "data")
    public Map<Long, String> data;

    /**
     * Reads fields in the same order writeToParcel writes them: the two longs first, then the map
     * entries into a new HashMap.
     */
    public PlaylistRow(Parcel in) {
        rowId = in.readLong();
        playlistSortOrder = in.readLong();
        data = new HashMap<>();
        in.readMap(data, null);
    }

    public static final Creator<PlaylistRow> CREATOR = new Creator<PlaylistRow>() {
        @Override
        public PlaylistRow createFromParcel(Parcel in) {
            return new PlaylistRow(in);
        }

        @Override
        public PlaylistRow[] newArray(int size) {
            return new PlaylistRow[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeLong unboxes both Longs, so rowId and playlistSortOrder must be non-null before the
        // row is parceled.
        parcel.writeLong(rowId);
        parcel.writeLong(playlistSortOrder);
        parcel.writeMap(data);
    }
}
