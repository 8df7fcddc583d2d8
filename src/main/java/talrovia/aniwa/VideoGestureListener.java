/*
 * Callback contract for a single tap, a horizontal scroll and a vertical scroll.
 */
package talrovia.aniwa;

public interface VideoGestureListener {

    void onSingleTap();
    void onHorizontalScroll(boolean plus);
    void onVerticalScroll(float percent, int width);
}
