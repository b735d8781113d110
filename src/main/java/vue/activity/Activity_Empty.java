/*
 * Relay screen that closes every activity tracked by AppManager, then opens Activity_WebJS with
 * the incoming path and isnativetop extras copied over, and finishes itself.
 */
package vue.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import vue.application.AppManager;

public class Activity_Empty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(Activity_Empty.this,Activity_WebJS.class);
        intent.putExtra("path", getIntent().getStringExtra("path"));
        intent.putExtra("isnativetop", getIntent().getStringExtra("isnativetop"));
        startActivity(intent);
        finish();
    }
}
