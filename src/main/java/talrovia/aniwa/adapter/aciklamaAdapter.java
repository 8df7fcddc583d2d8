package talrovia.aniwa.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import talrovia.aniwa.R;
import talrovia.aniwa.db.dbseriacik;
import talrovia.aniwa.util.Utility;

/**
 * Shows the servisSeriAcik reply: one card with the description text of each dbseriacik record.
 */
public class aciklamaAdapter extends RecyclerView.Adapter<aciklamaAdapter.MyViewHolder>
{
	Context context;
	private List<dbseriacik> aciklamalar = new ArrayList<dbseriacik>();

	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		public TextView title;
		public CardView cardView;

		public MyViewHolder(View view)
		{
			super(view);
			title = (TextView) view.findViewById(R.id.message_view);
			cardView = (CardView) view.findViewById(R.id.card_view);
		}
	}

	public aciklamaAdapter(Context context, String result)
	{
		this.context = context;
		try {
			JSONArray jsonarray = new JSONArray(result);
			for (int i = 0; i < jsonarray.length(); i++)
			{
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				aciklamalar.add(new dbseriacik(jsonobject.getInt("id"), jsonobject.getInt("seriid"),
						jsonobject.getString("seritext"), jsonobject.getString("seriimg"),
						jsonobject.getString("imgname"), jsonobject.getString("show")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card2, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position)
	{
		holder.title.setText(aciklamalar.get(position).getseritext());
		if (Utility.getTheme(context) == 1) {
			holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bgcolor_black));
		} else {
			holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bgcolor_white));
		}
	}

	@Override
	public int getItemCount()
	{
		return aciklamalar.size();
	}
}
