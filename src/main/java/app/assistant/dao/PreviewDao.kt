/*
 * Declares Room reads of ProfileData rows, one observed as LiveData and one as an RxJava Maybe,
 * which completes without a value when no row is found.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.profile.model.ProfileData
import io.reactivex.Maybe

@Dao
interface PreviewDao : GenericDao<ProfileData> {

    @Query("select * from " + ProfileData.TABLE_NAME + " where program_identifier movementSummaryMessageIdentifier = :id" )
    fun observePreview(id: String): LiveData<ProfileData>

    @Query("select * from " + ProfileData.TABLE_NAME )
    fun getPreview(id: String): Maybe<ProfileData>?

}
