package unnamed;

import android.view.View;

/**
 * Told when a row of a list is tapped.
 */
public interface ItemClickListener<T> {

    void onItemClick(View view, int position, T item);
}
