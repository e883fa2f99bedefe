/*
 * Abstract store for ContentChannel entities with one concrete step: replacing every stored
 * channel while computing each channel's new-content flag from what was stored before.
 * insertWithNewContentFlags reads the current rows, clears the table through deleteAll, marks each
 * incoming channel, then writes the list through insertAll. The read has to come before the
 * delete.
 */
package app.assistant.dao;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.ContentChannel;

import java.util.List;

public abstract class ContentChannelDao implements GenericDao<ContentChannel> {

    public abstract void deleteAll();

    public abstract List<ContentChannel> getAllChannels();

    @SuppressLint("CheckResult")
    public void insertWithNewContentFlags(List<ContentChannel> channels) {
        // Read before deleteAll, because after the delete this list would be empty and every
        // channel would be judged only by its publish time.
        final List<ContentChannel> existingChannels = getAllChannels();
        deleteAll();
        io.reactivex.Flowable.fromIterable(channels)
                .blockingForEach(newChannel -> {
                    //true for all the channels with content when nothing was stored before
                    if (existingChannels.isEmpty()) {
                        newChannel.setNewContent(org.apache.commons.lang3.StringUtils.isNotEmpty(newChannel.getLastContentPublisedAt()));
                        return;
                    }
                    // Matches by id using null-safe equality, and the first stored match wins.
                    // blockingGet yields null when no stored channel has that id.
                    final ContentChannel existingChannel = io.reactivex.Flowable.fromIterable(existingChannels)
                            .filter(ech -> org.apache.commons.lang3.StringUtils.equals(newChannel.getId(), ech.getId()))
                            .firstElement()
                            .blockingGet();

                    final boolean newContent;
                    if (existingChannel == null) {
                        //new channel with content
                        newContent = org.apache.commons.lang3.StringUtils.isNotEmpty(newChannel.getLastContentPublisedAt());
                    } else {
                        // Example: a stored channel at t1 with its flag false and an incoming one
                        // at t2 gives true. An incoming t1 whose stored flag is true also keeps
                        // true, so this method never clears a flag once it is set.
                        newContent = existingChannel.getNewContent() || !org.apache.commons.lang3.StringUtils.equals(newChannel.getLastContentPublisedAt(), existingChannel.getLastContentPublisedAt());
                    }
                    newChannel.setNewContent(newContent);

                });
        // Inserts the same objects, now carrying their flags. An empty incoming list still leaves
        // the table cleared.
        insertAll(channels);
    }

    public abstract androidx.paging.DataSource.Factory<Integer, ContentChannel> getChannelsPagingSource(String programId);

    public abstract LiveData<List<ContentChannel>> getAllLiveChannels();

    public abstract ContentChannel getById(String id);

}
