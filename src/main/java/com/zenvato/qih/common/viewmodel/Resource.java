/*
 * Immutable wrapper that pairs a ResourceStatus with optional data or an error. The constructor is
 * private, so every instance comes from one of the static factories.
 */
package com.zenvato.qih.common.viewmodel;

public class Resource<T> {

    public final ResourceStatus status;
    public final T data;
    public final Throwable error;

    private Resource(ResourceStatus status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> initialising() {
        return new Resource<>(ResourceStatus.INITIALISING, null, null);
    }

    /**
     * Only success carries data and only failure carries an error; the other three factories leave
     * both null, so status decides which field means anything.
     */
    public static <T> Resource<T> success(T data) {
        return new Resource<>(ResourceStatus.SUCCESS, data, null);
    }

    /**
     * Maps to the ERROR status.
     */
    public static <T> Resource<T> failure(Throwable error) {
        return new Resource<>(ResourceStatus.ERROR, null, error);
    }

    public static <T> Resource<T> sync() {
        return new Resource<>(ResourceStatus.SYNC, null, null);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(ResourceStatus.LOADING, null, null);
    }

}
