/*
 * Stand-in for material-about-library (see MaterialAboutItem.java): what tapping an item does.
 */
package com.danielstone.materialaboutlibrary.items;

public interface MaterialAboutItemOnClickAction {
    void onClick();
}
