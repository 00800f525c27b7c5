/*
 * Handles an image row's save button in two modes, chosen by the adapter's deleteMode. In save
 * mode it writes what the row's ImageView shows as a JPEG into an app-named folder on external
 * storage, notifies the media scanner and shows a toast; it refuses until the row's downloaded
 * flag is set. In delete mode it removes the file at the same path. Both modes name the file as
 * the server_side_name string followed by the URL's last segment, so a saved file can later be
 * found and deleted.
 */
package app.viewer.pager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nopadeed.mudriemisly.R;

import java.io.File;
import java.io.FileOutputStream;

import ui.dialog.ImageEntry;

public class SaveClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    public final int position;
    public final GalleryAdapter.ImageViewHolder holder;
    public final ImageEntry item;

    public SaveClickListener(GalleryAdapter adapter, int position, GalleryAdapter.ImageViewHolder holder, ImageEntry item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Context context;
        int messageId;

        if (!adapter.deleteMode) {
            // The flag is set only by a successful load, so the ImageView then shows the real
            // image rather than the spinner.
            if (adapter.downloaded[position]) {
                ImageView image = holder.image;

                ImageEntry item = (ImageEntry) adapter.items.get(position);

                File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" +
                        adapter.context.getString(R.string.app_name) + "/");

                if (!folder.exists()) folder.mkdirs();

                // The name depends only on the URL, so saving the same image twice targets one
                // file.
                File file = new File(folder, adapter.context.getString(R.string.server_side_name) +
                        GalleryAdapter.fileNameOf(item.url));
                // An existing file is not rewritten; it is only rescanned and reported as saved.
                if (!file.exists()) {
                    // The file holds the view's rendered pixels at their on-screen size, not the
                    // downloaded original.
                    try (FileOutputStream out = new FileOutputStream(file)) {

                        // Quality 100 gives the largest JPEG.
                        GalleryAdapter.captureView(image).compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();

                        // The scan broadcast lets gallery apps list the new file.
                        adapter.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                        Toast.makeText(adapter.context, adapter.context.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        // No file is left behind, so a later save writes it again.
                        file.delete();
                        Log.i("FRAGMENT_EVENTS", e.toString());
                        Toast.makeText(adapter.context, adapter.context.getString(R.string.access_denied_fail),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    adapter.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.file_saved),
                            Toast.LENGTH_SHORT).show();
                }
                // Returns early because every save-mode outcome has already shown its own toast.
                return;
            } else {
                // The image is not loaded yet, so the shared toast at the end asks the user to try
                // again after the download.
                context = adapter.context;
                messageId = R.string.repeat_after_download;
            }
        } else {
            File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" +
                    adapter.context.getString(R.string.app_name) + "/");

            File file = new File(folder, adapter.context.getString(R.string.server_side_name) +
                    GalleryAdapter.fileNameOf(item.url));
            // Delete mode ignores the downloaded flag and checks only the computed path, which is
            // the same path save mode writes.
            if (file.exists()) {
                if (file.delete()) {
                    context = adapter.context;
                    messageId = R.string.file_deleted;
                } else {
                    context = adapter.context;
                    messageId = R.string.failed_to_delete;
                }
            } else {
                context = adapter.context;
                messageId = R.string.file_not_found;
            }
        }

        // Every branch that reaches this point assigns both context and messageId.
        Toast.makeText(context, context.getString(messageId), Toast.LENGTH_SHORT).show();
    }
}
