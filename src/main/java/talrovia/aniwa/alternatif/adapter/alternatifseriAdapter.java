/*
 * Lists series as swipeable rows, each showing a name and cover image. A star toggles the series
 * in the local alternative-favourites table, three watch-status buttons only show a not-available
 * toast, and a row click opens seriAciklamaAlternatif. The constructor copies the given list
 * twice: values is what is shown, and valueso is the source that filter searches. Each bind works
 * out the source site from the item's href, asks the database for a favourite under that name and
 * site, and sets the star image and tag to match.
 */
package talrovia.aniwa.alternatif.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import talrovia.aniwa.R;
import talrovia.aniwa.alternatif.seriAciklamaAlternatif;
import talrovia.aniwa.db.hrefvalue2;
import talrovia.aniwa.db.hrefvalue3;
import talrovia.aniwa.db.veritabani;
import talrovia.aniwa.ksoaplib.ksoaps;
import talrovia.aniwa.util.Utility;

public class alternatifseriAdapter extends RecyclerSwipeAdapter<alternatifseriAdapter.SimpleViewHolder> {

	private ArrayList<hrefvalue2> values;
	Context context;
	/**
	 * Filled only in the constructor, so every filter pass starts from all the original items.
	 */
	private final ArrayList<hrefvalue2> valueso;
	/**
	 * Shared by all binds. An href that contains neither turkanime nor anizm keeps the value left
	 * by the row bound before it.
	 */
	String typer = "turkanime";

	public static class SimpleViewHolder extends RecyclerView.ViewHolder {
		SwipeLayout swipeLayout;
		TextView seriname, serikategori, seriyil;
		ImageView seriicon, star, izledim, izliyorum, izlicem;
		RelativeLayout serilist;

		public SimpleViewHolder(final View itemView) {
			super(itemView);
			swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
			seriname = (TextView) itemView.findViewById(R.id.seriname);
			serikategori = (TextView) itemView.findViewById(R.id.serikategori);
			seriyil = (TextView) itemView.findViewById(R.id.seriyil);
			seriicon = (ImageView) itemView.findViewById(R.id.seriicon);
			serilist = (RelativeLayout) itemView.findViewById(R.id.serilist);
			star = (ImageView) itemView.findViewById(R.id.star);
			izledim = (ImageView) itemView.findViewById(R.id.izledim);
			izliyorum = (ImageView) itemView.findViewById(R.id.izliyorum);
			izlicem = (ImageView) itemView.findViewById(R.id.izleyecegim);
			serikategori.setVisibility(View.GONE);
			seriyil.setVisibility(View.GONE);
		}
	}

	public alternatifseriAdapter(Context con, ArrayList<hrefvalue2> value) {
		context = con;
		this.values = new ArrayList<hrefvalue2>();
		this.values.addAll(value);
		valueso = new ArrayList<hrefvalue2>();
		this.valueso.addAll(value);
	}

	@Override
	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_seri, parent, false);
		return new SimpleViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {

		Log.v("tester41", "" + position);
		// The star's tag mirrors the favourite state, "1" for stored and "0" for not. The click
		// listener reads it to choose between insert and delete.
		String tag = "0";
		if (values.size() > 0) {
			final hrefvalue2 seri = values.get(position);
			if (seri != null)
				if (seri.gethref().toLowerCase().indexOf("turkanime") != -1) {
					typer = "turkanime";
				} else if (seri.gethref().toLowerCase().indexOf("anizm") != -1) {
					typer = "anizm";
				}
			// the source type of this item, kept for its click listener
			final String itemTyper = typer;
			// A final copy is needed because the listener runs later, after binds of other rows
			// may have overwritten typer.
			veritabani dbHelper = new veritabani(context);
			String url = seri.getimg();

			// The lookup uses the series name and the site, so the same name from the two sites is
			// tracked separately.
			hrefvalue2 fav = dbHelper.kontalternativfavori(seri.getvalue(), typer);
			if (fav != null) {
				viewHolder.star.setImageResource(R.drawable.ic_star_dolu);
				tag = "1";
			} else {
				viewHolder.star.setImageResource(R.drawable.ic_star);
				tag = "0";
			}
			viewHolder.star.setTag(tag);
			viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
			// A swipe from the left edge reveals bottom_wrapper, and one from the right edge
			// reveals bottom_wrapper2.
			viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, viewHolder.swipeLayout.findViewById(R.id.bottom_wrapper));

			viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.swipeLayout.findViewById(R.id.bottom_wrapper2));

			viewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
				@Override
				public void onOpen(SwipeLayout layout) {
					Log.v("click", "swipe");
				}

				@Override
				public void onClose(SwipeLayout layout) {
					Log.v("click", "close");
				}
			});
			viewHolder.star.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// == compares references. It matches here because typer only ever holds these
					// string literals, which Java interns. Any other value reaches the final
					// not-available branch.
					if (itemTyper == "turkanime") {
						veritabani dbHelp = new veritabani(context);
						dbHelp.close();
						// Tag "0" means not yet a favourite: the star fills, the tag flips to "1",
						// and a hrefvalue3 of href, image, name, second value and site is
						// inserted. Otherwise the entry is deleted by name and site.
						if (viewHolder.star.getTag().equals("0")) {
							viewHolder.star.setImageResource(R.drawable.ic_star_dolu);
							viewHolder.star.setTag("1");
							dbHelp.insertalternatiffavori(new hrefvalue3(seri.gethref(), seri.getimg(), seri.getvalue(), seri.getvalue2(), itemTyper));
							dbHelp.close();
							Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + " Favorilerinize eklendi. ", Toast.LENGTH_LONG).show();
						} else {
							viewHolder.star.setImageResource(R.drawable.ic_star);
							viewHolder.star.setTag("0");
							dbHelp.deletealternativfavori(seri.getvalue(), itemTyper);
							dbHelp.close();
							Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + " Favorilerinizden çıkarıldı. ", Toast.LENGTH_LONG).show();
						}
					} else if (itemTyper == "anizm") {
						veritabani dbHelp = new veritabani(context);
						dbHelp.close();
						if (viewHolder.star.getTag().equals("0")) {
							viewHolder.star.setImageResource(R.drawable.ic_star_dolu);
							viewHolder.star.setTag("1");
							dbHelp.insertalternatiffavori(new hrefvalue3(seri.gethref(), seri.getimg(), seri.getvalue(), seri.getvalue2(), itemTyper));
							dbHelp.close();
							Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + " Favorilerinize eklendi. ", Toast.LENGTH_LONG).show();
						} else {
							viewHolder.star.setImageResource(R.drawable.ic_star);
							viewHolder.star.setTag("0");
							dbHelp.deletealternativfavori(seri.getvalue(), itemTyper);
							dbHelp.close();
							Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + " Favorilerinizden çıkarıldı. ", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + "Suanda bu özellik kullanılmıyor", Toast.LENGTH_LONG).show();
					}
				}
			});
			viewHolder.izledim.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + "Suanda bu özellik kullanılmıyor", Toast.LENGTH_LONG).show();
				}
			});
			viewHolder.izliyorum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + "Suanda bu özellik kullanılmıyor", Toast.LENGTH_LONG).show();
				}
			});
			viewHolder.izlicem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + "Suanda bu özellik kullanılmıyor", Toast.LENGTH_LONG).show();
				}
			});
			viewHolder.serilist.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Bundle infoBundle = new Bundle();
					// The detail screen receives the href under url and the display name under
					// name.
					infoBundle.putString("url", seri.gethref());
					infoBundle.putString("name", seri.getvalue());
					Intent in1 = new Intent(context, seriAciklamaAlternatif.class);
					in1.putExtras(infoBundle);
					context.startActivity(in1);
				}
			});
			viewHolder.seriname.setText(seri.getvalue());
			// Text colour is the reverse of the card rule in aciklamaAdapterAlternatif: theme 0
			// gets black text and any other theme gets white.
			if (Utility.getTheme(context) == 0) {
				viewHolder.seriname.setTextColor(ContextCompat.getColor(context, R.color.bgcolor_black));
			} else {
				viewHolder.seriname.setTextColor(ContextCompat.getColor(context, R.color.bgcolor_white));
			}

			// Picasso rejects an empty path, so a non-empty string is passed instead. The
			// placeholder shows while loading, and the television error drawable covers a load
			// that fails.
			if (url.isEmpty())
				url = "R.drawable.television";
			Picasso.with(context).load(url).placeholder(R.drawable.television).error(R.drawable.television).into(viewHolder.seriicon);
		}

		// Runs on every bind, even when the list is empty, so the swipe library's item manager can
		// set this position's open state on a recycled view.
		mItemManger.bindView(viewHolder.itemView, position);
	}

	@Override
	public int getItemCount() {
		// Counts the shown list, so the count changes only when filter's UI-thread step replaces
		// values.
		return values.size();
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Tells the swipe library which view inside each row is the SwipeLayout.
		return R.id.swipe;
	}

	/**
	 * Matching runs on a new thread as a case-insensitive substring test on the name, into a new
	 * list that the UI thread then shows. Empty or null text restores the full list. context must
	 * be an Activity for the UI-thread refresh.
	 */
	public void filter(final String text) {
		new Thread(new Runnable() {
			public void run() {
				final ArrayList<hrefvalue2> values = new ArrayList<hrefvalue2>();
				if (TextUtils.isEmpty(text)) {
					values.addAll(valueso);
				} else {
					for (hrefvalue2 str : valueso) {
						// Both sides are lowercased. For example, text "ga" keeps a name like
						// "Gate Two" but drops "Tokyo".
						if (str.getvalue().toLowerCase().contains(text.toLowerCase())) {
							values.add(str);
						}
					}
				}
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						// The reference is swapped on the UI thread, so the background loop never
						// touches the list the adapter is drawing.
						alternatifseriAdapter.this.values = values;
						notifyDataSetChanged();
					}
				});
			}
		}).start();
	}

	/**
	 * Sends a watch-status value for a series and email to the service at Utility.getorgurl and
	 * keeps the reply in sonuc. The result passed to onPostExecute is always null, and both UI
	 * hooks are empty.
	 */
	private class servisIzleme extends AsyncTask<String, String, String> {
		String email, sonuc, show;
		int seri, durum;

		public servisIzleme(int s, String ema, int du, String show) {
			this.seri = s;
			this.email = ema;
			this.durum = du;
			this.show = show;
		}

		@Override
		protected String doInBackground(String... params) {
			sonuc = ksoaps.servissetIzleme(Utility.getorgurl(context), seri, email, durum, show);
			return null;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(final String result) {
		}
	}

	/**
	 * Sends a favourite request for a series and email to the same service. The reply is kept in
	 * sonuc and only logged after the call returns.
	 */
	private class servisFavori extends AsyncTask<String, String, String> {
		String email, sonuc, show;
		int seri;

		public servisFavori(int s, String ema, String show) {
			this.seri = s;
			this.email = ema;
			this.show = show;
		}

		@Override
		protected String doInBackground(String... params) {
			sonuc = ksoaps.servissetFavori(Utility.getorgurl(context), seri, email, show);
			return null;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(final String result) {
			Log.v("seriadapter:sonuc", sonuc);
		}
	}

}
