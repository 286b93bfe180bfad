/*
 * Stand-in for material-about-library (see MaterialAboutItem.java): an item with text, sub-text,
 * an icon and an optional click action.
 */
package com.danielstone.materialaboutlibrary.items;

import android.graphics.drawable.Drawable;

/**
 * build() returns the very instance the setters wrote to, so setter calls made after it still
 * change that item.
 */
public class MaterialAboutActionItem extends MaterialAboutItem {

    public static class Builder {
        private final MaterialAboutActionItem item = new MaterialAboutActionItem();

        public Builder text(CharSequence text) {
            item.text = text;
            return this;
        }

        public Builder subText(CharSequence subText) {
            item.subText = subText;
            return this;
        }

        public Builder icon(Drawable icon) {
            item.icon = icon;
            return this;
        }

        public Builder setOnClickAction(MaterialAboutItemOnClickAction onClickAction) {
            item.onClickAction = onClickAction;
            return this;
        }

        public MaterialAboutActionItem build() {
            return item;
        }
    }
}
