package com.fenvetix.ui.banner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator {
    Holder createHolder();
}
