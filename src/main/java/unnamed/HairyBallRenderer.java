/*
 * Draws a face of parts from Settings.parts with OpenGL ES 1.0 and drives it from the
 * accelerometer held in GameState. Each frame copies the preference colours and the current scale
 * into the shared parts, aims both eyes from tilt unless they are touched, and turns a jump in
 * acceleration into a shake intensity whose decay runs as a task on Engine.timer. onSurfaceCreated
 * sets GL state and initialises every part, and onSurfaceChanged sets the projection, the scale
 * and Engine.projection before frames are drawn. A frame shorter than 20 ms is padded by a wait.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class HairyBallRenderer implements GLSurfaceView.Renderer {

    public final Activity activity;
    public final Scene scene;
    public final GameState state;
    public final SharedPreferences prefs;

    /**
     * Drawing scale, min(aspect, 1), set in onSurfaceChanged and pushed to the eyelids, the eyes
     * and Settings.colors.
     */
    public float scale;

    public HairyBallRenderer(Activity activity, SharedPreferences prefs, GameState gameState) {
        this.activity = activity;
        this.scene = new Scene();
        this.state = gameState;
        this.prefs = prefs;
    }

    /**
     * Renders one frame: pushes colours and scale into the shared parts, aims the eyes, feeds the
     * shake detector, draws every part in list order, then waits so that a frame lasts at least 20
     * ms.
     */
    @Override
    public final void onDrawFrame(GL10 gl) {
        long startTime = System.currentTimeMillis();

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // Read once, so tilt and shake use the same sample.
        float[] acceleration = state.getAcceleration();
        float ax = acceleration[0];
        float ay = acceleration[1];
        float az = acceleration[2];
        // Colours are read from preferences every frame, so a changed colour shows on the next
        // frame; background.color also goes to the mouth below.
        int backgroundColor = prefs.getInt("background.color", Color.BLACK);
        Eyelids eyelids = Settings.eyelids;
        int eyelidColor = prefs.getInt("eyelid.color", Colors.eyelidDefault);
        eyelids.backgroundColor = backgroundColor;
        eyelids.color = eyelidColor;
        eyelids.scale = scale;

        Eyes eyes = Settings.eyes;
        int eyeColor = prefs.getInt("eye.color", Color.WHITE);
        // While the eyes are touched, their last aim is kept and only their colour and scale
        // change.
        if (!eyes.touching) {
            // Clamp the tilt to one g and turn it into a look direction for the pupils
            float tiltX = -ax;
            float clampedY = -SensorManager.GRAVITY_EARTH;
            if (tiltX > SensorManager.GRAVITY_EARTH) {
                tiltX = SensorManager.GRAVITY_EARTH;
            } else if (tiltX < -SensorManager.GRAVITY_EARTH) {
                tiltX = -SensorManager.GRAVITY_EARTH;
            }
            float normX = tiltX / SensorManager.GRAVITY_EARTH;
            float tiltY = -ay;
            if (tiltY > SensorManager.GRAVITY_EARTH) {
                tiltY = SensorManager.GRAVITY_EARTH;
            } else if (tiltY < -SensorManager.GRAVITY_EARTH) {
                tiltY = -SensorManager.GRAVITY_EARTH;
            }
            float normY = tiltY / SensorManager.GRAVITY_EARTH;
            // Example: upright, ax = 0 and ay = g give normX = 0 and normY = -1, so angle =
            // atan2(0, -1) = pi; lying flat gives angle 0.
            double angle = Math.atan2(normX, normY);
            // normY lies in [-1, 1], so offsetY lies in [-0.7, 1.3], inside ±g, and clampedY takes
            // offsetY.
            float offsetY = normY + 0.3F;
            if (offsetY > SensorManager.GRAVITY_EARTH) {
                clampedY = SensorManager.GRAVITY_EARTH;
            } else if (!(offsetY < -SensorManager.GRAVITY_EARTH)) {
                clampedY = offsetY;
            }
            double absX = Math.sqrt(normX * normX);
            double absY = Math.sqrt(clampedY * clampedY);
            double dx = 0.0 - absX;
            double dy = 0.0 - absY;
            // distance is the length of (normX, offsetY): lying flat gives 0.3, upright gives 0.7,
            // and ax = g gives sqrt(1 + 0.09) ≈ 1.04.
            double distance = Math.sqrt(dy * dy + dx * dx);
            Eyes.aim(eyes.left, angle, distance);
            Eyes.aim(eyes.right, angle, distance);
        }
        eyes.color = eyeColor;
        eyes.scale = scale;

        HairyBall ball = Settings.ball;
        ball.color = prefs.getInt("hairy.ball.color", Color.WHITE);
        ShakeAnimator animator = ball.animator;
        ShakeSamples samples = animator.samples;
        // The shake detector compares this sample with the previous one, kept in samples.last.
        float[] current = samples.current;
        current[0] = ax;
        current[1] = ay;
        current[2] = az;
        float intensity = 0.0F;
        float maxDelta = 0.0F;
        for (int i = 0; i < 3; i++) {
            float value = current[i];
            float[] last = samples.last;
            float delta = Math.abs(value - last[i]);
            // A per-axis jump of at most g / 4 counts as no shake.
            if (delta > SensorManager.GRAVITY_EARTH / 4) {
                maxDelta = Math.max(delta, maxDelta);
            }
            // last is updated on every axis, whether counted or not, so the next frame measures
            // the jump from this sample.
            last[i] = current[i];
        }
        if (samples.started) {
            if (maxDelta > 2 * SensorManager.GRAVITY_EARTH) {
                maxDelta = 2 * SensorManager.GRAVITY_EARTH;
            }
            if (!(maxDelta < 0.0F)) {
                intensity = maxDelta;
            }
            // maxDelta is capped at 2g, so intensity lies in [0, 1]; a jump of one g gives 0.5.
            intensity /= 2 * SensorManager.GRAVITY_EARTH;
        } else {
            // The first frame only marks the detector started and leaves intensity 0.
            samples.started = true;
        }
        // Only a stronger shake restarts the decay: the old task is cancelled and a new
        // ShakeDecayTask runs at once and then every 200 ms on Engine.timer; a weaker shake leaves
        // the running decay alone.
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
        int toothColor = prefs.getInt("tooth.color", Color.WHITE);
        int lipColor = prefs.getInt("lip.color", Colors.lipDefault);
        mouth.toothColor = toothColor;
        mouth.backgroundColor = backgroundColor;
        mouth.lipColor = lipColor;
        // Parts draw in list order, so later parts paint over earlier ones with the blending set
        // in onSurfaceCreated.
        for (RenderPart renderPart : Settings.parts) {
            renderPart.draw(gl, scene);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        // A frame shorter than 20 ms waits out the rest on this object's monitor, holding the rate
        // near 50 frames per second; for example an 8 ms frame waits 12 ms.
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

    /**
     * Sets an orthographic view with y from -1 to 1 and x from -aspect to aspect; for example
     * 1080×1920 gives aspect 0.5625 and scale 0.5625, while 1920×1080 gives aspect ≈ 1.78 and
     * scale 1.
     */
    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glViewport(0, 0, width, height);
        float aspect = (float) width / (float) height;
        float left = -aspect;
        this.scale = Math.min(aspect, 1.0f);
        GLU.gluOrtho2D(gl, left, aspect, -1.0f, 1.0f);
        // Engine.projection gets offset.x = left edge, scaleX = 2·aspect / width, which always
        // equals 2 / height, and scaleY = -2 / height; y is negative because screen rows grow
        // downward, so for 1080×1920 the factors are ±0.00104 per pixel.
        Projection projection = new Projection();
        projection.offset.x = left;
        projection.scaleX = (aspect - left) / width;
        projection.scaleY = -2.0F / height;
        Engine.projection = projection;
        Settings.colors.scale = this.scale;
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glPushMatrix();
        gl.glTranslatef(0.0F, 0.0F, -2.0F);

        GLU.gluLookAt(
                gl,
                0.0F, 0.0F, 1.0F,
                0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F);
        // The clear colour is read only here, so a new background.color reaches the cleared area
        // on the next surface change, while the parts take it every frame.
        int backgroundColor = prefs.getInt("background.color", Color.BLACK);
        // Each channel of the packed ARGB int is scaled from 0–255 to 0–1; for example opaque
        // black gives (0, 0, 0, 1).
        gl.glClearColor(
                Color.red(backgroundColor) / 255.0F,
                Color.green(backgroundColor) / 255.0F,
                Color.blue(backgroundColor) / 255.0F,
                Color.alpha(backgroundColor) / 255.0F);
    }

    /**
     * Sets GL state shared by all parts (2D textures, source-alpha blending, vertex and
     * texture-coordinate arrays), then each part initialises with the activity and the shared
     * scene.
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        for (RenderPart renderPart : Settings.parts) {
            renderPart.init(activity, gl, scene);
        }
    }
}
