/*
 * An AppCompat activity with no members of its own; SettingIp launches it.
 */
package vue.activity;

import androidx.appcompat.app.AppCompatActivity;

public class TxLiveAnchorActivity extends AppCompatActivity {
}
