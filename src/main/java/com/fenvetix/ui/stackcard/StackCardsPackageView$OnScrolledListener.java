/*
 * An empty callback type; the stack view only ever tests its reference for null.
 */
package com.fenvetix.ui.stackcard;

public interface StackCardsPackageView$OnScrolledListener {
}
