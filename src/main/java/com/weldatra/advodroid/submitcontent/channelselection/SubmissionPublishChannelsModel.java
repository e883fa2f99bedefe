/*
 * Carries the chosen channel ids between screens as a Parcelable: writeToParcel stores the list as
 * strings and CREATOR rebuilds the model from them. The constructor copies the list it gets, so
 * later changes to the caller's list don't reach the model, while setChannelIds keeps the list it
 * is given as is.
 */
package com.weldatra.advodroid.submitcontent.channelselection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The channel ids chosen for a post, passed to and back from the channel selection screen ("args"). */
public class SubmissionPublishChannelsModel implements Parcelable {
    private List<String> channelIds;

    public SubmissionPublishChannelsModel(List<String> channelIds) {
        // A null list stays null rather than becoming empty.
        this.channelIds = channelIds == null ? null : new ArrayList<>(channelIds);
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(channelIds);
    }

    public static final Creator<SubmissionPublishChannelsModel> CREATOR = new Creator<SubmissionPublishChannelsModel>() {
        @Override
        public SubmissionPublishChannelsModel createFromParcel(Parcel in) {
            // A list written as null comes back as null, so that case survives the round trip.
            return new SubmissionPublishChannelsModel(in.createStringArrayList());
        }

        @Override
        public SubmissionPublishChannelsModel[] newArray(int size) {
            return new SubmissionPublishChannelsModel[size];
        }
    };
}
