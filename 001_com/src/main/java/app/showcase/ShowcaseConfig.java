/*
 * Bundles the settings of a showcase overlay drawn around a target as public fields. The
 * constructor is private, so a config can only come from the nested Builder. The Builder creates
 * one config up front and fills in defaults. Each setter writes straight into that config and
 * returns the Builder for chaining.
 */
package app.showcase;

import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import app.showcase.target.ShowcaseTarget;

public class ShowcaseConfig {
    public static class Builder {
        /**
         * build returns this same object, not a copy. Setter calls made on the Builder after build
         * therefore still change the config already handed out.
         */
        private ShowcaseConfig config = new ShowcaseConfig();

        public Builder() {
            config.cancelable = false;
            config.tintTarget = false;
            config.drawShadow = false;
            config.titleResId = 0;
            // parseColor reads #AARRGGBB, so this is black with alpha 0xB2, which is 178 of 255,
            // or about 70 percent opaque.
            config.overlayColor = Color.parseColor("#b2000000");
            config.titleTextColor = 0;
            config.targetRadius = 8;
            config.ringWidth = 0;
            config.iconResId = -1;
            config.ringSpacing = 2;
            config.rotation = 45;
            config.targetTint = Color.WHITE;
            config.textSize = 12;
            config.styleRes = 0;
            config.paddingLeft = 12;
            config.paddingTop = 12;
            config.paddingRight = 12;
            config.paddingBottom = 12;
            config.iconWidth = 40;
            config.iconHeight = 40;
            config.descriptionWidth = 90;
            // target, outerCircleColor and outerCircleAlpha are not set here. Unless their setters
            // are called they stay null, 0 and 0.
            config.descriptionHeight = 90;
        }

        public Builder setIconSize(int iconWidth, int iconHeight) {
            config.iconWidth = iconWidth;
            config.iconHeight = iconHeight;
            return this;
        }

        /**
         * Sides are given in left, top, right, bottom order, and each starts at 12.
         */
        public Builder setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            config.paddingLeft = paddingLeft;
            config.paddingTop = paddingTop;
            config.paddingRight = paddingRight;
            config.paddingBottom = paddingBottom;
            return this;
        }

        public ShowcaseConfig build() {
            return config;
        }

        public Builder setDrawShadow(@Nullable boolean drawShadow) {
            config.drawShadow = drawShadow;
            return this;
        }

        public Builder setTintTarget(@Nullable boolean tintTarget) {
            config.tintTarget = tintTarget;
            return this;
        }

        public Builder setCancelable(@Nullable boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public Builder setStyle(@StyleRes int styleRes) {
            config.styleRes = styleRes;
            return this;
        }

        /**
         * Takes a packed ARGB color int of the kind parseColor produces for the default, not a
         * color resource id.
         */
        public Builder setOverlayColor(@Nullable int overlayColor) {
            config.overlayColor = overlayColor;
            return this;
        }
        public Builder setTitleResId(@Nullable int titleResId) {
            config.titleResId = titleResId;
            return this;
        }

        public Builder setTargetRadius(@Nullable float targetRadius) {
            config.targetRadius = targetRadius;
            return this;
        }

        public Builder setTarget(ShowcaseTarget target) {
            config.target = target;
            return this;
        }

        public Builder setIconResId(@Nullable int iconResId) {
            config.iconResId = iconResId;
            return this;
        }

        public Builder setOuterCircleColor(@Nullable int outerCircleColor) {
            config.outerCircleColor = outerCircleColor;
            return this;
        }

        public Builder setOuterCircleAlpha(@Nullable int outerCircleAlpha) {
            config.outerCircleAlpha = outerCircleAlpha;
            return this;
        }

        /**
         * The int is widened into the float rotation field, so a fractional angle can only be set
         * by writing the public field directly.
         */
        public Builder setRotation(@Nullable int rotation) {
            config.rotation = rotation;
            return this;
        }

        public Builder setRingSpacing(@Nullable float ringSpacing) {
            config.ringSpacing = ringSpacing;
            return this;
        }

        public Builder setTitleTextColor(@Nullable int titleTextColor) {
            config.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setRingWidth(@Nullable float ringWidth) {
            config.ringWidth = ringWidth;
            return this;
        }

        public Builder setTargetTint(@Nullable int targetTint) {
            config.targetTint = targetTint;
            return this;
        }

        public Builder setTextSize(float textSize) {
            config.textSize = textSize;
            return this;
        }
    }

    /**
     * These fields are public and mutable, so any code holding the config can read or change them
     * after build.
     */
    public ShowcaseTarget target;
    public boolean cancelable;
    public boolean tintTarget;
    public boolean drawShadow;
    public int titleResId;
    public int overlayColor;
    public int titleTextColor;
    public float targetRadius;
    public float ringWidth;
    public int iconResId;
    public float ringSpacing;
    public float rotation;
    public int outerCircleColor;
    public int outerCircleAlpha;
    public int targetTint;
    public float textSize;
    public int styleRes;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public int iconWidth;
    public int iconHeight;

    /**
     * descriptionWidth and descriptionHeight default to 90 and have no Builder setter, so only
     * direct writes to the fields change them.
     */
    public int descriptionWidth;
    public int descriptionHeight;

    private ShowcaseConfig() {
    }
}
