/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.vallarex.app.ui;

class UiMarker {
}
