/*
 * Reads the series from getsoseries out of the local database each time the view is created and
 * shows them through a seriAdapter. The helper is opened and closed around that one call, so the
 * rows reflect the database as it was then. A newer addition shows only after the view is made
 * again.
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
 * Tab listing the last ten series added (getsoseries), loaded from the local database each time
 * its view is created.
 */
public class adapterSoneklenenler extends Fragment {

    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.adaptersoneklenenler, container, false);

        context = container.getContext();

        veritabani dbHelper = new veritabani(context.getApplicationContext());

        RecyclerView listson = (RecyclerView) rootView.findViewById(R.id.soneklenenler_recycler_view);

        ArrayList<dbseriler> seriler = dbHelper.getsoseries();

        // The rows are already in the list, so closing before the adapter is set leaves them in
        // place.
        dbHelper.close();

        listson.setAdapter(new seriAdapter(context, seriler));
        listson.setLayoutManager(new LinearLayoutManager(context));
        // Rows are laid out only once both the adapter and the layout manager exist, so this order
        // works.
        listson.setItemAnimator(new DefaultItemAnimator());

        return rootView;
    }
}
