/*
 * Consumer bound to one DownloadViewModel that casts each value to Throwable and hands both to the
 * static DownloadViewModel.onPlayError; create is the only way to build one.
 */
package com.zenvato.qih.download;

import io.reactivex.functions.Consumer;

final class ErrorHandler implements Consumer {
    private final DownloadViewModel viewModel;

    private ErrorHandler(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Consumer create(DownloadViewModel viewModel) {
        return new ErrorHandler(viewModel);
    }

    @Override
    public void accept(Object value) throws Exception {
        DownloadViewModel.onPlayError(viewModel, (Throwable) value);
    }
}
