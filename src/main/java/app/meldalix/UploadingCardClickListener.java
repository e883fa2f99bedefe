/*
 * Click callbacks for an uploading card's cancel, retry and remove actions, each receiving the
 * clicked view and the card's data model.
 */
package app.meldalix;

import android.view.View;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;

public interface UploadingCardClickListener {

    void onCancelUploadingClick(View view, UploadContentShortListCardDataModel cardDataModel);

    void onRetryUploadingClick(View view, UploadContentShortListCardDataModel cardDataModel);

    void onRemoveFromUplodingListClick(View view, UploadContentShortListCardDataModel cardDataModel);

}
