package unnamed;

import android.app.Activity;

import javax.microedition.khronos.opengles.GL10;

/**
 * A part of the face: set up for each new surface, drawn each frame.
 */
public interface RenderPart {

	default void init(Activity activity, GL10 gl, Scene scene) {
	}

	void draw(GL10 gl, Scene scene);
}
