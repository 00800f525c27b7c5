// Stand-in for the list library's RecyclerView: a scrolling vertical list that creates and binds
// one holder a position, and binds again when its adapter says the data changed.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** The adapter's observers. */
    public static class DataObservable {
        public final List<RecyclerView> views = new ArrayList<>();

        /** notifyDataSetChanged. */
        public void a() {
            for (RecyclerView view : views) view.bind();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final DataObservable a_5 = new DataObservable();

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public final LinearLayout list;
    public Adapter adapter;
    public final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.a_5.views.remove(this);
        this.adapter = adapter;
        list.removeAllViews();
        holders.clear();
        adapter.a_5.views.add(this);
        bind();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    /** Creates the holders still missing, binds every position and drops the holders past the end. */
    @SuppressWarnings("unchecked")
    public void bind() {
        int count = adapter.getItemCount();
        while (holders.size() > count) list.removeView(holders.remove(holders.size() - 1).itemView);
        for (int position = 0; position < count; position++) {
            if (position == holders.size()) {
                ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
                holders.add(holder);
                list.addView(holder.itemView);
            }
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    /** exceptionLabel: the view's description. */
    public String l() {
        return toString();
    }
}
