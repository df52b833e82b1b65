package unnamed;

import javax.microedition.khronos.opengles.GL10;

/**
 * The mouth below the eyes: lips around an opening in the background colour, with the upper
 * teeth; it opens and stretches with the animation's first and second values.
 */
public final class Mouth implements RenderPart {

	static final float Y = -0.3f;

	public int toothColor;
	public int backgroundColor;
	public int lipColor;

	@Override
	public void draw(GL10 gl, Scene scene) {
		AnimationState state = Settings.animationState;
		float width = 0.26f + 0.1f * Math.min(1, state.second.value);
		float height = 0.03f + 0.15f * Math.min(1, state.first.value);
		scene.begin(gl, Settings.colors.scale);
		scene.ellipse(gl, 0, Y, width + 0.04f, height + 0.04f, lipColor);
		scene.ellipse(gl, 0, Y, width, height, backgroundColor);
		scene.ellipse(gl, 0, Y + height * 0.6f, width * 0.6f, height * 0.35f, toothColor);
	}
}
