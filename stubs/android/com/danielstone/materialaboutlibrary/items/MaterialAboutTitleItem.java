/*
 * Stand-in for material-about-library (see MaterialAboutItem.java): the app's name beside its
 * icon, shown larger than other items.
 */
package com.danielstone.materialaboutlibrary.items;

public class MaterialAboutTitleItem extends MaterialAboutItem {

    public static class Builder {
        private final MaterialAboutTitleItem item = new MaterialAboutTitleItem();

        public Builder text(CharSequence text) {
            item.text = text;
            return this;
        }

        public Builder icon(int iconRes) {
            item.iconRes = iconRes;
            return this;
        }

        public MaterialAboutTitleItem build() {
            return item;
        }
    }
}
