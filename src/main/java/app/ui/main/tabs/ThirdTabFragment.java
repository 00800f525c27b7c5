/*
 * Builds a list of the URLs in the app's private data.txt whose downloaded copy is present in
 * external storage, and shows it in a RecyclerView or an empty-state text. onCreateView stores the
 * context, screen width and inflated view in public fields, and readSavedEntries then relies on
 * them. onResume and becoming visible run it again. Before onCreateView has run, context is null,
 * so a call from setUserVisibleHint throws inside the try and is only logged.
 */
package app.ui.main.tabs;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.dialog.ImageEntry;
import app.viewer.pager.GalleryAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.nopadeed.mudriemisly.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab listing the items from the cached remote data whose saved copy exists, in delete mode.
 */
public class ThirdTabFragment extends Fragment {

	public View rootView;
	public Context context;
	/**
	 * Used as the width until onCreateView reads the display's width in pixels.
	 */
	public int screenWidth = 1080;

	public final void readSavedEntries() {
		try {
			String json = new String(Files.readAllBytes(new File(context.getFilesDir(), "data.txt").toPath()));
			// The text must be an object whose "data" member is an array of strings. A missing
			// file or any other shape throws into the catch, which leaves the list from the last
			// run on screen.
			JsonArray data = new JsonParser().parse(json).getAsJsonObject().get("data").getAsJsonArray();
			// The folder and file name that SaveClickListener writes to.
			File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name) + "/");
			List<Object> imageEntries = new ArrayList<>();
			for (int i = 0; i < data.size(); i++) {
				String url = data.get(i).getAsString();
				// The copy's name is the server_side_name string followed by fileNameOf(url).
				// Entries keep the order they have in data.txt.
				if (new File(folder, context.getString(R.string.server_side_name) + GalleryAdapter.fileNameOf(url)).exists())
					imageEntries.add(new ImageEntry(url));
			}
			RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
			recyclerView.setAdapter(new GalleryAdapter(context, imageEntries, true, screenWidth));
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			// Only one of the empty text and the list is visible at a time.
			rootView.findViewById(R.id.empty_text).setVisibility(imageEntries.isEmpty() ? View.VISIBLE : View.GONE);
			recyclerView.setVisibility(imageEntries.isEmpty() ? View.GONE : View.VISIBLE);
		}
		catch (Exception e) {
			Log.i("JSON_EVENTS", e.toString());
		}
	}

	@Override
	public void onResume() {
		// Reread on every resume so saves and deletes show.
		readSavedEntries();
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getContext();
		Point size = new Point();
		getActivity().getWindowManager().getDefaultDisplay().getSize(size);
		screenWidth = size.x;
		rootView = inflater.inflate(R.layout.fragment_3, container, false);
		readSavedEntries();
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) readSavedEntries();
	}
}
