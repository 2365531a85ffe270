/*
 * Progress bar that draws one line of white sans-serif text centred over the bar on every draw.
 * The text starts as a string resource. Both setters request a redraw with postInvalidate, so they
 * may be called off the UI thread.
 */
package com.telbenex.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.telbenex.launcher.theme.base.R;

public class TextProgressBar extends ProgressBar {

    /**
     * Shared by all instances; each instance converts it to pixels in init using the display
     * metrics.
     */
    private static int textSizeSp = 17;

    private Paint paint;
    private String text;

    public TextProgressBar(final Context context) {
        super(context);
        init();
    }

    public TextProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
        final int textSizePx =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        textSizeSp, getResources().getDisplayMetrics());
        text = getResources().getString(R.string.launcher_guide_downloading);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSizePx);
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setARGB(0xff, 0xff, 0xff, 0xff);
    }

    @Override
    protected synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);

        // Bounds are measured from the text origin, so subtracting their centre from the view
        // centre centres the glyphs; e.g. text bounds 100 wide (centerX 50) in a 300-wide view
        // give x = 150 - 50 = 100.
        final int x = (getWidth() / 2) - rect.centerX();
        final int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(text, x, y, paint);
    }

    public synchronized void setText(final String text) {
        this.text = text;
        postInvalidate();
    }

    public void setTextColor(final int color) {
        paint.setColor(color);
        postInvalidate();
    }
}
