/*
 * Shows, as a vertical list, the entries of the cached JSON file "data.txt" whose names are set to
 * true in the app's shared preferences, or an empty-state text when none are. readLikedEntries
 * reads the file, filters its "data" array against prefs and passes the result to populateList,
 * which builds a new GalleryAdapter each time. The read runs when the view is created, on resume,
 * when the fragment becomes visible, and when the root view's width changes. onCreateView must run
 * first, since it sets the context, rootView and prefs that the other methods use.
 */
package app.ui.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.dialog.ImageEntry;
import app.viewer.pager.GalleryAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nopadeed.mudriemisly.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OfflineListFragment extends Fragment {

	public View rootView;
	public Context context;
	public SharedPreferences prefs;
	/**
	 * Used until onCreateView measures the display, and then updated on each width change.
	 */
	public int screenWidth = 1080;

	public final void readLikedEntries() {

		Log.i("FRAGMENT_EVENTS", "Fragment 2 UPDATE DATA");

		// "EMPTY" marks a file that could not be opened; parsing is then skipped and the list is
		// left as it was.
		String json = "EMPTY";
		try {
			InputStream inputStream = context.openFileInput("data.txt");
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				StringBuilder builder = new StringBuilder();
				String receiveString = "";
				// Each line is re-joined with a newline, so the text is the file's content with a
				// trailing newline, which the JSON parser ignores.
				while ((receiveString = bufferedReader.readLine()) != null) {
					builder.append(receiveString).append("\n");
				}
				inputStream.close();
				json = builder.toString();
			}
			else {
				json = "";
			}
		}
		catch (IOException ignored) {}
		if (!"EMPTY".equals(json)) {
			JsonParser parser = new JsonParser();
			try {
				JsonObject root = parser.parse(json).getAsJsonObject();
				JsonArray data = root.get("data").getAsJsonArray();
				// Two passes: the first counts matches to size the array exactly, the second fills
				// it in file order. With data ["a","b","c"] and only "b" true in prefs, size is 1
				// and items is ["b"].
				int size = 0;
				for (int i = 0; i < data.size(); i++) {
					if (prefs.getBoolean(data.get(i).getAsString(), false))
						size++;
				}
				Log.i("FRAGMENT_EVENTS", "Fragment 2 data size: " + size);
				String[] items = new String[size];
				size = 0;
				for (int i = 0; i < data.size(); i++) {
					if (prefs.getBoolean(data.get(i).getAsString(), false)) {
						items[size] = data.get(i).getAsString();
						size++;
					}
				}
				populateList(items);
			}
			catch (Exception e) {
				Log.i("JSON_EVENTS", e.toString());
			}
		}
	}

	/**
	 * Replaces the adapter rather than updating it, so each call shows exactly the given array.
	 */
	public final void populateList(String[] data) {

		RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
		List<Object> imageEntries = new ArrayList<>();
		for (String item : data) {
			imageEntries.add(new ImageEntry(item));
		}
		GalleryAdapter adapter = new GalleryAdapter(context, imageEntries, false, screenWidth);
		recyclerView.setAdapter(adapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);

		// An empty array hides the list and shows the empty text; otherwise the reverse.
		if (data.length > 0) {
			rootView.findViewById(R.id.empty_text).setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
		else {
			rootView.findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {

		// If this runs before onCreateView has set context, rootView and prefs, the exception is
		// caught here.
		try {
			readLikedEntries();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		context = getContext();
		final Activity activity = getActivity();
		// A one-element array, so that the anonymous listener can replace the display it holds.
		final Display[] display = new Display[1];
		if (activity != null) {
			display[0] = activity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display[0].getSize(size);
			screenWidth = size.x;
		}
		rootView = LayoutInflater.from(context).inflate(R.layout.fragment_2, container, false);
		rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Reloads only when the width differs from the previous width, so a change in
				// height alone does not rebuild the list.
				if (v.getWidth() != oldRight - oldLeft) {

					if (activity != null) {
						display[0] = activity.getWindowManager().getDefaultDisplay();
						Point size = new Point();
						display[0].getSize(size);
						screenWidth = size.x;
						readLikedEntries();
					}

				}
			}
		});

		// Must be set before readLikedEntries, which reads prefs.
		prefs = context.getSharedPreferences(context.getPackageName() + ".prefs", Context.MODE_PRIVATE);
		readLikedEntries();

		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("FRAGMENT_EVENTS", "Fragment 2 is " + (isVisibleToUser ? "visible." : "hidden"));
		// Can be called before onCreateView; the catch below absorbs the resulting failure.
		if (isVisibleToUser) {
			try {
				readLikedEntries();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
