/*
 * A single-method callback interface whose onLoadMore its holder calls.
 */
package talrovia.aniwa.adapter;

public interface OnLoadMoreListener
{
	void onLoadMore();
}
