/*
 * Downloads a JSON document whose "data" array names entries, shows them as ImageEntry items in a
 * RecyclerView, and stores the last successful response in the private file "data.txt", which
 * OfflineListFragment also reads. loadRemoteData shows a spinner dialog that cannot be cancelled,
 * builds the URL and sends the request. Its callback either fills the list through setItems and
 * saves the response, falls back to the cached file, or shows an error view whose retry button
 * calls loadRemoteData again. Loading starts from the root view's layout-change listener, which
 * reacts to width changes, including the first layout with a nonzero width. onResume and becoming
 * visible only redraw the current adapter.
 */
package app.ui.tabs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.dialog.ImageEntry;
import app.viewer.pager.GalleryAdapter;
import b.f.a.g0.g_2;
import b.f.b.a0.m;
import b.f.b.h_2;
import b.f.b.k;
import b.f.b.l;
import b.f.b.o;
import b.f.b.q;
import b.f.b.x;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nopadeed.mudriemisly.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RemoteDataFragment extends Fragment
{

	public Context context;
	public View rootView;
	/**
	 * At most one dialog is kept; each load replaces it.
	 */
	public ProgressDialog progressDialog;
	public GalleryAdapter adapter;
	public List<Object> items = new ArrayList<>();
	public int screenWidth = 1080;

	/**
	 * Does not fetch again; it only redraws the items already held.
	 */
	@Override
	public void onResume() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
		super.onResume();
	}

	/**
	 * Needs context and rootView, so it must not run before onCreateView.
	 */
	public final void loadRemoteData() {
		Log.e("TAB_1", "Load new data called!");
		// Dismissing the previous dialog stops repeated loads, such as several width changes, from
		// stacking dialogs.
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(getString(R.string.getting_data_from_the_server));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Because it cannot be cancelled, the dialog stays until setItems, the error branch or
		// onDestroy dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.show();

		// The same folder is used by ImagePagerAdapter.saveImage.
		File appFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name) + "/");
		if (!appFolder.exists())
		{
			appFolder.mkdirs();
		}

		StringBuilder builder = new StringBuilder();
		// The URL is the "server.url" system property (or the default given here), then the
		// server_side_name string, then "/data.json". With a base of "X/" and a name of "n" this
		// gives "X/n/data.json", so the base must end with a slash.
		builder.append(System.getProperty("server.url", "https://content.example/")).append(getString(R.string.server_side_name));
		builder.append("/data.json");
		String url = builder.toString();

		// GET request for the JSON data, tied to the progress dialog and sent with a no-cache header
		m<b.f.b.a0.d_2> loadBuilder = h_2.a(context);
		k requestBuilder = (k) loadBuilder;
		requestBuilder.d = "GET";
		// A URL beginning with "/" is turned into a file URI; any other URL is used as it is.
		requestBuilder.e = !TextUtils.isEmpty(url) && url.startsWith("/") ? new File(url).toURI().toString() : url;
		requestBuilder.l = new WeakReference<>(progressDialog);
		requestBuilder.a().b("Cache-Control", "no-cache");
		b.f.b.e0.b_2<JsonObject> parser = new b.f.b.e0.a_2();
		Uri uri = requestBuilder.b();
		b.f.a.h0.d_2 request;
		if (uri != null) {
			request = requestBuilder.a(uri);
			Type type = parser.a();
			for (b.f.b.f0.k loader : requestBuilder.a.e) {
				loader.a(requestBuilder.a, request, type);
			}
		}
		else {
			request = null;
		}
		q future = new q(requestBuilder, null, parser);
		// Without a URI no request is sent, and an "Invalid URI" exception is passed to the future
		// instead.
		if (uri == null) {
			future.b(new Exception("Invalid URI"), null);
		}
		else {
			future.j = request;
			Uri requestUri = requestBuilder.b();
			if (requestUri == null) {
				future.b(new Exception("Invalid URI"), null);
			}
			else {
				b.f.a.h0.d_2 preparedRequest = requestBuilder.a(requestUri);
				future.j = preparedRequest;
				if (requestBuilder.i_3 != null && (requestBuilder.w != null || requestBuilder.u != null || requestBuilder.t != null || requestBuilder.v != null)) {
					preparedRequest.a(new x(requestBuilder.i_3, new l(requestBuilder, future)));
				}
				b.f.a.g0.k requestFuture = new b.f.a.g0.k<>();
				new b.f.b.m(requestBuilder, preparedRequest, requestFuture).run();
				requestFuture.a(new o(requestBuilder, future, preparedRequest));
			}
		}
		// The callback receives either an exception or the parsed JsonObject.
		future.a(new g_2()
		{
			@Override
			public void a(Exception e, Object data) {
				JsonObject result = (JsonObject) data;

				// On failure the last saved response is shown instead, if one exists. This path
				// does not write to the cache.
				if (e != null) {

					String json = readCachedJson();
					if (!json.equals("EMPTY")) {
						JsonArray dataArray = ((JsonObject) new JsonParser().parse(json)).get("data").getAsJsonArray();
						String[] items = new String[dataArray.size()];
						for (int i = 0; i < dataArray.size(); i++) {
							items[i] = dataArray.get(i).getAsString();
						}
						setItems(items);
						Log.i("TAB_1_L", "Loaded from offline data!");
					}
					else {
						// setItems is not reached on this path, so the dialog is dismissed here.
						final RelativeLayout errorView = rootView.findViewById(R.id.error_view);
						errorView.setVisibility(View.VISIBLE);
						MaterialButton retryButton = rootView.findViewById(R.id.retry_button);
						retryButton.setOnClickListener(new RetryClickListener(RemoteDataFragment.this, errorView));
						if (RemoteDataFragment.this.progressDialog != null)
							RemoteDataFragment.this.progressDialog.dismiss();
					}

				}
				else {
					// The list is shown before the response is saved, so a failed save only logs
					// and still leaves the list on screen.
					JsonArray dataArray = result.get("data").getAsJsonArray();
					String[] items = new String[dataArray.size()];
					for (int i = 0; i < dataArray.size(); i++) {
						items[i] = dataArray.get(i).getAsString();
					}
					setItems(items);
					saveOfflineData(result);
				}

			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		Log.i("FRAGMENT_EVENTS", "Fragment 1 is " + (isVisibleToUser ? "visible." : "hidden"));

		// Only refreshes the current adapter; no request is made.
		if (isVisibleToUser) {
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		// Keeps the dialog from outliving the activity's window.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Starts a new list rather than adding to the old one, so a reload shows each entry once.
	 */
	public final void setItems(String[] items)
	{
		this.items = new ArrayList<>();
		for (String item : items)
		{
			ImageEntry imageEntry = new ImageEntry(item);
			this.items.add(imageEntry);
		}
		try {
			// Uses isDestroyed on API 17 and above and isFinishing on older versions. Either check
			// stops the method before any view is touched, but by then this.items has already been
			// replaced.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? (getActivity() != null && getActivity().isDestroyed()) : (getActivity() != null && getActivity().isFinishing()))
			{
				return;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// The success path and the cached-file path both dismiss the dialog here.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
		recyclerView.setVisibility(View.VISIBLE);
		// A new adapter takes the screenWidth measured most recently.
		adapter = new GalleryAdapter(context, this.items, false, screenWidth);
		recyclerView.setAdapter(adapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
	}

	/**
	 * MODE_PRIVATE overwrites the whole file, so it only ever holds the latest response.
	 */
	public final void saveOfflineData(JsonObject json) {
		String data = json.toString();
		try (FileOutputStream fileOutputStream = context.openFileOutput("data.txt", Context.MODE_PRIVATE)) {
			fileOutputStream.write(data.getBytes());
			Log.i("TAB_1_L", "Offline data saved successfully!");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "EMPTY" when the file cannot be opened, "" when the stream is null, and otherwise
	 * the content with each line ending in a newline. Callers test for the "EMPTY" sentinel.
	 */
	public final String readCachedJson() {
		String result = "EMPTY";
		try {
			InputStream inputStream = context.openFileInput("data.txt");
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				StringBuilder builder = new StringBuilder();
				String receiveString = "";
				while ((receiveString = bufferedReader.readLine()) != null) {
					builder.append(receiveString).append("\n");
				}
				inputStream.close();
				result = builder.toString();
			}
			else {
				result = "";
			}
		}
		catch (IOException ignored) {}
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Data is not loaded here; the layout listener below starts loadRemoteData once the view
		// has a width.
		final Activity activity = getActivity();
		final Display[] display = new Display[1];
		if (activity != null) {
			display[0] = activity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display[0].getSize(size);
			screenWidth = size.x;
		}
		rootView = inflater.inflate(R.layout.fragment_1, container, false);
		rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (v.getWidth() != oldRight - oldLeft) {
					if (activity != null) {
						Log.e("TAB_1", "Layout changed!");
						display[0] = activity.getWindowManager().getDefaultDisplay();
						Point size = new Point();
						display[0].getSize(size);
						screenWidth = size.x;
						loadRemoteData();
					}
				}
			}
		});
		// Set after the listener is registered, but that listener only runs on layout passes after
		// this method returns.
		context = getContext();

		return rootView;
	}

}
