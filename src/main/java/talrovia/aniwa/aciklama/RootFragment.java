package talrovia.aniwa.aciklama;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import talrovia.aniwa.R;

/**
 * The comments tab of seriAciklama: holds root_frame and shows the comments page of seriid in it.
 * seriAciklama later replaces that page through the same fragment manager to reload the comments.
 */
public class RootFragment extends Fragment
{
	public static RootFragment newInstance(int seriid)
	{
		RootFragment fragment=new RootFragment();
		Bundle args=new Bundle();
		args.putInt("seriid",seriid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_root, container, false);

		getFragmentManager().beginTransaction()
				.replace(R.id.root_frame, MaterialUpConceptFakePage.newInstance(getArguments().getInt("seriid")))
				.commit();

		return view;
	}
}
