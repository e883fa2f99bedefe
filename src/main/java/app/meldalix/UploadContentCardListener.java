/*
 * Callbacks for restarting, retrying or cancelling the upload behind a card, which
 * SubmissionStatsFragment implements.
 */
package app.meldalix;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;

public interface UploadContentCardListener {

    void restartUpload(UploadContentShortListCardDataModel cardModel);

    void retryUpload(UploadContentShortListCardDataModel cardModel);

    void cancelUpload(UploadContentShortListCardDataModel cardModel);
}
