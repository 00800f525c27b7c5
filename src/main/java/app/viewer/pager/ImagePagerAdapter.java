/*
 * ViewPager adapter over a fixed array of image URLs. Each page inflates a layout and loads its
 * image with Picasso, first from the cache only and then from the network, through
 * ImageLoadListener and FallbackLoadListener, which record success in loadedFlags. imageViews
 * holds the view of each live page so that saveImage and shareImage can capture what is on screen
 * as a JPEG. Both refuse with a toast until that page's flag is set. All arrays are sized once in
 * the constructor and indexed by page position.
 */
package app.viewer.pager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nopadeed.mudriemisly.R;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public String[] imageUrls;
    public int imageWidth;
    /**
     * Indexed by position; true once a load succeeds, and reset by each loadImage call.
     */
    public boolean[] loadedFlags;
    public SharedPreferences preferences;
    /**
     * Holds null for pages that have not been created or have been destroyed.
     */
    public ImageView[] imageViews;

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without a parent and then added at index 0.
        View itemView = LayoutInflater.from(context).inflate(R.layout.pager_layout, null);
        ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);
        ImageView imageView = itemView.findViewById(R.id.image);

        imageViews[position] = imageView;
        loadImage(position, imageView, progressBar);
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        imageViews[position] = null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Draws the view's background, or white if there is none, and then the view itself. A null
     * view or a zero size throws inside the try, so the method returns null.
     */
    public static Bitmap captureView(View v) {
        try {
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            Drawable drawable = v.getBackground();
            if (drawable != null)
                drawable.draw(c);
            else
                c.drawColor(Color.WHITE);

            v.draw(c);
            return b;
        } catch (Exception e) {e.printStackTrace(); return null;}
    }

    public final void loadImage(final int position, final ImageView imageView, final ProgressBar progressBar) {
        // Clears the flag so that save and share wait for this new load to finish.
        loadedFlags[position] = false;
        final Picasso loader = Picasso.get();
        RequestCreator request = loader.load(imageUrls[position]);
        // The first attempt uses the cache only; ImageLoadListener falls back to the network.
        request.networkPolicy(NetworkPolicy.OFFLINE);
        request.resize(imageWidth, 0);
        request.into(imageView, new ImageLoadListener(this, imageView, progressBar, position, loader));
    }

    public void saveImage(int position) {
        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name) + "/";
        File appDir = new File(dirPath);
        if (!appDir.exists())
            appDir.mkdirs();

        // The file name is server_side_name followed by the URL's last path segment. With the name
        // "n" and ".../img/a.jpg" this gives "na.jpg". A URL with no slash is used whole.
        StringBuilder filename = new StringBuilder();
        filename.append(context.getString(R.string.server_side_name));
        // Last path segment of the URL, collected backwards
        StringBuilder lastSegment = new StringBuilder();
        for (int i = imageUrls[position].length() - 1; i >= 0; i--) {
            if (imageUrls[position].charAt(i) != '/') {
                lastSegment.append(imageUrls[position].charAt(i));
            }
            else
                break;
        }

        String f = filename.append(lastSegment.reverse().toString()).toString();
        File file = new File(appDir, f);
        // Like share, only a page whose load has succeeded is saved. An existing file with this
        // name is not rewritten; it is only rescanned and reported as saved.
        if (!loadedFlags[position]) {
            Toast.makeText(context, context.getString(R.string.repeat_after_download), Toast.LENGTH_SHORT).show();
        }
        else if (!file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // If the page's view has already been destroyed, the capture returns null and the
                // catch below reports the failure.
                Bitmap b = captureView(imageViews[position]);
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // The media scanner broadcast makes the new file visible to other apps.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(context, context.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();
            }
            catch (Exception e) {
                // No file is left behind, so a later save writes it again.
                file.delete();
                Log.i("FRAGMENT_EVENTS", e.toString());
                Toast.makeText(context, context.getString(R.string.access_denied_fail), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(context, context.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();
        }
    }

    public void shareImage(int position) {
        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name) + "/";
        File appDir = new File(dirPath);
        if (!appDir.exists())
            appDir.mkdirs();
        // Only a page whose load has succeeded is shared.
        if (loadedFlags[position]) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.promo_text) + "\n https://play.google.com/store/apps/details?id=" + context.getPackageName());
            Uri uriToImage = null;

            Bitmap image = captureView(imageViews[position]);
            // A single fixed name in the external cache dir, replaced on each share.
            File shared = new File(context.getExternalCacheDir(), "shared_file.jpg");
            if (shared.exists())
                shared.delete();

            try (FileOutputStream out = new FileOutputStream(shared)) {
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Made world-readable so that the receiving app can open the file URI.
                shared.setReadable(true, false);
                uriToImage = Uri.fromFile(shared);
            } catch (Exception e) {
                Log.i("SHARE_EVENTS", "Failed to save");
            }

            // If the image could not be written, only the text is shared.
            if (uriToImage != null)
                shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);

            try {
                // An empty VM policy keeps a file URI in the intent from raising
                // FileUriExposedException on API 24 and above.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_via)));
            } catch (Exception e) {
                Log.e("SHARE_EXCEPTION", e.toString());
            }
        }
        else {
            Toast.makeText(context, context.getString(R.string.repeat_after_download), Toast.LENGTH_SHORT).show();
        }
    }

    public ImagePagerAdapter(Context context, String[] imageUrls, int imageWidth) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageWidth = imageWidth;
        // Both arrays take their length from the URL count, so every position below getCount is a
        // valid index.
        loadedFlags = new boolean[imageUrls.length];
        preferences = context.getSharedPreferences(context.getPackageName() + ".prefs", Context.MODE_PRIVATE);
        imageViews = new ImageView[imageUrls.length];
    }
}
