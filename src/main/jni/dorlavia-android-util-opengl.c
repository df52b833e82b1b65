/* Native part of com.dorlavia.android.util.opengl.GLUtilNative. */
#include <jni.h>
#include <string.h>

/* Copies length floats of source into the direct buffer destination, starting at offset. */
JNIEXPORT void JNICALL Java_com_dorlavia_android_util_opengl_GLUtilNative_copyFloatJni(
		JNIEnv *env, jclass clazz, jfloatArray source, jobject destination, jint length, jint offset) {
	jfloat *target = (jfloat *) (*env)->GetDirectBufferAddress(env, destination);
	if (target == NULL || length <= 0) {
		return;
	}
	(*env)->GetFloatArrayRegion(env, source, 0, length, target + offset);
}
