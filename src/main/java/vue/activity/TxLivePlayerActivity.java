/*
 * An AppCompat activity that declares no members of its own.
 */
package vue.activity;

import androidx.appcompat.app.AppCompatActivity;

public class TxLivePlayerActivity extends AppCompatActivity {
}
