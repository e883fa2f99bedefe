/*
 * Abstract button store on top of GenericDao, where subclasses supply the button stream, the
 * LiveData list and the clearing, and replaceButtons composes clearButtons with GenericDao's
 * insertAll.
 */
package app.assistant

import androidx.lifecycle.LiveData
import app.assistant.dao.GenericDao
import com.weldatra.advodroid.api.model.ApiButtonModel
import io.reactivex.Observable

abstract class CachedButtonRepository : GenericDao<CachedButton> {

    abstract fun getButtonStream(buttonId: String): Observable<ApiButtonModel?>?

    open fun replaceButtons(cachedButtons:List<CachedButton>, clearExisting: Boolean)
    {
        // When clearExisting is false, stored buttons are kept and insertAll runs on top of them.
        if(clearExisting)
        {
            clearButtons()
        }
        insertAll(cachedButtons)
    }

    abstract fun getButtonsLiveData(): LiveData<List<ApiButtonModel>>?

    abstract fun clearButtons()

}
