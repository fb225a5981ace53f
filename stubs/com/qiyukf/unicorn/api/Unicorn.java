/*
 * Before init, opening the service screen only logs an error; after it, ServiceActivity starts
 * with the title extra.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

/**
 * Stand-in for the Qiyu customer-service SDK (closed, not served by a registry): once initialised
 * it opens its service screen, a plain activity showing the title. Its own notifications carry
 * EXTRA_FROM_SERVICE.
 */
public class Unicorn {
    public static final String EXTRA_FROM_SERVICE = "unicorn_from_service";
    private static boolean sInit;

    public static void init(Context ctx) {
        sInit = true;
    }

    public static void openServiceActivity(Context ctx, String title) {
        if (!sInit) {
            Log.e("Unicorn", "not initialised");
            return;
        }
        ctx.startActivity(new Intent(ctx, ServiceActivity.class).putExtra("title", title));
    }

    public static class ServiceActivity extends Activity {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            TextView text = new TextView(this);
            text.setText(getIntent().getStringExtra("title"));
            setContentView(text);
        }
    }
}
