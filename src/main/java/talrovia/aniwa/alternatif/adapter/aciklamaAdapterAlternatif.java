/*
 * Shows one card whose text is pulled from an HTML document that was fetched earlier, with the
 * card colour following the app theme. The adapter always reports a single item. onBindViewHolder
 * picks one of three CSS selectors by urltype: 0 takes the cells of the last row of the #detay
 * table, 1 the paragraphs under .col-lg-7, and 2 the .gunun_ozet element. The document is set once
 * in the constructor and read again on every bind.
 */
package talrovia.aniwa.alternatif.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import talrovia.aniwa.R;
import talrovia.aniwa.util.Utility;

public class aciklamaAdapterAlternatif extends RecyclerView.Adapter<aciklamaAdapterAlternatif.MyViewHolder> {
	Context context;
	private Document aciklama = null;
	/**
	 * Any value other than 0, 1 or 2 leaves the title text as it was inflated from the layout.
	 */
	int urltype = 0;

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView title, year, genre;
		public CardView cardView;

		public MyViewHolder(View view) {
			super(view);
			title = (TextView) view.findViewById(R.id.message_view);
			cardView = (CardView) view.findViewById(R.id.card_view);
		}
	}

	public aciklamaAdapterAlternatif(Context con, Document document, int urltype) {
		this.aciklama = document;
		this.context = con;
		this.urltype = urltype;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card2, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		if (urltype == 0) {
			holder.title.setText(acikdondur(aciklama));
		} else if (urltype == 1) {
			holder.title.setText(acikdondur2(aciklama));
		} else if (urltype == 2) {
			holder.title.setText(acikdondur3(aciklama));
		}
		// Theme 1 gets the black card background, and every other theme value falls back to white.
		if (Utility.getTheme(context) == 1) {
			holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bgcolor_black));
		} else {
			holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bgcolor_white));
		}
	}

	@Override
	public int getItemCount() {
		return 1;
	}

	public String acikdondur(Document doc) {
		String don = "";
		// Elements.text() joins the text of all matches with spaces, so several matching cells
		// come back as one string. No match leaves the empty string.
		Elements parent = doc.select("#detay tr:last-child td");
		if (parent != null)
			if (!parent.isEmpty())
				don = parent.text();
		return don;
	}

	public String acikdondur2(Document doc) {
		String don = "";
		Elements parent = doc.select(".col-lg-7 p");
		if (parent != null)
			if (!parent.isEmpty())
				don = parent.text();
		return don;
	}

	public String acikdondur3(Document doc) {
		String don = "";
		Elements parent = doc.select(".gunun_ozet");
		if (parent != null)
			if (!parent.isEmpty())
				don = parent.text();
		return don;
	}
}
