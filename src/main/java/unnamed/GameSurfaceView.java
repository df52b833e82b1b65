/*
 * Shows an OpenGL view drawn by HairyBallRenderer and turns touch input into shared engine state.
 * onTouchEvent first rebuilds touchTracker's list of this event's pointers, reusing one TouchPoint
 * per pointer id. It then maps those pointers through Engine.projection to move the two eyes in
 * Settings.eyes, to set the pressed flags of EyeControl.first and EyeControl.second, and to update
 * Engine.press. onPause also calls PlaybackState.pause(), and onResume copies
 * PlaybackState.savedState into the device's state when PlaybackState.device is not null.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.dorlavia.android.util.opengl.engine.GLEvent;

import java.util.List;

public class GameSurfaceView extends GLSurfaceView {

    public final TouchTracker touchTracker = new TouchTracker();

    public GameSurfaceView(Activity context, SharedPreferences prefs, GameState state) {

        super(context);

        // Set the Renderer for drawing on the GLSurfaceView
        GLSurfaceView.Renderer renderer = new HairyBallRenderer(context, prefs, state);
        // GLSurfaceView allows setRenderer only once per view, and it has to come before onPause
        // or onResume are used.
        this.setRenderer(renderer);
    }

    @Override
    public final void onPause() {
        super.onPause();
        PlaybackState.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Device device = PlaybackState.device;
        if (device != null) {
            device.state = PlaybackState.savedState;
        }
    }

    //region Entrades
    /**
     * Gestió dels events tàctils
     * @param event L'event de pantalla
     * @return true
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        TouchTracker touchTracker = this.touchTracker;
        int pointerCount = event.getPointerCount();
        // This is the pointer the action refers to, read from the index bits of the action; for a
        // plain ACTION_DOWN, ACTION_UP or ACTION_MOVE those bits are 0, so this is the id at index
        // 0.
        int activeId = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        List<TouchPoint> list = touchTracker.touches;
        // The list is rebuilt on every event and holds only the pointers in this event, in index
        // order. The TouchPoint objects themselves stay in pointers across events.
        list.clear();
        for (int i = 0; i < pointerCount; i++) {
            int pointerId = event.getPointerId(i);
            SparseArray<TouchPoint> storage = touchTracker.pointers;
            TouchPoint pointer = storage.get(pointerId);
            if (pointer == null) {
                pointer = new TouchPoint();
                storage.put(pointerId, pointer);
            } else {
                // A pointer whose last event was UP or UNKNOWN starts fresh. Clearing target lets
                // it choose an eye again.
                if (pointer.event == GLEvent.ACTION_UP || pointer.event == GLEvent.UNKNOWN) {
                    pointer.y = 0;
                    pointer.x = 0;
                    pointer.event = null;
                    pointer.target = null;
                }
            }
            float x = event.getX(i);
            float y = event.getY(i);
            // Pointers other than the one the action names are always reported as moves; only the
            // acting pointer gets DOWN, UP or UNKNOWN, and ACTION_CANCEL falls to UNKNOWN.
            GLEvent type = GLEvent.ACTION_MOVE;
            if (pointerId == activeId) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        type = GLEvent.ACTION_DOWN;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        type = GLEvent.ACTION_UP;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        type = GLEvent.ACTION_MOVE;
                        break;
                    default:
                        type = GLEvent.UNKNOWN;
                        break;
                }
            }
            pointer.x = x;
            pointer.y = y;
            pointer.event = type;
            list.add(pointer);
        }
        //region Eye settings
        EyeSettings settings = Settings.eyes;
        Projection projection = Engine.projection;
        EyeControl eye1 = settings.secondEye;
        EyeControl eye2 = settings.firstEye;
        // Touch coordinates map to eye space as (x * scaleX + offset.x) / scale and (y * scaleY +
        // 1) / scale; for example x 200, scaleX 0.01, offset.x -1 and scale 2 give 0.5.
        if (projection != null && list.size() >= 1) {
            settings.touching = true;
            TouchPoint touch1 = list.get(0);
            float eyeX1 = (touch1.x * projection.scaleX + projection.offset.x) / settings.scale;
            float eyeY1 = (touch1.y * projection.scaleY + 1.0f) / settings.scale;
            // A second finger counts only while it is not lifting; if the first finger is lifting,
            // both eyes follow the second finger.
            if (list.size() >= 2 && list.get(1).event != GLEvent.ACTION_UP) {
                TouchPoint touch2 = list.get(1);
                float eyeX2 = (touch2.x * projection.scaleX + projection.offset.x) / settings.scale;
                float eyeY2 = (touch2.y * projection.scaleY + 1.0f) / settings.scale;
                if (touch1.event == GLEvent.ACTION_UP) {
                    EyeSettings.moveTo(eye2, eyeX2, eyeY2);
                    EyeSettings.moveTo(eye1, eyeX2, eyeY2);
                } else {
                    // The first touch takes the eye nearest to it, the second touch the other one
                    if (touch1.target == null) {
                        // Compares the distances from each eye's home point (homeX, HOME_Y) to the
                        // touch. A tie goes to eye1. The choice stays until the pointer is reset.
                        float distX2 = eye2.homeX - eyeX1;
                        float distY = EyeControl.HOME_Y - eyeY1;
                        float dist2 = (float) Math.sqrt(distX2 * distX2 + distY * distY);
                        float dist1x = eye1.homeX - eyeX1;
                        float dist1 = (float) Math.sqrt(dist1x * dist1x + distY * distY);
                        if (dist2 < dist1) {
                            touch1.target = eye2;
                        } else {
                            touch1.target = eye1;
                        }
                    }
                    // The second touch always gets the eye the first touch does not hold, worked
                    // out again on every event from touch1.target.
                    touch2.target = touch1.target == eye2 ? eye1 : eye2;
                    EyeSettings.moveTo(touch1.target, eyeX1, eyeY1);
                    EyeSettings.moveTo(touch2.target, eyeX2, eyeY2);
                }
            } else {
                // With one finger, or with a second finger that is lifting, both eyes move to the
                // first finger's point and no target is assigned.
                EyeSettings.moveTo(eye2, eyeX1, eyeY1);
                EyeSettings.moveTo(eye1, eyeX1, eyeY1);
            }
        } else {
            settings.touching = false;
        }
        // This is the raw action with its index bits included, so ACTION_UP here means the last
        // finger lifted, and ACTION_POINTER_UP never matches. Sending the eyes home after the
        // moves above makes the reset win for that event.
        int actionType = event.getAction();

        if (actionType == MotionEvent.ACTION_UP || actionType == MotionEvent.ACTION_CANCEL) {
            settings.touching = false;
            eye2.targetX = eye2.homeX;
            eye2.targetY = EyeControl.HOME_Y;
            eye1.targetX = eye1.homeX;
            eye1.targetY = EyeControl.HOME_Y;
        }
        //endregion
        //region Colors settings
        ColorSettings colorSettings = Settings.colors;
        // Because the switch uses the raw action, pointer down and up events of secondary fingers
        // leave both pressed flags as they were; the flags are recomputed on the next move.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                Projection colorProjection = Engine.projection;
                if (colorProjection != null) {
                    boolean set1 = false;
                    boolean set2 = false;
                    // A flag turns on when a finger that is not lifting lies inside that control's
                    // bounds, scaled by colorSettings.scale rather than the eye scale. On
                    // ACTION_UP the first finger is lifting, so both flags clear.
                    if (list.size() > 0 && list.get(0).event != GLEvent.ACTION_UP) {
                        TouchPoint finger1 = list.get(0);
                        float finger1X = (finger1.x * colorProjection.scaleX + colorProjection.offset.x) / colorSettings.scale;
                        float finger1Y = (finger1.y * colorProjection.scaleY + 1.0f) / colorSettings.scale;
                        set1 = EyeControl.first.bounds.contains(finger1X, finger1Y);
                        set2 = EyeControl.second.bounds.contains(finger1X, finger1Y);
                    }
                    // The second finger is tested under the same condition on the first finger,
                    // and it can only turn a flag on, never off.
                    if (list.size() > 1 && list.get(0).event != GLEvent.ACTION_UP) {
                        TouchPoint finger2 = list.get(1);
                        float finger2X = (finger2.x * colorProjection.scaleX + colorProjection.offset.x) / colorSettings.scale;
                        float finger2Y = (finger2.y * colorProjection.scaleY + 1.0f) / colorSettings.scale;
                        if (!set1) {
                            set1 = EyeControl.first.bounds.contains(finger2X, finger2Y);
                        }
                        if (!set2) {
                            set2 = EyeControl.second.bounds.contains(finger2X, finger2Y);
                        }
                    }
                    EyeControl.first.setPressed(set1, true);
                    EyeControl.second.setPressed(set2, true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                EyeControl.first.setPressed(false, false);
                EyeControl.second.setPressed(false, false);
                break;
        }
        //endregion
        //region Play settings
        PressState press = Engine.press;
        // Only the first finger down starts a press and stamps pressTime in wall-clock
        // milliseconds. Extra fingers do not restart it, and lifting the last finger or a cancel
        // ends it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                press.pressed = true;
                press.pressTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                press.pressed = false;
                break;
        }
        //endregion
        //region Finalització
        return true;
        //endregion
    }
    //endregion Entrades
}
