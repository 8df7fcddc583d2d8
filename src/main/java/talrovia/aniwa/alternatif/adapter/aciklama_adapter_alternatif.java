/*
 * A fragment that downloads one page with Jsoup in the background and shows its extracted
 * description through aciklamaAdapterAlternatif. onCreateView restores url and urltype from the
 * arguments, sets up the list and starts servisAciklama. That task shows a progress dialog on the
 * fragment's context, fetches the page off the UI thread, then dismisses the dialog and either
 * attaches the adapter or shows an error toast. urltype is passed to the adapter unchanged, where
 * it chooses the selector.
 */
package talrovia.aniwa.alternatif.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import talrovia.aniwa.R;

public class aciklama_adapter_alternatif extends Fragment {
	RecyclerView mRecyclerView;
	private LinearLayoutManager mLayoutManager;
	private aciklamaAdapterAlternatif mAdapter = null;
	Context context;
	String url = "";
	int urltype = 0;

	/**
	 * The no-argument constructor is what the platform uses to re-create the fragment. url and
	 * urltype then come back from the arguments the other constructor set.
	 */
	public aciklama_adapter_alternatif() {
	}

	@SuppressLint("ValidFragment")
	public aciklama_adapter_alternatif(String url, int urltype) {
		this.url = url;
		this.urltype = urltype;
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putInt("urltype", urltype);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_page, container, false);
		// Reading from the arguments instead of the fields keeps url and urltype correct after
		// re-creation through the no-argument constructor. getArguments() is null when no
		// arguments were set, so the fragment must come from the two-argument constructor or be
		// given both keys.
		url = getArguments().getString("url");
		urltype = getArguments().getInt("urltype");
		// The container supplies the context for the dialog, the adapter and the toast, so the
		// fragment must be attached under a parent view.
		context = container.getContext();
		mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
		mLayoutManager = new LinearLayoutManager(context);
		mRecyclerView.setLayoutManager(mLayoutManager);

		servisAciklama sa = new servisAciklama(url);
		sa.execute();

		return view;
	}

	private class servisAciklama extends AsyncTask<String, String, Document> {
		String url = "";
		ProgressDialog pDialog;

		public servisAciklama(String url) {
			this.url = url;
		}

		@Override
		protected Document doInBackground(String... params) {
			Document doc = null;
			try {
				doc = Jsoup.connect(url).get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// An IOException is only logged, which leaves doc null. onPostExecute treats that null
			// as a failed fetch.
			return doc;
		}

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Açıklamalar aranıyor. Bekleyiniz...");
			// The dialog cannot be dismissed by the user. It stays up until onPostExecute
			// dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected void onPostExecute(final Document result) {
			pDialog.dismiss();
			if (result != null) {
				// The adapter is created only after the download succeeds, so until then the list
				// has no adapter and shows nothing.
				mAdapter = new aciklamaAdapterAlternatif(context, result, urltype);
				mRecyclerView.setAdapter(mAdapter);
			} else {
				Toast.makeText(context, "Veriler sunucudan çekilemedi.", Toast.LENGTH_SHORT).show();
			}

			Log.v("result", String.valueOf(result));

		}
	}

}
