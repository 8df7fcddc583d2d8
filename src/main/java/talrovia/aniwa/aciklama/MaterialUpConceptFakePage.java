/*
 * A fragment that loads the comments for one id from the web service and lists them with
 * FakePageAdapter. onCreateView reads the id from the fragment arguments, sets up a vertical list
 * and starts servisAciklama. That task shows a blocking progress dialog and calls
 * ksoaps.servisGetYorum off the main thread. Back on the main thread, it turns the returned JSON
 * array into yorumlist items and attaches a new adapter. The literal result "hata" marks a failed
 * call and shows a toast instead.
 */
package talrovia.aniwa.aciklama;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import talrovia.aniwa.R;
import talrovia.aniwa.db.yorumlist;
import talrovia.aniwa.ksoaplib.ksoaps;
import talrovia.aniwa.util.Utility;

public class MaterialUpConceptFakePage extends Fragment
{
	
	int seriid=0;
	private RecyclerView mRootView;
	FakePageAdapter mAdapter;
	Context context;
	String aciklama="";
	
	/**
	 * The platform re-creates the fragment through this empty constructor; the id then comes from
	 * the saved arguments.
	 */
	public MaterialUpConceptFakePage()
	{
	}
	
	
	/**
	 * Storing the id in the arguments Bundle keeps it across re-creation, which the field alone
	 * would not.
	 */
	public MaterialUpConceptFakePage(int seriid)
	{
		this.seriid=seriid;
		Bundle args=new Bundle();
		args.putInt("seriid",seriid);
		setArguments(args);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mRootView = (RecyclerView)inflater.inflate(R.layout.fragment_page, container, false);
		// The page comes back from the arguments when the platform re-creates the fragment
		seriid=getArguments().getInt("seriid");
		
		LinearLayoutManager layoutManager=new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRootView.setLayoutManager(layoutManager);
		
		context=container.getContext();
		servisAciklama s= new servisAciklama(seriid);
		s.execute();
		return mRootView;
	}
	
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
	}
	
	/**
	 * Both factories build the same fragment through the constructor that stores the id in the
	 * arguments.
	 */
	public static Fragment newInstance(int i)
	{
		
		return new MaterialUpConceptFakePage(i);
	}
	
	public static Fragment newInstance2(int i)
	{
		
		return new MaterialUpConceptFakePage(i);
	}


	public class servisAciklama extends AsyncTask<String,String, String>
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
			return ksoaps.servisGetYorum(Utility.getorgurl(context),ids);
		}

		@Override
		protected void onPreExecute()
		{
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Yorumlar Yükleniyor Bekleyiniz...");
			// The dialog is not cancelable, so it stays up until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}


		@Override
		protected void onPostExecute(String result)
		{
			pDialog.dismiss();
			if(!result.equals("hata"))
			{
			
				ArrayList<yorumlist> liste=new ArrayList<yorumlist>();
				
				try {
					  
					Log.v("gelen data", ""+result);
					JSONArray jsonarray = new JSONArray(result);
					
					// Each element needs the keys img, id, uid, username, tarih, renk and yorum. A
					// missing key or a wrong type throws JSONException, which ends the loop and
					// keeps only the items parsed so far.
					for (int i = 0; i < jsonarray.length(); i++)
					{
						JSONObject jsonobject = jsonarray.getJSONObject(i);
						
						yorumlist item=new yorumlist();
						
						item.setimg(jsonobject.getString("img"));
						item.setid(jsonobject.getInt("id"));
						item.setkid(jsonobject.getInt("uid"));
						item.setuser(jsonobject.getString("username"));
						item.settarih(jsonobject.getString("tarih"));
						item.setrenk(jsonobject.getString("renk"));
						item.setyorum(jsonobject.getString("yorum"));
				        
						liste.add(item);
					}

				} catch (JSONException e) {
				   e.printStackTrace();
				}
			
				  // The adapter is built even when parsing failed, so an empty or partial list is
				  // shown rather than nothing.
				  mAdapter = new FakePageAdapter(context, liste);
				
		
				if(mRootView!=null)
				{
					mRootView.setAdapter(mAdapter);
				}
			}
			else
			{
				Toast.makeText(context, "Veriler sunucudan çekilemedi.", Toast.LENGTH_SHORT).show();
			}
			
			Log.v("result",String.valueOf(result));
		}
		
	}
	
}
