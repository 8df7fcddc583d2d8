/*
 * Reads the chosen site's front page through siteSayfasi and shows the links under #soneklenenler
 * as rows of alternatifseriAdapter once the page arrives. The page is read again every time the
 * view is created. On a failed read the list keeps no adapter while siteSayfasi shows its toast.
 */
package talrovia.aniwa.alternatif.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jsoup.nodes.Document;

import talrovia.aniwa.R;
import talrovia.aniwa.alternatif.adapter.alternatifseriAdapter;

/**
 * Tab listing the latest series from the chosen site's front page.
 */
public class adapterSoneklenenlerAlteranatif extends Fragment {
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alternatif_soneklenenler, container, false);
        context = container.getContext();
        final RecyclerView liste = (RecyclerView) view.findViewById(R.id.soneklenenler_recycler_view);
        liste.setLayoutManager(new LinearLayoutManager(context));
        new siteSayfasi(context) {
            @Override
            void oku(Document document) {
                liste.setAdapter(new alternatifseriAdapter(context, seriler(document, "#soneklenenler")));
            }
        }.execute(siteSayfasi.anaurl(context));
        return view;
    }
}
