// Stands in for com.daasuu:BubbleLayout's BubbleLayout (library not served): a frame drawn as a
// speech bubble, a rounded box with an arrow on its left edge, filled white and outlined in the
// stroke colour. Its children sit inside the bubble.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float arrowTop;
    private final float cornerRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ignores the library's bl_ XML attributes: arrow size, place and direction, corner radius
        // and colours are fixed here, where the library reads them from attrs.
        float density = getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        arrowTop = 12 * density;
        cornerRadius = 4 * density;
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(Color.LTGRAY);
        setWillNotDraw(false);
        int inset = Math.round(density);
        setPadding(getPaddingLeft() + Math.round(arrowWidth) + inset, getPaddingTop() + inset,
                getPaddingRight() + inset, getPaddingBottom() + inset);
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    /** The colour of the bubble's outline. */
    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = strokePaint.getStrokeWidth() / 2;
        RectF box = new RectF(arrowWidth + half, half, w - half, h - half);
        path.reset();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        Path arrow = new Path();
        arrow.moveTo(box.left + half, arrowTop);
        arrow.lineTo(half, arrowTop + arrowHeight / 2);
        arrow.lineTo(box.left + half, arrowTop + arrowHeight);
        arrow.close();
        path.op(arrow, Path.Op.UNION);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        super.onDraw(canvas);
    }
}
