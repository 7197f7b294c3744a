package com.zenvato.qih.di;

import com.zenvato.qih.App;

public interface AppComponent {

    /**
     * setApplication returns the builder, so it chains straight into build().
     */
    interface AppComponentBuilder {
        AppComponentBuilder setApplication(App app);
        AppComponent build();
    }

    // This is our custom Application class
    void inject(App app);

}
