package app.list.recycler.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for the next page when the list is scrolled to its last row, and the previous one at its first. */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean canLoadMore();

    public abstract void onLoadMore();

    public abstract void onLoadPrevious();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!canLoadMore()) {
            return;
        }
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            onLoadMore();
        } else if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
            onLoadPrevious();
        }
    }
}
