package com.telravio.quranvoice.data;

/**
 * Held by SlidingBaseActivity; nothing reads or writes it yet.
 */
public class PlayerState {
}
