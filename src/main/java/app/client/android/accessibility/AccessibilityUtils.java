/*
 * Reports whether an accessibility service with touch exploration is running.
 */
package app.client.android.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/** Whether an accessibility service (a screen reader) is on. */
public class AccessibilityUtils {

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both flags must be on; an enabled service without touch exploration returns false.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
