// Stand-in: replaces the outside multi-touch controller library that no registry serves; only the members its callers use, written from those callers.
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.controller;

import android.view.MotionEvent;

/**
 * Turns touch events into drag, pinch-scale and rotate of the object under the finger. One finger
 * drags; two fingers move the object with their midpoint, scale it by their distance and rotate it
 * by the turn of the line between them. Positions are in touch pixels, y pointing down.
 */
public class MultiTouchController<T> {

    private final MultiTouchObjectCanvas<T> objectCanvas;
    private final PointInfo currPt = new PointInfo();
    private final PointInfo startPt = new PointInfo();
    private final PositionAndScale startPos = new PositionAndScale();
    private final PositionAndScale newPos = new PositionAndScale();
    private T selectedObject;

    public MultiTouchController(MultiTouchObjectCanvas<T> objectCanvas) {
        this.objectCanvas = objectCanvas;
    }

    /**
     * Down picks the object under the finger; moves update it; up releases it with
     * selectObject(null). A change in the number of fingers re-anchors the gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        currPt.set(event);
        if (action == MotionEvent.ACTION_DOWN) {
            selectedObject = objectCanvas.getDraggableObjectAtPoint(currPt);
            if (selectedObject != null) {
                objectCanvas.selectObject(selectedObject, currPt);
                anchor();
            }
        } else if (selectedObject != null) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                objectCanvas.selectObject(null, currPt);
                selectedObject = null;
            } else if (currPt.numPoints != startPt.numPoints) {
                anchor();
            } else if (action == MotionEvent.ACTION_MOVE) {
                move();
            }
        }
        return true;
    }

    /**
     * Records the object's position and the touch points the next moves are measured from.
     */
    private void anchor() {
        objectCanvas.getPositionAndScale(selectedObject, startPos);
        startPt.set(currPt);
    }

    private void move() {
        float scale = startPos.scale;
        float scaleX = startPos.scaleX;
        float scaleY = startPos.scaleY;
        float angle = startPos.angle;
        if (currPt.numPoints >= 2) {
            float startSpan = (float) Math.hypot(startPt.dx, startPt.dy);
            if (startSpan > 0) {
                scale *= (float) Math.hypot(currPt.dx, currPt.dy) / startSpan;
            }
            if (startPt.dx != 0) {
                scaleX *= Math.abs(currPt.dx / startPt.dx);
            }
            if (startPt.dy != 0) {
                scaleY *= Math.abs(currPt.dy / startPt.dy);
            }
            angle += (float) (Math.atan2(currPt.dy, currPt.dx) - Math.atan2(startPt.dy, startPt.dx));
        }
        newPos.set(startPos.xOff + currPt.x - startPt.x, startPos.yOff + currPt.y - startPt.y,
                startPos.updateScale, scale, startPos.updateScaleXY, scaleX, scaleY, startPos.updateAngle, angle);
        objectCanvas.setPositionAndScale(selectedObject, newPos, currPt);
    }

    /**
     * The view whose objects are moved.
     */
    public interface MultiTouchObjectCanvas<T> {
        /**
         * The object under the touch point, or null for none (then nothing is dragged).
         */
        T getDraggableObjectAtPoint(PointInfo touchPoint);

        /**
         * Writes the object's current position, scale and angle into objPosAndScaleOut.
         */
        void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

        /**
         * Applies a new position, scale and angle; returns whether it was accepted.
         */
        boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

        /**
         * Called with the grabbed object on touch down and with null on touch up.
         */
        void selectObject(T obj, PointInfo touchPoint);
    }

    /**
     * The current touch: the point (the midpoint for two or more fingers) and the vector between
     * the first two fingers.
     */
    public static class PointInfo {
        private int numPoints;
        private float x;
        private float y;
        private float dx;
        private float dy;

        public void set(PointInfo other) {
            numPoints = other.numPoints;
            x = other.x;
            y = other.y;
            dx = other.dx;
            dy = other.dy;
        }

        /**
         * Reads the fingers down after this event; a lifting finger no longer counts.
         */
        private void set(MotionEvent event) {
            int action = event.getActionMasked();
            int lifted = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                    ? event.getActionIndex() : -1;
            float[] xs = new float[2];
            float[] ys = new float[2];
            int n = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i == lifted) {
                    continue;
                }
                if (n < 2) {
                    xs[n] = event.getX(i);
                    ys[n] = event.getY(i);
                }
                n++;
            }
            numPoints = n;
            if (n >= 2) {
                x = (xs[0] + xs[1]) / 2;
                y = (ys[0] + ys[1]) / 2;
                dx = xs[1] - xs[0];
                dy = ys[1] - ys[0];
            } else {
                x = n == 1 ? xs[0] : event.getX();
                y = n == 1 ? ys[0] : event.getY();
                dx = 0;
                dy = 0;
            }
        }

        public int getNumTouchPoints() {
            return numPoints;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    /**
     * An object's position (xOff, yOff), scale (one, or per axis) and angle in radians. A value
     * whose update flag is off reads as 1 (scales) or 0 (angle).
     */
    public static class PositionAndScale {
        private float xOff;
        private float yOff;
        private boolean updateScale;
        private float scale = 1;
        private boolean updateScaleXY;
        private float scaleX = 1;
        private float scaleY = 1;
        private boolean updateAngle;
        private float angle;

        public void set(float xOff, float yOff, boolean updateScale, float scale, boolean updateScaleXY,
                        float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.xOff = xOff;
            this.yOff = yOff;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        public float getScale() {
            return updateScale ? scale : 1;
        }

        public float getScaleX() {
            return updateScaleXY ? scaleX : 1;
        }

        public float getScaleY() {
            return updateScaleXY ? scaleY : 1;
        }

        public float getAngle() {
            return updateAngle ? angle : 0;
        }
    }
}
