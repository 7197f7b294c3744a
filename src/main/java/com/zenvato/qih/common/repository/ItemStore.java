package com.zenvato.qih.common.repository;

import b.b.f_2;
import b.b.s;

import com.zenvato.qih.common.data.TrackRepository;
import com.zenvato.qih.database.Favorite;

import java.util.List;

public class ItemStore {

    private final TrackRepository store;

    public ItemStore(TrackRepository store) {
        this.store = store;
    }

    public b.b.b_2 deleteAll(Favorite... favorites) {
        return store.deleteAll(favorites);
    }

    public f_2<List<Favorite>> getAll() {
        return store.getTracks();
    }

    /**
     * Both keys are needed for the lookup: the combo item id together with the relative string.
     */
    public b.b.j<Favorite> getItem(long comboItemId, String relative) {
        return store.getTrack(comboItemId, relative);
    }

    /**
     * Single insert is typed to return a Long from TrackRepository.save, unlike deleteAll.
     */
    public s<Long> insert(Favorite favorite) {
        return store.save(favorite);
    }
}
