/*
 * Turns float arrays into direct, native-order FloatBuffers for OpenGL, copying through
 * copyFloatJni from the library the static block loads.
 */
package com.dorlavia.android.util.opengl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class GLUtilNative {

	static {
		System.loadLibrary("dorlavia-android-util-opengl");
	}

	public static void copyToBuffer(float[] source, FloatBuffer destination, int length) {
		// Afterwards position 0 and limit length make exactly the copied floats readable.
		copyFloatJni(source, destination, length, 0);
		((Buffer) destination).position(0);
		((Buffer) destination).limit(length);
	}

	public static FloatBuffer toFloatBuffer(float[] data) {
		// Four bytes per float, so 3 floats need 12 bytes.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
		((Buffer) floatBuffer).position(0);
		copyToBuffer(data, floatBuffer, data.length);
		return floatBuffer;
	}

	private static native void copyFloatJni(float[] source, Buffer destination, int length, int offset);

}
