// Stand-in for the support library's ActionBar, handing on to the platform's action bar: a(boolean) is setDisplayHomeAsUpEnabled, a(CharSequence) setTitle.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
