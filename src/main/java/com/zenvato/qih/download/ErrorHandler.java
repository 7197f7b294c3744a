package com.zenvato.qih.download;

final class ErrorHandler implements b.b.d.e_2 {
    private final DownloadViewModel viewModel;

    private ErrorHandler(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static b.b.d.e_2 create(DownloadViewModel viewModel) {
        return new ErrorHandler(viewModel);
    }

    @Override
    public void a(Object value) throws Exception {
        // Forwards the Throwable to the view model; exceptions thrown there propagate, since this
        // method declares Exception.
        DownloadViewModel.access$200(viewModel, (Throwable) value);
    }
}
