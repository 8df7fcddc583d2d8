package talrovia.aniwa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import talrovia.aniwa.util.Utility;

/**
 * The screens' base: applies the theme Utility.getTheme stores (0 light, 1 dark) before the
 * layout is set.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Utility.getTheme(this) == 0 ? R.style.AppTheme_Light : R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }
}
