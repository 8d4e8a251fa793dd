/*
 * Text view that always renders in the light Gilroy font, loaded from the app's assets folder.
 */
package com.valremex.naturesoundshdv.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewLight extends TextView {

    /**
     * Each constructor sets the same typeface, so code-built views and XML-inflated views, with or
     * without a style attribute, all get the light font.
     */
    public CustomTextViewLight(Context context) {
        super(context);
        // The font is loaded from assets once per view instance.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "gilroy_light.otf");
        setTypeface(typeface);
    }

    public CustomTextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "gilroy_light.otf");
        setTypeface(typeface);
    }

    public CustomTextViewLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "gilroy_light.otf");
        setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
