/*
 * Stand-in for material-about-library (see items/MaterialAboutItem.java): a card, an optional
 * title over its items.
 */
package com.danielstone.materialaboutlibrary.model;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * build() returns the card itself and getItems() its live list, so later changes still show.
 */
public class MaterialAboutCard {

    private CharSequence title;
    private final List<MaterialAboutItem> items = new ArrayList<>();

    public CharSequence getTitle() {
        return title;
    }

    public List<MaterialAboutItem> getItems() {
        return items;
    }

    public static class Builder {
        private final MaterialAboutCard card = new MaterialAboutCard();

        public Builder title(CharSequence title) {
            card.title = title;
            return this;
        }

        public Builder addItem(MaterialAboutItem item) {
            card.items.add(item);
            return this;
        }

        public MaterialAboutCard build() {
            return card;
        }
    }
}
