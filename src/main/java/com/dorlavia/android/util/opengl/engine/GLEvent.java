package com.dorlavia.android.util.opengl.engine;

/**
 * What a pointer last did, as the GL view reports it. UP and CANCEL (ordinals 1 and 4) end a
 * pointer, so its next event starts it fresh.
 */
public enum GLEvent {
	ACTION_DOWN, ACTION_UP, ACTION_MOVE, UNKNOWN, ACTION_CANCEL
}
