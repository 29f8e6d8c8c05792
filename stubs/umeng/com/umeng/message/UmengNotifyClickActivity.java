// Stand-in for Umeng U-Push (push service, not rebuilt): the screen a clicked push notification
// opens; it hands the message in the intent's "body" extra (JSON) to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengNotifyClickActivity extends Activity {

    /**
     * The message is handed over as the notification opens, before this screen counts among the
     * app's living activities.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String body = getIntent().getStringExtra("body");
        UMessage message = null;
        if (body != null) {
            try {
                message = new UMessage(new JSONObject(body));
            } catch (JSONException ignored) {
            }
        }
        onMessage(message);
        super.onCreate(savedInstanceState);
    }

    protected void onMessage(UMessage message) {
    }
}
