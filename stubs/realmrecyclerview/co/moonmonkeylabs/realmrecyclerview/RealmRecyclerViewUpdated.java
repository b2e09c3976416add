// Stand-in for the RealmRecyclerViewUpdated of the RealmRecyclerView library, which isn't served: a
// frame around a RecyclerView (a list in the layout's android:orientation, vertical by default,
// until another layout manager is set) that hands on the adapter, layout manager, decorations and
// scrolling.
package co.moonmonkeylabs.realmrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RealmRecyclerViewUpdated extends FrameLayout {

    private final RecyclerView recyclerView;

    public RealmRecyclerViewUpdated(Context context) {
        this(context, null);
    }

    public RealmRecyclerViewUpdated(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealmRecyclerViewUpdated(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        int orientation = attrs == null ? LinearLayoutManager.VERTICAL
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setGridLayoutManager(GridLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }
}
