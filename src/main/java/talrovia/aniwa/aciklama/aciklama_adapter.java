/*
 * A fragment that asks the web service for the description of one id through ksoaps.servisSeriAcik
 * and shows it in a RecyclerView via aciklamaAdapter. onCreateView restores the id from the
 * arguments, finds the list by my_recycler_view and starts servisAciklama. That task blocks with a
 * progress dialog and makes the call in the background. On the main thread it passes the raw
 * result string to the adapter or, for the literal "hata", shows a toast.
 */
package talrovia.aniwa.aciklama;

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

import talrovia.aniwa.R;
import talrovia.aniwa.adapter.aciklamaAdapter;
import talrovia.aniwa.ksoaplib.ksoaps;
import talrovia.aniwa.util.Utility;

public class aciklama_adapter extends Fragment
{
	RecyclerView  mRecyclerView;
	int seriid=0;
	Context context;
	private LinearLayoutManager mLayoutManager;
	private aciklamaAdapter mAdapter = null;
	
	public aciklama_adapter()
	{
	}
	
	
	/**
	 * The id goes into the arguments Bundle so that it survives when the platform re-creates the
	 * fragment through the empty constructor.
	 */
	public aciklama_adapter(int i)
	{
		this.seriid=i;
		Bundle args=new Bundle();
		args.putInt("seriid",i);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_page, container, false);
		// The id comes back from the arguments when the platform re-creates the fragment
		seriid=getArguments().getInt("seriid");

		context=container.getContext();
		
		mRecyclerView = (RecyclerView)rootView.findViewById(R.id.my_recycler_view);
		
		mLayoutManager = new LinearLayoutManager(context);
		mRecyclerView.setLayoutManager(mLayoutManager);
		
		servisAciklama sa=new servisAciklama(seriid);
		sa.execute();
		
		return rootView;
	}
	
	private class servisAciklama extends AsyncTask<String,String, String>
	{
		ProgressDialog pDialog;
		int ids=0;
		public servisAciklama(int id)
		{
			ids=id;
		}
		
		@Override
		protected String doInBackground(String... params)
		{
			return ksoaps.servisSeriAcik(Utility.getorgurl(context),ids);
		}

		@Override
		protected void onPreExecute()
		{
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Açıklamalar aranıyor. Bekleyiniz...");
			pDialog.setCancelable(false);
			pDialog.show();
		}


		@Override
		protected void onPostExecute(String result)
		{
			pDialog.dismiss();
			if(!result.equals("hata"))
			{
				 // The response string is handed over unparsed; turning it into rows is left to
				 // aciklamaAdapter.
				 mAdapter = new aciklamaAdapter(context, result);
				 mRecyclerView.setAdapter(mAdapter);
			}
			else
			{
				Toast.makeText(context, "Veriler sunucudan çekilemedi.", Toast.LENGTH_SHORT).show();
			}
			
			Log.v("result",String.valueOf(result));
		}
		
	}

}
