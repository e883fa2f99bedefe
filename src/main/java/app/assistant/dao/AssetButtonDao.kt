/*
 * Room access for cached poll button assets. Buttons are written in bulk through the shared
 * insertAll, removed per program identifier, and read back as a stream of the URL stored for one
 * asset key.
 */
package app.assistant.dao

import android.annotation.SuppressLint
import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.api.model.AssetButton
import io.reactivex.Flowable

@Dao
abstract class AssetButtonDao : GenericDao<AssetButton> {

    @Query("delete from pollButtonAsset where programIdentifier = :programId")
    abstract fun deleteAssetButtons(programId: String)

    @Query("select url from pollButtonAsset where assetKey = :assetKey limit 1")
    abstract fun observeAssetUrl(assetKey: String): Flowable<String>

    @SuppressLint("CheckResult")
    open fun saveAssetButtons(assetButtonsList: List<AssetButton>?) {
        insertAll(assetButtonsList)
    }
}
