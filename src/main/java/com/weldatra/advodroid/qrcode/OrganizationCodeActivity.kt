/*
 * Shows the current program's QR code image and opens a share sheet when the share button is
 * tapped.
 */
package com.weldatra.advodroid.qrcode

import android.os.Bundle
import android.widget.ImageView
import app.base.BaseActivity
import app.image.ImageLoader
import app.sharing.QrCodeShareSheet
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.gejc.android.googleplay.R

/** The menu's organisation code: the program's QR image, and its share sheet. */
class OrganizationCodeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_organization_code)
        // The URL is null when there is no current program or that program has no QR image URL.
        val url = WeldaTraApplication.getAppComponent().programSession().currentProgram?.getQrCodeImageUrl()
        ImageLoader.load(this, url, findViewById<ImageView>(R.id.qr_code_img))
        findViewById<android.view.View>(R.id.qr_code_share).setOnClickListener {
            // The tag names the sheet inside the fragment manager.
            QrCodeShareSheet.newInstance().show(supportFragmentManager, "qr_code_share_sheet")
        }
    }
}
