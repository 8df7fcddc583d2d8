/*
 * Reads every series from the local database each time the view is created and shows them through
 * a seriAdapter. The helper is opened and closed around the single getallseries call, so the list
 * shows what was stored when the view was made. Series added later appear only when the view is
 * created again.
 */
package talrovia.aniwa.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import talrovia.aniwa.R;
import talrovia.aniwa.adapter.seriAdapter;
import talrovia.aniwa.db.dbseriler;
import talrovia.aniwa.db.veritabani;

/**
 * Tab listing every shown series by name (getallseries). MainActivity's search box filters this
 * list through its seriAdapter.
 */
public class adapterSeriler extends Fragment {

    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.adapterseriler, container, false);

        context = container.getContext();

        veritabani dbHelper = new veritabani(context.getApplicationContext());

        RecyclerView listseri = (RecyclerView) rootView.findViewById(R.id.seriler_recycler_view);

        ArrayList<dbseriler> seriler = dbHelper.getallseries();

        // The rows are already read into the list, so closing before setAdapter does not empty it.
        dbHelper.close();

        listseri.setAdapter(new seriAdapter(context, seriler));
        // RecyclerView lays out rows only once both the adapter and the layout manager are
        // present, so setting the manager after the adapter works.
        listseri.setLayoutManager(new LinearLayoutManager(context));
        listseri.setItemAnimator(new DefaultItemAnimator());

        return rootView;
    }
}
