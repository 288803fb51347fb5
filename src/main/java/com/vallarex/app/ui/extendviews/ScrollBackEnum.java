/*
 * Tells CustomListView.computeScroll whether the running scroll-back drives the header or the
 * footer.
 */
package com.vallarex.app.ui.extendviews;

enum ScrollBackEnum {
    SCROLLBACK_HEADER, SCROLLBACK_FOOTER
}
