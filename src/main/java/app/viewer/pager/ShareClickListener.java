/*
 * Shares an image row's picture through the system chooser once the row's downloaded flag is set.
 * It captures the ImageView and saves it with GalleryAdapter.saveForSharing as a file in the
 * external cache. It sends the file together with a promo text ending in a store page address
 * built from the package name. If the row has not loaded, it shows a toast instead.
 */
package app.viewer.pager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nopadeed.mudriemisly.R;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    public final int position;
    public final GalleryAdapter.ImageViewHolder holder;

    public ShareClickListener(GalleryAdapter adapter, int position, GalleryAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" +
                adapter.context.getString(R.string.app_name) + "/");

        if (!folder.exists()) folder.mkdirs();

        if (adapter.downloaded[position]){
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_TEXT,
                    adapter.context.getString(R.string.promo_text) + " https://play.google.com/store/apps/details?id=" +
                    adapter.context.getPackageName());
            Context context = adapter.context;

            Uri uri = adapter.saveForSharing(GalleryAdapter.captureView(holder.image));
            // If the save fails, the intent carries only the text, and sharing still goes ahead.
            if (uri != null) share.putExtra(Intent.EXTRA_STREAM, uri);

            try {
                // An empty VM policy lets the file:// URI be passed to other apps
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

                // Any exception from starting the chooser is only logged, and the user sees
                // nothing.
                context.startActivity(Intent.createChooser(share, adapter.context.getString(R.string.share_via)));

            } catch (Exception ex){
                Log.e("SHARE_EXCEPTION", ex.toString());
            }
        }else {

            Toast.makeText(adapter.context, adapter.context.getString(R.string.repeat_after_download), Toast.LENGTH_SHORT).show();
        }
    }
}
