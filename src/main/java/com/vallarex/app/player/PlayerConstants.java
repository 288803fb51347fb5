/*
 * Declares no members; being final, it cannot be extended.
 */
package com.vallarex.app.player;

public final class PlayerConstants {
}
