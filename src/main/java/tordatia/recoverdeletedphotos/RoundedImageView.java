/*
 * ImageView that clips its own drawing to a rounded rectangle covering the whole view. The corner
 * radius comes from a static field shared by every instance.
 */
package tordatia.recoverdeletedphotos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    /**
     * Radius in canvas pixels, used for both x and y, and a change affects every instance on its
     * next draw.
     */
    public static float cornerRadius = 18.0f;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Clips the drawing to a rounded rectangle
    protected void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        clipPath.addRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must be applied before super.onDraw, so that the image drawn afterwards is cut
        // to the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
