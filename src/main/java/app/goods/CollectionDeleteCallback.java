/*
 * Receives the outcome of the favourite-removal request that CollectionDeleteClickListener starts,
 * and updates that listener's CollectionAdapter.
 */
package app.goods;

import android.widget.Toast;

import com.mx.store8172.R;

import callback.TaskCallback;

/**
 * Result of the remove request for one row.
 */
class CollectionDeleteCallback implements TaskCallback {

    /**
     * The listener that sent the request. Its adapter holds the list and the context this callback
     * uses.
     */
    final CollectionDeleteClickListener parent;
    private final int position;

    CollectionDeleteCallback(CollectionDeleteClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        // Removes by the position captured at click time, and remove(int) treats it as an index.
        // Only success changes the list. Failure shows a toast and keeps the row.
        parent.adapter.items.remove(position);
        parent.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // The row stays in the list, so the user can tap delete again.
        Toast.makeText(parent.adapter.context, parent.adapter.context.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
    }

}
