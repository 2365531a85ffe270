/*
 * Robolectric tests with native graphics render a TextProgressBar inside an activity and intercept
 * drawText through an anonymous Canvas subclass, recording the label and paint it is given. Each
 * draw also asserts that the text is centred on the bar within one pixel. drawAgainAfter draws
 * once, applies a change, and checks that the bar was marked dirty before drawing again.
 */
package com.telbenex.launcher.widget;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.graphics.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProgressBarTest {
    Activity activity = Robolectric.setupActivity(Activity.class);
    TextProgressBar bar = new TextProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
    String text;
    Paint paint;

    void draw(TextProgressBar bar) {
        activity.setContentView(bar);
        idleMainLooper();
        bar.draw(new Canvas() {
            @Override
            public void drawText(String t, float x, float y, Paint p) {
                text = t;
                paint = p;
                Rect box = new Rect();
                // The bounds are measured relative to the drawing origin, so adding x or y to the
                // box centre gives the text's centre on the bar.
                p.getTextBounds(t, 0, t.length(), box);
                assertEquals(bar.getWidth() / 2, x + box.centerX(), 1);
                assertEquals(bar.getHeight() / 2, y + box.centerY(), 1);
            }
        });
    }

    void drawAgainAfter(Runnable change) {
        draw(bar);
        change.run();
        idleMainLooper();
        // The change must invalidate the view, so the second draw shows the new state rather than
        // a stale one.
        assertTrue(bar.isDirty());
        draw(bar);
    }

    @Test
    public void drawsDefaultLabelInWhiteSansSerif17sp() {
        // All three constructor forms must produce the same default label and paint.
        for (TextProgressBar each : new TextProgressBar[] {
                new TextProgressBar(activity), new TextProgressBar(activity, null), bar}) {
            draw(each);
            assertEquals("Downloading", text);
            assertEquals(Color.WHITE, paint.getColor());
            assertEquals(25, paint.getTextSize(), 0);
            assertSame(Typeface.SANS_SERIF, paint.getTypeface());
        }
    }

    @Test
    public void setTextRedrawsWithTheNewLabel() {
        drawAgainAfter(() -> bar.setText("x"));
        assertEquals("x", text);
        // An empty label must still reach drawText, replacing the recorded "x" with an empty
        // string.
        bar.setText("");
        draw(bar);
        assertEquals("", text);
    }

    @Test
    public void setTextColorRedrawsInThatColour() {
        drawAgainAfter(() -> bar.setTextColor(Color.RED));
        assertEquals(Color.RED, paint.getColor());
    }
}
