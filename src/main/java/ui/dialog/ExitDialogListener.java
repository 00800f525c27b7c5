/*
 * Closes the dialog and then the activity. It clears the layout, dismisses the dialog, shows
 * mAdView again if present, and finishes the activity. Unlike ClearDialogListener, it makes no
 * reload call.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrolor.mudriemisli.MainActivity;

public class ExitDialogListener implements View.OnClickListener {

    public final MainActivity activity;
    public final LinearLayout layout;
    public final Dialog dialog;

    public ExitDialogListener(MainActivity activity, LinearLayout layout, Dialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        layout.removeAllViews();
        dialog.dismiss();
        ViewGroup viewGroup = this.activity.mAdView;
        if (viewGroup != null) viewGroup.setVisibility(View.VISIBLE);
        this.activity.finish();
    }
}
