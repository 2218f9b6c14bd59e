/*
 * A drawable that shows a count badge: a filled circle in the top-right of its bounds with the
 * count in bold white text centred inside. setCount decides the text and whether anything is
 * drawn, and draw does nothing while the count is not positive.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import brimetro.thundercloud.com.proclehealthworks.R;

public class BadgeDrawable extends Drawable {

    private Paint circlePaint;
    private Paint textPaint;
    private Rect textBounds = new Rect();
    private String badgeText = "";
    /**
     * Only setCount changes this flag; until it is called with a positive count, draw returns at
     * once.
     */
    private boolean visible = false;
    private float textSize;
    private Context context;

    public BadgeDrawable(Context context) {
        this.context = context;
        textSize = context.getResources().getDimension(R.dimen.notification_badge_count_text_size);
        circlePaint = new Paint();
        circlePaint.setColor(context.getResources().getColor(R.color.notification_bell_color));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        float radius = context.getResources().getDimension(R.dimen.badge_radius);
        // Example with 48x48 bounds and radius 8: (48+8)/2-1 = 27, halved to 13.5; centerX =
        // 48-13.5-1+4 = 37.5 and centerY = 13.5+1-4 = 10.5.
        float circleRadius = (Math.min(width, height) + radius) / 2 - 1;
        circleRadius /= 2.0f;
        float centerX = width - circleRadius - 1 + radius / 2;
        float centerY = circleRadius + 1 - radius / 2;

        // Draw badge circle.
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);

        // Draw badge count text inside the circle.
        textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // Text is centred horizontally by the paint's CENTER alignment; pushing the baseline down
        // by half the text's height centres it vertically on the circle.
        float textY = centerY + (textHeight / 2.0f);
        canvas.drawText(badgeText, centerX, textY, textPaint);
    }

    /*
    Sets the count (i.e notifications) to display.
     */
    public void setCount(int count) {
        badgeText = Integer.toString(count);
        // Counts above 99 show "+99" and switch the text to another dimension resource so it fits.
        if (count > 99) {
            textSize = context.getResources().getDimension(R.dimen.notification_date_text_size);
            textPaint.setTextSize(textSize);
            badgeText = "+99";
        }
        // Only draw a badge if there are notifications.
        visible = count > 0;
        invalidateSelf();
    }

    /**
     * Alpha is ignored, so the badge is always drawn fully opaque in its set colours.
     */
    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    /**
     * Colour filters are ignored as well.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        // Reports unknown opacity, since the badge covers only part of its bounds.
        return PixelFormat.UNKNOWN;
    }
}
