/*
 * Action holding one DownloadViewModel; each run call passes that view model to the static
 * DownloadViewModel.showDeletedToast, so one instance can run any number of times.
 */
package com.zenvato.qih.download;

import io.reactivex.functions.Action;

final class ViewModelAction implements Action {
    private final DownloadViewModel viewModel;

    private ViewModelAction(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action create(DownloadViewModel viewModel) {
        return new ViewModelAction(viewModel);
    }

    @Override
    public void run() throws Exception {
        DownloadViewModel.showDeletedToast(viewModel);
    }
}
