package com.zenvato.qih.download;

final class ViewModelAction implements b.b.d.a_2 {
    private final DownloadViewModel viewModel;

    private ViewModelAction(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static b.b.d.a_2 create(DownloadViewModel viewModel) {
        return new ViewModelAction(viewModel);
    }

    @Override
    public void a() throws Exception {
        // Any exception thrown by the view model step propagates to the caller, since this method
        // declares Exception.
        DownloadViewModel.access$100(viewModel);
    }
}
