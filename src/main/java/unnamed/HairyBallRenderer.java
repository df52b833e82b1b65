package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws one frame of the face from the latest acceleration and colour preferences, and keeps
 * frames at least 20 ms apart.
 */
public final class HairyBallRenderer implements GLSurfaceView.Renderer {

    public final Activity activity;
    public final Scene scene;
    public final GameState state;
    public final SharedPreferences prefs;

    /**
     * Zero until onSurfaceChanged runs; after that it is min(width / height, 1).
     */
    public float scale;

    public HairyBallRenderer(Activity activity, SharedPreferences prefs, GameState gameState) {
        this.activity = activity;
        this.scene = new Scene();
        this.state = gameState;
        this.prefs = prefs;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        long startTime = System.currentTimeMillis();

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        float[] acceleration = state.getAcceleration();
        float ax = acceleration[0];
        float ay = acceleration[1];
        float az = acceleration[2];
        // Preferences are read on every frame, so part colours follow preference changes without a
        // new surface.
        int backgroundColor = prefs.getInt("background.color", 0xff000000);
        Eyelids eyelids = Settings.eyelids;
        int eyelidColor = prefs.getInt("eyelid.color", Colors.eyelidDefault);
        float eyelidScale = scale;
        eyelids.backgroundColor = backgroundColor;
        eyelids.color = eyelidColor;
        eyelids.scale = eyelidScale;

        Eyes eyes = Settings.eyes;
        int eyeColor = prefs.getInt("eye.color", 0xffffffff);
        float eyeScale = scale;
        if (!eyes.touching) {
            // Clamp the tilt to one g and turn it into a look direction for the pupils
            float tiltX = -ax;
            float clampedY = -9.80665F;
            if (tiltX > 9.80665F) {
                tiltX = 9.80665F;
            } else if (tiltX < -9.80665F) {
                tiltX = -9.80665F;
            }
            float normX = tiltX / 9.80665F;
            float tiltY = -ay;
            if (tiltY > 9.80665F) {
                tiltY = 9.80665F;
            } else if (tiltY < -9.80665F) {
                tiltY = -9.80665F;
            }
            float normY = tiltY / 9.80665F;
            // With the device flat, normX = normY = 0, angle = atan2(0, 0) = 0, clampedY = 0.3 and
            // distance = 0.3.
            double angle = Math.atan2(normX, normY);
            // normY lies in [-1, 1], so offsetY lies in [-0.7, 1.3] and becomes clampedY.
            float offsetY = normY + 0.3F;
            if (offsetY > 9.80665F) {
                clampedY = 9.80665F;
            } else if (!(offsetY < -9.80665F)) {
                clampedY = offsetY;
            }
            double absX = Math.sqrt(normX * normX);
            double absY = Math.sqrt(clampedY * clampedY);
            double dx = 0.0 - absX;
            double dy = 0.0 - absY;
            double distance = Math.sqrt(dy * dy + dx * dx);
            Eyes.aim(eyes.left, angle, distance);
            Eyes.aim(eyes.right, angle, distance);
        }
        eyes.color = eyeColor;
        eyes.scale = eyeScale;

        HairyBall ball = Settings.ball;
        ball.color = prefs.getInt("hairy.ball.color", 0xffffffff);
        ShakeAnimator animator = (ShakeAnimator) ball.animator;
        ShakeSamples samples = animator.samples;
        float[] current = (float[]) samples.current;
        current[0] = ax;
        current[1] = ay;
        current[2] = az;
        float intensity = 0.0F;
        float maxDelta = 0.0F;
        for (int i = 0; i < 3; i++) {
            float value = current[i];
            float[] last = (float[]) samples.last;
            float delta = Math.abs(value - last[i]);
            // A per-axis jump of at most g / 4 (9.80665 / 4 = 2.4516625) counts as no shake.
            if (delta > 2.4516625F) {
                maxDelta = Math.max(delta, maxDelta);
            }
            last[i] = current[i];
        }
        // The first frame's deltas are discarded, since they compare against the initial contents
        // of last.
        if (samples.started) {
            if (maxDelta > 19.6133F) {
                maxDelta = 19.6133F;
            }
            if (!(maxDelta < 0.0F)) {
                intensity = maxDelta;
            }
            // maxDelta is capped at 2g, so intensity lies in [0, 1]; a jump of 9.80665 gives 0.5.
            intensity /= 19.6133F;
        } else {
            samples.started = true;
        }
        // Only a stronger shake restarts the decay: the old task is cancelled, and the new one
        // runs at once and then every 200 ms.
        if (intensity > animator.intensity) {
            TimerTask previousTask = animator.task;
            if (previousTask != null) {
                previousTask.cancel();
            }
            ShakeDecayTask task = new ShakeDecayTask(animator);
            animator.task = task;
            animator.intensity = intensity;
            Engine.timer.schedule(task, 0L, 200L);
        }

        Mouth mouth = Settings.mouth;
        int toothColor = prefs.getInt("tooth.color", 0xffffffff);
        int lipColor = prefs.getInt("lip.color", Colors.lipDefault);
        mouth.toothColor = toothColor;
        mouth.backgroundColor = backgroundColor;
        mouth.lipColor = lipColor;
        for (RenderPart renderPart : Settings.parts) {
            renderPart.draw(gl, scene);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        // Pads short frames to 20 ms, so at most about 50 frames per second; wait needs this
        // object's monitor.
        if (elapsed < 20L) {
            synchronized (this) {
                try {
                    wait(20L - elapsed);
                } catch (InterruptedException e) {
                    Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
                }
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        float aspect;

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glViewport(0, 0, width, height);
        // For 1080 x 1920, aspect = 0.5625, x spans -0.5625 to 0.5625, y spans -1 to 1, and scale
        // = 0.5625.
        float left = -(aspect = (float) width / (float) height);
        this.scale = Math.min(aspect, 1.0f);
        GLU.gluOrtho2D(gl, left, aspect, -1.0f, 1.0f);
        Projection projection = new Projection();
        projection.offset.x = left;
        // (aspect - left) / width = 2 * aspect / width = 2 / height; the y step is negative
        // because pixel rows grow downward.
        projection.scaleX = (aspect - left) / width;
        projection.scaleY = -2.0F / height;
        Engine.projection = projection;
        Settings.colors.scale = this.scale;
        gl.glMatrixMode(5888);
        gl.glLoadIdentity();
        gl.glPushMatrix();
        gl.glTranslatef(0.0F, 0.0F, -2.0F);

        GLU.gluLookAt(
                gl,
                0.0F, 0.0F, 1.0F,
                0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F);
        // The clear colour is set only here, so it changes only on a surface change.
        int backgroundColor = prefs.getInt("background.color", 0xff000000);
        gl.glClearColor(
                Color.red(backgroundColor) / 255.0F,
                Color.green(backgroundColor) / 255.0F,
                Color.blue(backgroundColor) / 255.0F,
                Color.alpha(backgroundColor) / 255.0F);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        gl.glEnable(3553);
        gl.glEnable(3042);
        gl.glBlendFunc(770, 771);
        gl.glEnableClientState(32884);
        gl.glEnableClientState(32888);
        // Runs for every new surface, so each part rebuilds its GL state in the new context.
        for (RenderPart renderPart : Settings.parts) {
            renderPart.init(activity, gl, scene);
        }
    }
}
