/*
 * Builds a cancelable, title-less about dialog from a layout and fills in its version label. It
 * also wires two clicks: one closes the dialog, and the other opens a chooser to send a support
 * email prefilled with the app, OS release and device model.
 */
package com.rennenia.realwhistle.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rennenia.realwhistle.R;

public class AboutDialog extends Dialog {
    public AboutDialog(final Context context) {
        super(context);

        // A transparent window, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window feature has to be requested before setContentView, or Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_about_us);
        setCancelable(true);

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = context.getString(R.string.applib_version_nr) + " " + pInfo.versionName;
            int verCode = context.getResources().getInteger(R.integer.applib_version);
            // The label is the prefix string, a space, the package versionName, a dot and the
            // integer resource; versionName "1.4" with resource 7 gives "<prefix> 1.4.7".
            version += "." + verCode;
            TextView versionTextView = findViewById(R.id.about_version);
            versionTextView.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label keeps the text from the layout.
            e.printStackTrace();
        }

        TextView closeTextView = findViewById(R.id.about_us_close);
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.about_email_exa).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String app = "App: " + context.getString(R.string.app_name);
                String release = "Version: " + Build.VERSION.RELEASE;
                String model = "Model: " + Build.MODEL;

                // A failed versionName lookup is ignored, so the app line just ends without the "
                // v." part.
                try {
                    PackageManager manager = context.getPackageManager();
                    PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                    String version = info.versionName;
                    app += " v." + version;
                } catch (Exception e) {
                }

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/html");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        context.getResources().getString(R.string.mail_addr)});
                i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                // The body starts with two blank lines and a dashed line, so the user's own text
                // sits above the device details.
                i.putExtra(Intent.EXTRA_TEXT, "\n\n" + "--------------------------------------------------" +
                        "" + "\n" + app + "\n" + release + "\n" + model);
                context.startActivity(Intent.createChooser(i, ""));
            }
        });
    }
}
