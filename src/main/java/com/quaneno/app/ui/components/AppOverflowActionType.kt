/*
 * Sets the style an overflow entry is drawn with: plain, highlighted or destructive.
 */
package com.quaneno.app.ui.components

enum class AppOverflowActionType {
    Normal,
    Highlight,
    Destructive
}
