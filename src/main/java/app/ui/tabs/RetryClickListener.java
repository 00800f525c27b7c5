/*
 * Click handler for the error view's retry button: it starts a new load in the fragment and hides
 * the error view.
 */
package app.ui.tabs;

import android.view.View;
import android.widget.RelativeLayout;

public class RetryClickListener implements View.OnClickListener {
    public final RemoteDataFragment fragment;
    public final RelativeLayout errorLayout;

    public RetryClickListener(RemoteDataFragment fragment, RelativeLayout errorLayout) {
        this.fragment = fragment;
        this.errorLayout = errorLayout;
    }

    @Override
    public void onClick(View v) {
        // If the new load fails and no cache exists, the error branch shows the view again.
        fragment.loadRemoteData();
        errorLayout.setVisibility(View.GONE);
    }
}
