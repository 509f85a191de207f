package com.game.miniram.donpush.base;

/**
 * Signals completion only, on success and on failure alike. Results are read from the objects the
 * listeners fill.
 */
public interface BaseAPI$NetworkCallbackListener {
    void onResult();
}
