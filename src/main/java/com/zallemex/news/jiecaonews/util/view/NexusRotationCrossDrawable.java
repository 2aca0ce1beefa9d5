/*
 * Draws two crossing, round-capped lines at the centre of the bounds, rotated by an angle read
 * from the uptime clock. While started, it asks for a redraw after every draw. The only stored
 * state is the running flag: the angle comes from the clock, so stop() just lets the next draw
 * skip invalidateSelf(), and the cross stays at its last angle.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Indeterminate progress drawable: a cross turning about the bounds' centre, one turn a second.
 */
public class NexusRotationCrossDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public static class Builder {
        public Builder(Context context) {
        }

        public NexusRotationCrossDrawable build() {
            return new NexusRotationCrossDrawable();
        }
    }

    NexusRotationCrossDrawable() {
        paint.setColor(0xffff6f00);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The radius is half the shorter side, so the cross fits a non-square box: 40x60 bounds
        // give r=20, a stroke of 5, and arms reaching 14 from the centre.
        float r = Math.min(b.width(), b.height()) / 2f;
        paint.setStrokeWidth(r / 4);
        canvas.save();
        // The milliseconds within the current second times 0.36 give 0 to 359.64 degrees; 500 ms
        // gives 180.
        canvas.rotate((SystemClock.uptimeMillis() % 1000) * 0.36f, b.exactCenterX(), b.exactCenterY());
        canvas.drawLine(b.exactCenterX() - r * 0.7f, b.exactCenterY(), b.exactCenterX() + r * 0.7f, b.exactCenterY(), paint);
        canvas.drawLine(b.exactCenterX(), b.exactCenterY() - r * 0.7f, b.exactCenterX(), b.exactCenterY() + r * 0.7f, paint);
        canvas.restore();
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
