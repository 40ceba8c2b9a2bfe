/**
 * Stand-in for the IM UI kit's map screen: shows a sent location's address and coordinates as text
 * (no map SDK here).
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class EaseBaiduMapActivity extends Activity {
    public static void actionStart(Context context, double latitude, double longitude, String address) {
        Intent intent = new Intent(context, EaseBaiduMapActivity.class)
                .putExtra("latitude", latitude)
                .putExtra("longitude", longitude)
                .putExtra("address", address);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String address = intent.getStringExtra("address");
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText((address == null ? "" : address)
                + "\n纬度: " + intent.getDoubleExtra("latitude", 0)
                + "\n经度: " + intent.getDoubleExtra("longitude", 0));
        setContentView(text);
    }
}
