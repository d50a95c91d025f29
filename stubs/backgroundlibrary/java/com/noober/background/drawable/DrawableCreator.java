// Stands in for BackgroundLibrary's com.noober.background.drawable.DrawableCreator (not served by
// any registry): only the Builder calls the app makes, building a GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    public static class Builder {
        private float radius;
        private int solidColor;

        public Builder setCornersRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setSolidColor(int color) {
            this.solidColor = color;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(radius);
            drawable.setColor(solidColor);
            return drawable;
        }
    }
}
