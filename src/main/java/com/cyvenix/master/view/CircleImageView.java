/*
 * ImageView that clips its drawing to the largest circle that fits inside the padded content area.
 */
package com.cyvenix.master.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片(头像)
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Reused across draws and reset each time, so onDraw allocates no new path.
     */
    private final Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 按内容区域裁成圆形
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Example: a 120x100 view with padding 10 on every side gives a 100x80 content box, centre
        // (60, 50) and radius 40.
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        path.reset();
        path.addCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Saving and restoring keeps the clip from applying to anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
