package com.dorlavia.android.util.opengl.engine;

/**
 * What a pointer last did, as the GL view reports it. UP and UNKNOWN (the view reports a cancel,
 * and any other action, as UNKNOWN) end a pointer, so its next event starts it fresh.
 * ACTION_CANCEL keeps its place in the order; nothing reports it.
 */
public enum GLEvent {
	ACTION_DOWN, ACTION_UP, ACTION_MOVE, ACTION_CANCEL, UNKNOWN
}
