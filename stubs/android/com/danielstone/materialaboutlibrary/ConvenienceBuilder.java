/*
 * Stand-in for material-about-library (see MaterialAboutActivity.java): ready-made items for the
 * app's version and for writing an e-mail.
 */
package com.danielstone.materialaboutlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.danielstone.materialaboutlibrary.items.MaterialAboutActionItem;
import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;

/**
 * Makes a version item, its sub-text the versionName plus the versionCode in brackets if asked, or
 * empty if the package is missing, and a mail item that opens a chooser for a mailto intent.
 */
public class ConvenienceBuilder {

    public static MaterialAboutActionItem createVersionActionItem(Context context, Drawable icon, CharSequence text, boolean includeVersionCode) {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + (includeVersionCode ? " (" + info.versionCode + ")" : "");
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return new MaterialAboutActionItem.Builder().text(text).subText(version).icon(icon).build();
    }

    public static MaterialAboutActionItem createEmailItem(final Context context, Drawable icon, CharSequence text, boolean showEmail,
                                                          final String email, final String emailSubject, final CharSequence chooserTitle) {
        return new MaterialAboutActionItem.Builder()
                .text(text)
                .subText(showEmail ? email : null)
                .icon(icon)
                .setOnClickAction(new MaterialAboutItemOnClickAction() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                        context.startActivity(Intent.createChooser(intent, chooserTitle));
                    }
                })
                .build();
    }
}
