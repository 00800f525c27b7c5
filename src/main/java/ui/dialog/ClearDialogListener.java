/*
 * On click, it dismisses the dialog, empties the given layout, calls MainActivity.reloadNative for
 * the activity, and shows the activity's mAdView again when that view exists.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrolor.mudriemisli.MainActivity;

public class ClearDialogListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;
    public final LinearLayout layout;

    public ClearDialogListener(MainActivity activity, Dialog dialog, LinearLayout layout) {
        this.activity = activity;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        layout.removeAllViews();
        MainActivity.reloadNative(this.activity);
        ViewGroup viewGroup = this.activity.mAdView;
        // mAdView may be null, so it is checked before use.
        if (viewGroup != null) viewGroup.setVisibility(View.VISIBLE);
    }
}
