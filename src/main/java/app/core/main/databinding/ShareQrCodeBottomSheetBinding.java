package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/share_qr_code_bottom_sheet.xml (bare root until its screen joins the build). */
public class ShareQrCodeBottomSheetBinding extends ViewDataBinding {

    public ShareQrCodeBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
