package d.t.a.f0.e.card;

/** A video item: an article card that also shows the clip's duration. */
public class ArticleVideoCard extends FeedCard {
    public String videoDuration;

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
