/*
 * Declares the callback through which a tapped card reports its item index.
 */
package com.fenvetix.ui.stackcard;

public interface StackCardsPackageView$OnItemClickListener {
    void onItemClick(int index);
}
