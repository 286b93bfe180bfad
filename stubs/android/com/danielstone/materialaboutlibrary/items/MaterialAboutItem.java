/*
 * Stand-in for material-about-library (not served here), like the rest of this package: one row
 * of a card, with its text, sub-text, icon and click action.
 */
package com.danielstone.materialaboutlibrary.items;

import android.graphics.drawable.Drawable;

public abstract class MaterialAboutItem {

    CharSequence text;
    CharSequence subText;
    Drawable icon;
    int iconRes;
    MaterialAboutItemOnClickAction onClickAction;

    public CharSequence getText() {
        return text;
    }

    public CharSequence getSubText() {
        return subText;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public MaterialAboutItemOnClickAction getOnClickAction() {
        return onClickAction;
    }
}
