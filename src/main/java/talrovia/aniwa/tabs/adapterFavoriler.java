/*
 * Builds a tab listing favourite series: it inflates the layout, reads all favourite rows from the
 * database helper once, closes the helper, and hands that in-memory list to a seriAdapter shown in
 * a vertical RecyclerView.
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

public class adapterFavoriler extends Fragment {

    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.adapterfavoriler, container, false);


        // The container must be non-null here, because its context feeds both the database helper
        // and the list adapter.
        context = container.getContext();

        veritabani dbHelper = new veritabani(context.getApplicationContext());

        RecyclerView listfavori = (RecyclerView) rootView.findViewById(R.id.favori_recycler_view);


        ArrayList<dbseriler> favoriler = dbHelper.getallfavo();


        // The rows are read before the helper closes, so favourites changed later show up only
        // when this view is created again.
        dbHelper.close();


        seriAdapter adapter = new seriAdapter(context,favoriler);

        listfavori.setAdapter(adapter);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        listfavori.setLayoutManager(mLayoutManager);
        listfavori.setItemAnimator(new DefaultItemAnimator());

        return rootView;
    }
}
