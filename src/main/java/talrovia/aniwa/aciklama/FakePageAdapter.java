/*
 * Binds a list of yorumlist comments to list_item_card rows held by FakePageVH, showing user name,
 * date, avatar and comment text. While it binds a row, the part of the comment marked by <spolier>
 * and <-spolier> is cut out into a collapsible box that the row's button opens and closes. The
 * card color follows Utility.getTheme. The list reference is stored as given, so the fragment
 * builds a new adapter for new data.
 */
package talrovia.aniwa.aciklama;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import talrovia.aniwa.R;
import talrovia.aniwa.db.yorumlist;
import talrovia.aniwa.util.Utility;

public class FakePageAdapter extends RecyclerView.Adapter<FakePageVH>
{

	Context context;
	private List<yorumlist> yorumList;
	
	public FakePageAdapter(Context context, ArrayList<yorumlist> yorumlar)
	{
		this.context = context;
		yorumList = yorumlar;
	}

	@Override
	public FakePageVH onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card, parent, false);
		return new FakePageVH(itemView);
	}

	@Override
	public void onBindViewHolder(final FakePageVH fakePageVH, int position)
	{
		
		fakePageVH.username.setText(yorumList.get(position).getusername());
		fakePageVH.tarih.setText(yorumList.get(position).gettarih());
		
		// Rows are recycled, so the spoiler text is collapsed and the button label reset on every
		// bind; otherwise a reused row could open with the previous comment's spoiler showing.
		fakePageVH.lin2.setVisibility(View.GONE);
		fakePageVH.buttonspo.setText("Spoiler göster");
		
		String comment=yorumList.get(position).getyorum();

		// Text between <spolier> and <-spolier> is moved out of the comment into the hidden spoiler view
		if(!comment.equals(""))
		{
			// Both tags must be present. The opening tag is 9 characters and the closing tag 10,
			// which the offsets below skip. Example: for "ab<spolier>xy<-spolier>cd", spolier1 is
			// 2 and spolier2 is 13, so the spoiler is "xy" and the comment becomes "ab cd".
			if(comment.indexOf("<spolier>")!=-1 && comment.indexOf("<-spolier>")!=-1)
			{
				fakePageVH.lin1.setVisibility(LinearLayout.VISIBLE);
				int spolier1=comment.indexOf("<spolier>");
				int spolier2=comment.indexOf("<-spolier>");
				Log.v("sayilar",spolier1+" "+spolier2);
				// A closing tag placed before the opening one hides the spoiler box and leaves the
				// comment unchanged, tags included.
				if(spolier1>=spolier2)
				{
					fakePageVH.lin1.setVisibility(LinearLayout.GONE);
				}
				else
				{
				    String spotext=comment.substring(spolier1+9, spolier2);
					Log.v("Yorum geldi",spotext);
					
					Log.v("sayilar1",spolier1+" "+spolier2);
				
					// When nothing follows the closing tag (13 plus 10 equals the length 23 of the
					// example without "cd"), only the text before the opening tag is kept.
					if((spolier2+10)<comment.length())
					{
					String temp1=comment.substring(0,spolier1);
					String temp2=comment.substring(spolier2+10);
					comment=temp1+" "+temp2;
					}
					else
					{
						comment=comment.substring(0,spolier1);
					}
					Log.v("Yorum geldi",""+comment);
					
					fakePageVH.textspo.setText(spotext);
				}
			}
			else
			{
				fakePageVH.lin1.setVisibility(LinearLayout.GONE);
			}
		}
		else
		{
			fakePageVH.lin1.setVisibility(LinearLayout.GONE);
		}
		
		
		fakePageVH.yorum.setText(comment);
		
		fakePageVH.buttonspo.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Button button=(Button)v;
				String text =button.getText().toString();
				
				// The button's label is the only open or closed state: "Spoiler göster" means
				// collapsed.
				if(text.equals("Spoiler göster"))
				{
					fakePageVH.lin2.setVisibility(LinearLayout.VISIBLE);
					fakePageVH.buttonspo.setText("Spoiler gizle");
				}
				else
				{
					fakePageVH.lin2.setVisibility(LinearLayout.GONE);
					fakePageVH.buttonspo.setText("Spoiler göster");
				}
			}
		});
		
		
		// A theme value of 1 selects the black card background, and any other value selects white.
		if(Utility.getTheme(context)==1)
		{
			fakePageVH.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bgcolor_black));
		}
		else
		{
			fakePageVH.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bgcolor_white));
		}
		
		Picasso.with(context).load(yorumList.get(position).getimg()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(fakePageVH.circleImageView);

	}

	@Override
	public int getItemCount()
	{
		return yorumList.size();
	}

}
