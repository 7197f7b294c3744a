package com.zenvato.qih.common.repository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.zenvato.qih.common.data.TrackRepository;
import com.zenvato.qih.database.Favorite;

import java.util.List;

public class ItemStore {

    private final TrackRepository store;

    public ItemStore(TrackRepository store) {
        this.store = store;
    }

    public Completable deleteAll(Favorite... favorites) {
        return store.deleteAll(favorites);
    }

    public Flowable<List<Favorite>> getAll() {
        return store.getTracks();
    }

    /**
     * Both keys are needed for the lookup: the row id together with the title.
     */
    public Maybe<Favorite> getItem(long rowId, String title) {
        return store.getTrack(rowId, title);
    }

    /**
     * Single insert is typed to return a Long from TrackRepository.save, unlike deleteAll.
     */
    public Single<Long> insert(Favorite favorite) {
        return store.save(favorite);
    }
}
