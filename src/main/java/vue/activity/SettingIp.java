/*
 * A screen offering three editable RTMP URLs, each preset in its own EditText. The button next to
 * each field passes that field's current text to startlive, which opens TxLiveAnchorActivity with
 * the text as its "url" extra. getLayout supplies the setting_ip layout, initView wires the fields
 * and buttons, and initDatas does nothing.
 */
package vue.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.axota.yiygx.R;

public class SettingIp extends Vue_BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.setting_ip;
    }

    @Override
    protected void initView() {

        final EditText editText = findViewById(R.id.editText);
        // The preset is only a starting value. The text is read when the button is tapped, so
        // whatever the user has typed by then is sent.
        editText.setText("rtmp://live.example/live/sbxfortest?txSecret=YOUR_TX_SECRET&txTime=5EAAF5FF");
        Button button=findViewById(R.id.button);
        button.setOnClickListener(view -> {
            startlive(editText.getText().toString());

        });

        final EditText editText1 = findViewById(R.id.editText1);
        editText1.setText("rtmp://live.example/live/sbxfordemo?txSecret=YOUR_TX_SECRET&txTime=5EAAF5FF");
        Button button1=findViewById(R.id.button1);
        button1.setOnClickListener(view -> {
            startlive(editText1.getText().toString());

        });

        final EditText editText2 = findViewById(R.id.editText2);
        editText2.setText("rtmp://live.example/live/sbxfordev?txSecret=YOUR_TX_SECRET&txTime=5EAAF5FF");
        Button button2=findViewById(R.id.button2);
        button2.setOnClickListener(view -> {
            startlive(editText2.getText().toString());

        });


    }

    @Override
    protected void initDatas() {

    }

    /**
     * The URL goes through unchanged under the key "url". Empty text is sent as an empty string.
     */
    private void startlive(String url){
        Intent intent=new Intent(SettingIp.this, TxLiveAnchorActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
