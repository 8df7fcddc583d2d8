/*
 * Shows a list of dbbolum entries in list_row rows, each with its name, the getkac value after the
 * label "İzlenme-İndirme: ", and an image loaded by Picasso. The adapter uses the raw
 * RecyclerView.Adapter type, so onBindViewHolder casts to StudentViewHolder. The cast holds
 * because onCreateViewHolder only ever creates that type.
 */
package talrovia.aniwa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import talrovia.aniwa.R;
import talrovia.aniwa.db.dbbolum;

public class bolumlerAdapter extends RecyclerView.Adapter
{
	Context context;
	private List<dbbolum> bolumList;
	private String aciklama;
	
	public bolumlerAdapter(Context context, List<dbbolum> bolumler)
	{
		this.context = context;
		bolumList = bolumler;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, parent, false);
		return new StudentViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The entry's name and count fill the text views. The entry itself is kept on the holder
		// in bolums, so code that has the row can reach its item.
		dbbolum bolum = bolumList.get(position);
		((StudentViewHolder) holder).tvName.setText(bolum.getname());
		((StudentViewHolder) holder).tvEmailId.setText("İzlenme-İndirme: "+bolum.getkac());
		((StudentViewHolder) holder).bolums=bolum; 
		
		// The television drawable is shown while the image loads and also when loading fails.
		Picasso.with(context).load(bolum.getimg()).placeholder(R.drawable.television).error(R.drawable.television).into(((StudentViewHolder) holder).tvImage);
	}

	@Override
	public int getItemCount()
	{
		return bolumList.size();
	}

	public static class StudentViewHolder extends RecyclerView.ViewHolder
	{
		public dbbolum bolums;
		public TextView tvName;
		public TextView tvEmailId;
		public ImageView tvImage;

		public StudentViewHolder(View v)
		{
			super(v);
			tvName = (TextView) v.findViewById(R.id.tvName);
			tvEmailId = (TextView) v.findViewById(R.id.tvEmailId);
			tvImage = (ImageView) v.findViewById(R.id.icon);
		}
	}
}
