/*
 * Exposes the share, download and cancel views of the sheet, each found by id at construction.
 * They are typed as plain View, so callers can attach click listeners, but no button-specific API
 * is available through these fields.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/share_qr_code_bottom_sheet.xml (the code's ShareQrCodeBinding): share, save, cancel. */
public class ShareQrCodeBottomSheetBinding extends ViewDataBinding {
    public final View shareButton;
    public final View downloadButton;
    public final View cancelButton;

    public ShareQrCodeBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        shareButton = root.findViewById(R.id.share_button);
        downloadButton = root.findViewById(R.id.download_button);
        cancelButton = root.findViewById(R.id.cancel_button);
    }
}
