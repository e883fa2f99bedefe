package app.main.core.ui.base.share.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/** One row of the share sheet: an allowed installed app, or another app that takes shared text. */
public class ShareTargetInfo {
    public final String packageName;
    /** The activity to send to; null for an allowed app, which picks its own. */
    public final String activityName;
    private final PackageInfo packageInfo;
    private final ResolveInfo resolveInfo;

    public ShareTargetInfo(PackageInfo info) {
        packageInfo = info;
        resolveInfo = null;
        packageName = info.packageName;
        activityName = null;
    }

    public ShareTargetInfo(ResolveInfo info) {
        packageInfo = null;
        resolveInfo = info;
        packageName = info.activityInfo.packageName;
        activityName = info.activityInfo.name;
    }

    public CharSequence getLabel(PackageManager pm) {
        return resolveInfo != null ? resolveInfo.loadLabel(pm)
                : packageInfo.applicationInfo != null ? pm.getApplicationLabel(packageInfo.applicationInfo) : packageName;
    }

    public Drawable getIcon(PackageManager pm) {
        return resolveInfo != null ? resolveInfo.loadIcon(pm)
                : packageInfo.applicationInfo != null ? pm.getApplicationIcon(packageInfo.applicationInfo) : pm.getDefaultActivityIcon();
    }
}
