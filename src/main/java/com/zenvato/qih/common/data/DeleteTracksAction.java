package com.zenvato.qih.common.data;

import io.reactivex.functions.Action;

import com.zenvato.qih.database.Favorite;

/**
 * Holds the array from TrackRepository.deleteAll and passes all of it to the DAO in one call.
 */
final class DeleteTracksAction implements Action {

    private final TrackRepository repository;
    private final Favorite[] tracks;

    /**
     * The array is kept by reference, not copied.
     */
    private DeleteTracksAction(TrackRepository repository, Favorite[] tracks) {
        this.repository = repository;
        this.tracks = tracks;
    }

    public static Action create(TrackRepository repository, Favorite[] tracks) {
        return new DeleteTracksAction(repository, tracks);
    }

    @Override
    public void run() throws Exception {
        repository.repository.delete(tracks);

    }

}
