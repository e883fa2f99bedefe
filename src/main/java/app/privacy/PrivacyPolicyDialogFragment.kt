/*
 * Shows a non-cancelable dialog with a bundled HTML privacy policy, an acceptance check box, and
 * accept and decline buttons, and reports the choice to a listener. newInstance stores the
 * listener in the companion object, where every instance shares it, and puts the initial check
 * state in the arguments. onCreateDialog builds the dialog. onResume then sets the check box from
 * the arguments and replaces the accept button's handler, so accepting closes the dialog only when
 * the box is checked. Declining reports false and dismisses at once.
 */
package app.privacy

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.core.main.databinding.AlertPrivacyBinding as PrivacyPolicyBinding
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.util.AssetUtils
import app.util.ui.DialogUtils
import com.weldatra.gejc.android.googleplay.R
import java.lang.ref.WeakReference

class PrivacyPolicyDialogFragment() : DialogFragment() {

    interface PolicyListener{
        fun onPolicyAccepted(accepted:Boolean)
    }

    companion object {
        /** The policy's acceptance: the dialog's argument, and the stored answer. */
        const val KEY_ACCEPTED_POLICY = "com.weldatra.advodroid.baidu.KEY_ACCEPTED_POLICY"

        /**
         * Held statically, so it must be set through newInstance or setListener before any button
         * is tapped, or the lateinit access throws.
         */
        private lateinit var mPolicySelectionEventListener:PolicyListener

        fun setListener(value:PolicyListener) {
            this@Companion.mPolicySelectionEventListener = value
        }

        @JvmStatic
        fun newInstance(listener: PolicyListener, checked:Boolean) : DialogFragment {
            PrivacyPolicyDialogFragment.setListener(listener)
            val bundle = Bundle()
            bundle.putBoolean("com.weldatra.advodroid.baidu.KEY_ACCEPTED_POLICY", checked)

            val privacyPolicyDialogFragment = PrivacyPolicyDialogFragment()
            privacyPolicyDialogFragment.arguments = bundle

            return privacyPolicyDialogFragment
        }
    }

    private lateinit var mAlertDialog:AlertDialog
    private lateinit var mViewBinder:PrivacyPolicyBinding

    fun onAcceptDialogClick(dialog:DialogInterface, which:Int){
    }

    fun onDeclineClick(dialog: DialogInterface, which: Int){
        mPolicySelectionEventListener.onPolicyAccepted(false)
        mAlertDialog.dismiss()
    }

    fun onAcceptClick(v:View?){
        if(mViewBinder.acceptCheckBox.isChecked){
            mPolicySelectionEventListener.onPolicyAccepted(true)
            mAlertDialog.dismiss()
        } else {
            // With no attached activity, an unchecked accept tap shows nothing.
            activity?.apply {
                val safeActivity = WeakReference<Activity>(this)
                DialogUtils.showMessage(safeActivity, mViewBinder.contentLayout, this@PrivacyPolicyDialogFragment.resources.getString(R.string.error_privacy_policy_ch), false, true)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewBinding = DataBindingUtil
                .inflate<PrivacyPolicyBinding>(LayoutInflater.from(activity), R.layout.alert_privacy, null, false)

        mViewBinder = viewBinding
        // The policy text is read from assets and loaded as HTML in UTF-8 with no base URL.
        val rawPolicy = AssetUtils.readAsset(context, "privacy_policy_chinese.txt")
        mViewBinder.policyWebView.loadDataWithBaseURL(null, rawPolicy, "text/html", "utf-8", null)

        val builder = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
        // Together with setCanceledOnTouchOutside(false), this stops back presses and outside taps
        // from closing the dialog without an answer.
        builder.setCancelable(false)
        builder.setView(mViewBinder.root)
        builder.setPositiveButton(R.string.accept_ch) {dialog, which -> onAcceptDialogClick(dialog, which)}
        builder.setNegativeButton(R.string.decline_ch) {dialog, which -> onDeclineClick(dialog, which)}
        mAlertDialog = builder.create()
        mAlertDialog.setCanceledOnTouchOutside(false)

        return mAlertDialog
    }

    override fun onResume() {
        super.onResume()
        // Skips the setup if onResume runs before the dialog was built.
        if(::mAlertDialog.isInitialized){
            // A missing argument leaves the box unchecked.
            mViewBinder.acceptCheckBox.isChecked = arguments?.getBoolean("com.weldatra.advodroid.baidu.KEY_ACCEPTED_POLICY") ?: false
            // Setting a listener on the shown button replaces the dialog's own handler, which
            // would otherwise dismiss it even with the box unchecked.
            mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { v ->
                onAcceptClick(v)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
