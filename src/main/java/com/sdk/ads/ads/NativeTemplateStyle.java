package com.sdk.ads.ads;

import android.graphics.Color;

/**
 * The look of a TemplateView: its background and the colours of the headline and the "Ad" badge.
 */
public class NativeTemplateStyle {
    final int backgroundColor;
    final int headlineColor;
    final int badgeColor;
    final int badgeTextColor;

    private NativeTemplateStyle(Builder builder) {
        backgroundColor = builder.backgroundColor;
        headlineColor = builder.headlineColor;
        badgeColor = builder.badgeColor;
        badgeTextColor = builder.badgeTextColor;
    }

    /** Builds the default style: dark text on white, with an amber badge. */
    public static class Builder {
        private final int backgroundColor = Color.WHITE;
        private final int headlineColor = Color.rgb(0x21, 0x21, 0x21);
        private final int badgeColor = Color.rgb(0xFF, 0xB3, 0x00);
        private final int badgeTextColor = Color.BLACK;

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(this);
        }
    }
}
