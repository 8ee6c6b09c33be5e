// Stand-in for the outside PieView (not the real library): a light circle with a pie wedge
// for percentage/max and the whole percentage as centred text.
package az.plainpie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieView extends View {
    private static final int TRACK_COLOR = 0xFFE0E0E0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percentage;
    private float maxPercentage = 100f;
    private float angleFraction = 1f;
    private int percentageBackgroundColor = Color.DKGRAY;
    private int textColor = Color.BLACK;

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercentageBackgroundColor(int color) {
        percentageBackgroundColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setMaxPercentage(float max) {
        maxPercentage = max;
        invalidate();
    }

    public void setPercentage(float value) {
        percentage = value;
        invalidate();
    }

    public float getPercentage() {
        return percentage;
    }

    /** Share of the wedge drawn, 0..1; animations sweep it, 1 when idle. */
    public void setAngleFraction(float fraction) {
        angleFraction = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TRACK_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);

        float share = maxPercentage > 0 ? Math.max(0f, Math.min(1f, percentage / maxPercentage)) : 0f;
        paint.setColor(percentageBackgroundColor);
        canvas.drawArc(oval, -90f, 360f * share * angleFraction, true, paint);

        paint.setColor(textColor);
        paint.setTextSize(radius / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = cy - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(Math.round(percentage) + "%", cx, baseline, paint);
    }
}
