/*
 * Callback that receives the tapped view, its row position and the row's item of type T.
 */
package talrovia.aniwa.listener;

import android.view.View;

/**
 * A tap on a list row's control, with the row's position and item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View v, int position, T t);
}
