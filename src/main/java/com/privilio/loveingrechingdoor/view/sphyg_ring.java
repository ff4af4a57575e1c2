/*
 * An Android View for a ring display whose drawing is left to the base View's onDraw. Its three
 * constructors pass context, attributes and default style straight to View, and a private helper
 * paints a small filled circle from the color, width and height fields.
 */
package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环
 */
public class sphyg_ring  extends View {

    /**
     * Packed ARGB color for the circle paint; it is never assigned here, so it keeps Java's
     * default of 0.
     */
    private int color;//圆环颜色

    /**
     * Used as the circle center's x coordinate, not as a size.
     */
    private float width;

    private float height;


    public sphyg_ring(Context context){
        super(context);
    }

    public sphyg_ring(Context context,@Nullable AttributeSet attrs){
        super(context,attrs);
    }

    public sphyg_ring(Context context,@Nullable AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 画内圆
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        Paint innerP = new Paint();
        innerP.setColor(color);
        innerP.setAntiAlias(true);
        // Radius 1 gives a one-pixel dot; with both fields at their default of 0 it sits at the
        // view's top-left corner.
        canvas.drawCircle(width,height,1,innerP);
    }
}
