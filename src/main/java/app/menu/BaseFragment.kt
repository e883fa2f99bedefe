/*
 * Subclasses name their layout through getLayoutId; onCreateView inflates it via MenuHostBinding
 * and stores the binding, which getBinding and getContentView expose until onDestroyView clears
 * it.
 */
package app.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.core.main.databinding.MenuHostBinding

/** Base of the menu tab's fragments: it inflates the fragment's layout inside its host frame. */
abstract class BaseFragment : Fragment() {
    protected var _binding: ViewDataBinding? = null

    abstract fun getLayoutId(): Int

    open fun getBinding(): ViewDataBinding? = _binding

    open fun getContentView(): View? = _binding?.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MenuHostBinding.inflate(inflater, getLayoutId(), container)
        return _binding?.root
    }

    /** Rebuilds the child screens, so they read the current program again. */
    open fun reloadContent() {
        val fragments = childFragmentManager.fragments
        // With no child fragments there is nothing to rebuild; once state is saved, commitNow
        // would throw, so the reload is skipped.
        if (fragments.isEmpty() || childFragmentManager.isStateSaved) return
        // Both transactions commit synchronously, and every child is detached before any is
        // reattached, so each child's view is torn down and then built again.
        val detach = childFragmentManager.beginTransaction()
        fragments.forEach { detach.detach(it) }
        detach.commitNow()
        val attach = childFragmentManager.beginTransaction()
        fragments.forEach { attach.attach(it) }
        attach.commitNow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
