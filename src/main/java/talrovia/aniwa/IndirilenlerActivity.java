package talrovia.aniwa;

import android.os.Bundle;

/**
 * The downloads screen: RecyclerViewFragment builds the whole view (toolbar and list). An "action"
 * extra with an item's url starts that download.
 */
public class IndirilenlerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new RecyclerViewFragment()).commit();
        }
    }
}
