/*
 * Draws a LinearLayout over a rounded rectangle whose fill comes from a Configuration object, and
 * replacing the configuration recolors that same drawable in place. Configuration is an inner
 * class, so building it needs the view's context, which is why init runs only after the superclass
 * constructor.
 */
package com.rennenia.applib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import res.Colors;

 public class MorphView extends LinearLayout {

    private Configuration configuration;
    private GradientDrawable background;

    private void init(Context initialContext) {
        configuration = new Configuration();
        background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(configuration.getColor());
        // The radius is in pixels, so the corners do not scale with screen density.
        background.setCornerRadius(5);
        setBackground(background);
    }

    public MorphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * The argument must be non-null because its color is read at once; only the fill changes,
     * while the shape and corner radius stay as init set them.
     */
    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
        background.setColor(configuration.getColor());
    }

    public void setMorphListener(MorphListener listener) {
    }

    public class Configuration {
        private int width = 50;
        private int height = 50;
        private int innerWidth = 40;
        private int innerHeight = 40;
        private int color = Color.WHITE;
        /**
         * Resolved once, when a Configuration is constructed, through the enclosing view's
         * context.
         */
        private int strokeColor = ContextCompat.getColor(getContext(), Colors.morphColor);

        public int getColor() {
            return color;
        }
    }

    public interface MorphListener {
    }
}
