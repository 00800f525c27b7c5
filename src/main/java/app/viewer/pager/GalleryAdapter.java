/*
 * Feeds a RecyclerView of image rows, with an ad row inflated only on one particular holder
 * creation. onBindViewHolder either loads an ad into the row or wires the favorite, save and share
 * buttons and starts bindImage. An image load tries the cache first, then the network through
 * ImageLoadCallback and RetryLoadCallback. A successful load sets the row's flag in downloaded,
 * which the save and share listeners check before writing any file. Favorites live in prefs keyed
 * by image URL, and currentView carries the last inflated layout into ImageViewHolder.
 */
package app.viewer.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.d.b.b.a.b_2;
import b.d.b.b.a.c_2;
import b.d.b.b.a.d_2;
import b.d.b.b.a.n.j;
import b.d.b.b.i.a.a22;
import b.d.b.b.i.a.d3;
import b.d.b.b.i.a.g1;
import b.d.b.b.i.a.i9;
import b.d.b.b.i.a.m3;
import b.d.b.b.i.a.t12;
import b.d.b.b.i.a.w02;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nopadeed.mudriemisly.R;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import ui.dialog.ImageEntry;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. Every position bound as an image row is cast to ImageEntry, so it
     * must hold one.
     */
    public List<Object> items;
    /**
     * One flag per position, sized once from items at construction. The load callbacks set it and
     * the save and share listeners read it.
     */
    public boolean[] downloaded;
    public Context context;
    public boolean deleteMode;
    public SharedPreferences prefs;
    /**
     * Target width in pixels for loaded images; the height is passed as 0 so the aspect ratio is
     * kept.
     */
    public int thumbSize;
    /**
     * Counts onCreateViewHolder calls, and its value after the increment decides whether an ad row
     * is inflated.
     */
    public int adCounter = 0;
    /**
     * Last layout inflated by onCreateViewHolder. ImageViewHolder reads its children from here,
     * not from its constructor argument.
     */
    public View currentView;

    public GalleryAdapter(Context context, List<Object> items, boolean deleteMode, int thumbSize) {
        this.items = items;
        this.context = context;
        this.deleteMode = deleteMode;
        this.thumbSize = thumbSize;
        downloaded = new boolean[items.size()];
        // A private preferences file named after the package; it stores one boolean per image URL
        // for favorites.
        prefs = context.getSharedPreferences(context.getPackageName() + ".prefs", Context.MODE_PRIVATE);
    }

    /**
     * Renders the view as it looks now into a new bitmap of the view's size: the background first,
     * or white if there is none, then the content. A view not yet laid out has width or height 0,
     * and Bitmap.createBitmap throws for that.
     */
    public static Bitmap captureView(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);

        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);

        view.draw(canvas);

        return returnedBitmap;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each position maps to a distinct id: position 0 gives 1354 and position 5 gives 1359.
        return 1354 + position;
    }

    @SuppressLint("SetWorldReadable")
    public final Uri saveForSharing(Bitmap bitmap) {

        File folder = context.getExternalCacheDir();

        // The name is fixed per app, so each share replaces the previous shared image, and the old
        // file is deleted first.
        File file = new File(folder, context.getString(R.string.server_side_name) + "shared_file.jpg");
        if (file.exists()) file.delete();

        try (FileOutputStream out = new FileOutputStream(file)) {

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
            // Makes the file readable by every app, since the share target reads it through a file
            // URI.
            file.setReadable(true, false);

            return Uri.fromFile(file);

        } catch (Exception e) {
            Log.i("SHARE_EVENTS", "Failed to save");
        }

        // Reached only after an exception while opening or writing, so callers must check for
        // null.
        return null;
    }

    /**
     * Returns the text after the last slash by reading backwards and then reversing. For example,
     * "img/q/a.jpg" gives "a.jpg", a string ending in a slash gives an empty string, and one with
     * no slash is returned whole.
     */
    public static String fileNameOf(String url) {
        StringBuilder builder = new StringBuilder();
        for (int i = url.length() - 1; i >= 0; i--) {
            char c = url.charAt(i);
            if (c == '/') break;
            builder.append(c);
        }
        return builder.reverse().toString();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The log prints the count before the increment, but the check below sees the new value,
        // so the 999th call inflates the ad layout.
        Log.e("RecyclerAdapterLog", "onCreate called " + adCounter++);

        if (adCounter == 999) {

            currentView = LayoutInflater.from(context).inflate(R.layout.ad_unified, parent, false);
            return new AdViewHolder(currentView);

        }
        // currentView must be assigned before the holder is constructed, because ImageViewHolder
        // reads its views from it.
        currentView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        return new ImageViewHolder(currentView);

    }

    /**
     * Shows the spinner and asks Picasso for the image from cache only. ImageLoadCallback swaps
     * the spinner for the image on success, or retries over the network on failure.
     */
    public final void bindImage(final int finalPosition, final ImageViewHolder holder) {
        holder.image.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);

        final ImageEntry item = (ImageEntry) this.items.get(finalPosition);

        final Picasso picasso = Picasso.get();

        RequestCreator p = picasso.load(item.url);
        p.networkPolicy(NetworkPolicy.OFFLINE);

        // A height of 0 keeps the aspect ratio, so a 1000x500 image with thumbSize 300 comes out
        // 300x150.
        p.resize(thumbSize, 0);

        p.into(holder.image, new ImageLoadCallback(this, finalPosition, holder, picasso, item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            loadNativeAd(((AdViewHolder) holder).adView);
            return;
        }
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        ImageEntry item = (ImageEntry) items.get(position);
        imageHolder.likeButton.setImageResource(prefs.getBoolean(item.url, false) ? R.drawable.icon_favorite_true : R.drawable.icon_favorite_false);
        // Listeners are created fresh on each bind so they capture this position's entry and
        // holder.
        imageHolder.likeButton.setOnClickListener(new FavoriteClickListener(this, item, imageHolder));
        imageHolder.saveButton.setOnClickListener(new SaveClickListener(this, position, imageHolder, item));
        imageHolder.shareButton.setOnClickListener(new ShareClickListener(this, position, imageHolder));
        bindImage(position, imageHolder);
    }

    /**
     * Loads a native ad into the row's ad view, as MainActivity.loadNativeAd does for the exit
     * dialog.
     */
    public final void loadNativeAd(final UnifiedNativeAdView adView) {
        a22 loaderBuilder = t12.j.b_4.a(context, context.getString(R.string.ADMob_NATIVE_AD_ID), new i9());
        // A RemoteException from any setup step is logged, and the row keeps its unfilled ad view.
        try {
            loaderBuilder.a(new m3(new j.b_2() {
                @Override
                public void a(j nativeAd) {
                    populateAdView(nativeAd, adView);
                }
            }));
            loaderBuilder.a(new w02(new b_2() {
            }));
            new c_2(context, loaderBuilder.p0()).a(new d_2.a_2().a());
        } catch (RemoteException e) {
            Log.e("RecyclerAdapterLog", "Failed to build AdLoader.", e);
        }
    }

    //holder class
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ProgressBar progressBar;
        public ImageButton likeButton, saveButton, shareButton;

        public ImageViewHolder(View view) {
            super(view);
            // Lookups go through currentView, not view; the two are the same layout only when the
            // holder is built right after onCreateViewHolder inflates it.
            image = currentView.findViewById(R.id.image);
            progressBar = currentView.findViewById(R.id.progress_bar);
            likeButton = currentView.findViewById(R.id.like);
            saveButton = currentView.findViewById(R.id.save);
            shareButton = currentView.findViewById(R.id.share);

            // deleteMode is read once when the holder is built, not on each bind.
            if (deleteMode) saveButton.setImageResource(R.drawable.icon_delete);
        }
    }


    /**
     * Each getter result is cast and used without a null check, so AdViewHolder must have
     * registered every view.
     */
    public final void populateAdView(j nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());

        // Остальные ресурсы могут отсутствовать; тогда их вид скрывается.
        d3 internalAd = (d3) nativeAd;
        g1 icon = internalAd.c;

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.f());
        }

        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }


        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has its content and visibility set.
        adView.setNativeAd(nativeAd);
    }

}
