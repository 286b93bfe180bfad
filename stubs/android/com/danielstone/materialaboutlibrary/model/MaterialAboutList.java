/*
 * Stand-in for material-about-library (see items/MaterialAboutItem.java): the cards of the about
 * screen, in order.
 */
package com.danielstone.materialaboutlibrary.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards keep insertion order; build() returns this same list object.
 */
public class MaterialAboutList {

    private final List<MaterialAboutCard> cards = new ArrayList<>();

    public List<MaterialAboutCard> getCards() {
        return cards;
    }

    public static class Builder {
        private final MaterialAboutList list = new MaterialAboutList();

        public Builder addCard(MaterialAboutCard card) {
            list.cards.add(card);
            return this;
        }

        public MaterialAboutList build() {
            return list;
        }
    }
}
