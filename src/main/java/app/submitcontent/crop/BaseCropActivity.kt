package app.submitcontent.crop

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import app.fragment.BackHandledFragment
import com.weldatra.gejc.android.googleplay.R

/** Host of the crop and trim fragments: a toolbar over R.id.root_container. */
abstract class BaseCropActivity : BaseActivity() {

    /** Called by the fragments once their edit is saved, and on back. */
    abstract fun finishWithResult()

    /** The crop fragments leave back to the activity. */
    fun onBackHandled(backHandledFragment: BackHandledFragment) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)
    }

    fun setToolbarTitle(@StringRes title: Int) {
        findViewById<Toolbar>(R.id.toolbar).setTitle(title)
    }

    override fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
