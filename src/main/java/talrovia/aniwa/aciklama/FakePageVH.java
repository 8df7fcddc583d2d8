/*
 * Looks up the views of one list_item_card row once, when the holder is created. FakePageAdapter
 * then sets them on every bind through these package-private fields, without searching the view
 * tree again.
 */
package talrovia.aniwa.aciklama;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import talrovia.aniwa.R;

public class FakePageVH extends RecyclerView.ViewHolder
{
	TextView username;
	TextView tarih;
	TextView yorum;
	CircleImageView circleImageView;
	CardView cardView;
	/**
	 * lin1 is the spoiler section, hidden when a comment has no spoiler; lin2 is the part that its
	 * button shows or hides.
	 */
	LinearLayout lin1,lin2;
	Button buttonspo;
	TextView textspo;
	public FakePageVH(View itemView)
	{
		super(itemView);

		username = (TextView)itemView.findViewById(R.id.username);
		tarih= (TextView)itemView.findViewById(R.id.tarih_username);
		yorum = (TextView)itemView.findViewById(R.id.message_view);
		circleImageView = (CircleImageView) itemView.findViewById(R.id.thumbnail_view);
		cardView = (CardView)itemView.findViewById(R.id.card_view);
		lin1=(LinearLayout)itemView.findViewById(R.id.spolier);
		lin2=(LinearLayout)itemView.findViewById(R.id.spoliertext);
		buttonspo=(Button)itemView.findViewById(R.id.buttonspolier);
		textspo=(TextView)itemView.findViewById(R.id.labelspo);
		
	}

}
