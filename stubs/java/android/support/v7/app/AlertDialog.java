// Stand-in for the support library's AlertDialog, on the platform's android.app.AlertDialog; the Builder's obfuscated members: a/b(CharSequence) title/message, b(View) view, a(boolean) cancelable, a/b(text, listener) positive/negative button, a(items, listener) setItems, b() create, c() show.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Builds a platform AlertDialog and copies the platform builder's parameters into it by reflection
 * on the hidden fields P and mAlert. As a result the dialog looks like the platform's, not
 * AppCompat's. If those fields are absent, create throws IllegalStateException. The support
 * library's builder applies its own parameters instead.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final android.app.AlertDialog.Builder params;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
            this.params = new android.app.AlertDialog.Builder(context);
        }

        public Builder a(CharSequence title) {
            params.setTitle(title);
            return this;
        }

        public Builder b(CharSequence message) {
            params.setMessage(message);
            return this;
        }

        public Builder b(View view) {
            params.setView(view);
            return this;
        }

        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            params.setPositiveButton(text, listener);
            return this;
        }

        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            params.setNegativeButton(text, listener);
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            params.setItems(items, listener);
            return this;
        }

        public Builder a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return setItems(items, listener);
        }

        /**
         * create: the platform builder's parameters are applied to this dialog's controller, as the
         * platform builder does for its own dialogs.
         */
        public AlertDialog b() {
            AlertDialog dialog = new AlertDialog(context);
            try {
                Field paramsField = android.app.AlertDialog.Builder.class.getDeclaredField("P");
                Field alertField = android.app.AlertDialog.class.getDeclaredField("mAlert");
                paramsField.setAccessible(true);
                alertField.setAccessible(true);
                Object alertParams = paramsField.get(params);
                alertParams.getClass().getMethod("apply", alertField.getType())
                        .invoke(alertParams, alertField.get(dialog));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("platform AlertDialog.Builder without parameters", e);
            }
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }

        public AlertDialog c() {
            AlertDialog dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
