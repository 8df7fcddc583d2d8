/*
 * Returns the value of Utility.getea to its caller under the "result" extra with RESULT_OK. It
 * calls finish inside onCreate, so the screen closes at once.
 */
package talrovia.aniwa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import talrovia.aniwa.util.Utility;

public class gerigonderaktivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_gerigonder);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", Utility.getea(this));
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }
}
