/*
 * Opens the quantity dialog when a row's number is tapped, seeding it with the number shown; that
 * text must be a whole number, or Integer.valueOf throws.
 */
package app.goods;

import android.view.View;
import android.widget.TextView;

class NumberClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final int position;

    NumberClickListener(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int count = Integer.valueOf(((TextView) v).getText().toString());
        adapter.showNumberDialog(count, position);
    }
}
