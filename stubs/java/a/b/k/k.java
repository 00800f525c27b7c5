// Stand-in for the compat library's AlertDialog and its Builder, on the platform AlertDialog.
package a.b.k;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class k extends android.app.AlertDialog {

    public k(Context context) {
        super(context);
    }

    /** The builder's parameters. */
    public static class Params {
        public final Context context;
        public View z;
        public int y;
        public boolean E;
        public CharSequence f;
        public CharSequence h;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;

        public Params(Context context) {
            this.context = context;
        }
    }

    /** AlertDialog.Builder. */
    public static class a_2 {
        public final Params a_5;

        public a_2(Context context) {
            a_5 = new Params(context);
        }

        /** setPositiveButton. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.positiveText = text;
            a_5.positiveListener = listener;
            return this;
        }

        /** setNegativeButton. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.negativeText = text;
            a_5.negativeListener = listener;
            return this;
        }

        /** create. */
        public k a() {
            k dialog = new k(a_5.context);
            dialog.setTitle(a_5.f);
            dialog.setMessage(a_5.h);
            View view = a_5.y != 0 ? LayoutInflater.from(a_5.context).inflate(a_5.y, null) : a_5.z;
            if (view != null) dialog.setView(view);
            if (a_5.positiveText != null) dialog.setButton(BUTTON_POSITIVE, a_5.positiveText, a_5.positiveListener);
            if (a_5.negativeText != null) dialog.setButton(BUTTON_NEGATIVE, a_5.negativeText, a_5.negativeListener);
            return dialog;
        }
    }
}
