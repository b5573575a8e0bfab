/*
 * Swaps a null text for an empty one and hands the call on to ShadowToast.makeText, with context
 * and duration unchanged.
 */
package com.tencent.run;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast fails on makeText(context, null, duration), which Android takes; the app
 * makes its toasts so and sets their text afterwards.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
