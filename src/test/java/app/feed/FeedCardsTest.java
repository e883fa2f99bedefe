/*
 * Checks, under Robolectric, that feed items parsed from JSON become cards shown by
 * ActivityFeedPagingAdapter, each with the expected view type and visible text, and then checks
 * some rules inside the cards. showFeed builds a fresh activity for each test. It parses FEEDS
 * with Gson and converts each Feed through FeedModelConverter. It then submits the cards as one
 * PagedList page whose executors run inline, and idles the main looper so every holder is bound
 * before the assertions run. FEEDS, LAYOUTS and TEXTS run in parallel by position, so all three
 * must keep the same order and length.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.client.android.content.list.card.base.AssistantItem;
import app.client.core.feed.FeedModelConverter;
import app.core.main.databinding.ArticleMessageCardBinding;
import app.core.main.databinding.ArticleNoteCardBinding;
import app.core.main.databinding.CarouselArticleCardBinding;
import app.base.adapter.holder.BindingViewHolder;
import app.feed.adapter.ActivityFeedPagingAdapter;

/** The feed's cards: each kind of feed item gets its card and layout; the cards' own rules. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {

    /**
     * Twelve short lines followed by the marker "last". The note test treats the presence of
     * "last" as proof that the whole text is shown, and its absence as proof that the collapsed
     * text cut the tail off.
     */
    private static final String LONG_TEXT = "1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\nlast";

    /**
     * Written with single quotes so it can sit inside a Java literal, and showFeed turns every
     * single quote into a double quote before parsing. For that reason no value here may contain
     * an apostrophe. The note's description embeds LONG_TEXT with each newline rewritten as the
     * two-character JSON escape, because a raw newline is not allowed inside a JSON string.
     */
    private static final String FEEDS = "["
            + "{'id':'a1','type':'content_article','attributes':{'title':'Landscape','image_orientation':'landscape'}},"
            + "{'id':'a2','type':'content_article','attributes':{'title':'Portrait','image_orientation':'portrait'}},"
            + "{'id':'a3','type':'content_image','attributes':{'title':'Square','image_orientation':'square',"
            + "  'background_image_urls':[{'url':'http://127.0.0.1/1.png'},{'url':'http://127.0.0.1/2.png'},{'url':'http://127.0.0.1/3.png'}]}},"
            + "{'id':'a4','type':'content_video','attributes':{'title':'Clip','video':{'duration':'1:05'}}},"
            + "{'id':'a5','type':'content_message','attributes':{'title':'Hello all','border_color':'#FF0000'}},"
            + "{'id':'a6','type':'content_note','attributes':{'title':'Note','description':'" + LONG_TEXT.replace("\n", "\\n") + "'}},"
            + "{'id':'a7','type':'content_link','attributes':{'title':'Read this','buttons':[{'button_text':'Open'}]}},"
            + "{'id':'a8','type':'channel_follow','attributes':{'title':'Events','follower_count':3}},"
            + "{'id':'a9','type':'carousel','attributes':{'title':'Channels','cards':[{'id':'c1','attributes':{'title':'News'}},{'id':'c2','attributes':{'title':'Sport'}}]}},"
            + "{'id':'a10','type':'question_dropdown','attributes':{'question_text':'Pick one','choices':['Red','Blue']}},"
            + "{'id':'a11','type':'question_text','attributes':{'question_text':'Your name?','help_text':'First name'}},"
            + "{'id':'a12','type':'onboarding','attributes':{'questions':[{'id':'q1','attributes':{'question_text':'Ready?'}}]}},"
            + "{'id':'a13','type':'tlc','attributes':{'buttons':[{'button_text':'Payslips'},{'button_text':'Leave'}]}}"
            + "]";

    /**
     * Expected getItemViewType result for each position of FEEDS; the adapter's view type is
     * asserted to equal a layout resource id. For example, the square image item a3 must come out
     * as carousel_article_card and the link item a7 as onboarding_video_card.
     */
    private static final int[] LAYOUTS = {R.layout.article_card, R.layout.article_card_portrait, R.layout.carousel_article_card,
            R.layout.article_video_card, R.layout.article_message_card, R.layout.article_note_card, R.layout.onboarding_video_card,
            R.layout.cta_channel_follow, R.layout.carousel_card, R.layout.question_drop_down_card, R.layout.question_text_input_card,
            R.layout.onboarding_question_card, R.layout.tlc_card};

    /**
     * Text that must appear somewhere in each card. For the carousel this is the second inner
     * card's title, and for the dropdown it is the Spinner entry "Red". For the channel card it is
     * "3 followers", rendered from follower_count 3.
     */
    private static final String[] TEXTS = {"Landscape", "Portrait", "Square", "1:05", "Hello all", "Note", "Open",
            "3 followers", "Sport", "Red", "First name", "Ready?", "Leave"};

    private RecyclerView showFeed(String json) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeedModelConverter converter = new FeedModelConverter(activity, null, "HOME", "u1");
        List<AssistantItem> cards = new ArrayList<>();
        // Quotes are swapped before Gson sees the string, which makes the literal valid JSON. Gson
        // parses the top-level array straight into Feed[] in order, so cards keeps FEEDS'
        // positions.
        for (Feed feed : new Gson().fromJson(json.replace('\'', '"'), Feed[].class)) {
            cards.add(converter.convert(feed));
        }
        // The list is created without layout XML, so only the layout manager and the adapter set
        // here decide how it behaves.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ActivityFeedPagingAdapter adapter = new ActivityFeedPagingAdapter(null, "HOME", "", null, null);
        list.setAdapter(adapter);
        // The 100000-pixel height lets LinearLayoutManager lay out and bind all thirteen cards at
        // once. With a screen-sized height, cards below the visible area would have no holder, so
        // findViewHolderForAdapterPosition would return null and viewAt would throw.
        activity.setContentView(list, new android.view.ViewGroup.LayoutParams(1080, 100000));
        // A page size of 50 exceeds the thirteen cards, and ListSource.loadInitial delivers all of
        // them in one call. The inline executors make the load and its notification happen
        // synchronously on the calling thread instead of on background threads.
        adapter.submitList(new PagedList.Builder<>(new ListSource(cards), 50)
                .setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build());
        // Runs the adapter's and the layout's posted main-looper work, so the holders exist when
        // showFeed returns.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static View viewAt(RecyclerView list, int position) {
        // Works only for a position that is laid out; for any other position the holder is null
        // and this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search through the view tree. It returns true for a TextView whose text contains
     * the string as a substring, or for a Spinner whose adapter has an item whose string form
     * equals it exactly. Otherwise it returns true if any child of a ViewGroup matches, and false
     * for any other view.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.widget.Spinner) {
            android.widget.SpinnerAdapter adapter = ((android.widget.Spinner) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (text.equals(String.valueOf(adapter.getItem(i)))) return true;
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void eachKindOfFeedItemShowsItsCard() {
        RecyclerView list = showFeed(FEEDS);
        assertEquals(LAYOUTS.length, list.getAdapter().getItemCount());
        // Each position is checked for both its view type and its text, and the message names the
        // index so a failure points at the item.
        for (int i = 0; i < LAYOUTS.length; i++) {
            assertEquals("item " + i, LAYOUTS[i], list.getAdapter().getItemViewType(i));
            assertTrue("item " + i + " shows " + TEXTS[i], shows(viewAt(list, i), TEXTS[i]));
        }
    }

    @Test
    public void aLongNoteReadsMoreAndLessAndAMessageTakesItsColour() {
        RecyclerView list = showFeed(FEEDS);
        // Position 5 is the note item a6; its holder is a BindingViewHolder, and its binding is
        // cast to the note card's generated binding.
        ArticleNoteCardBinding note = (ArticleNoteCardBinding) ((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(5)).binding;
        // Lets any work queued on the main looper after binding run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence collapsed = note.cardText.getText();
        assertTrue(collapsed.toString().endsWith("Read more"));
        assertFalse(collapsed.toString().contains("last"));
        // The trailing "Read more" label carries a ClickableSpan. Clicking the first one with the
        // TextView expands the text to the full LONG_TEXT, now followed by "Read less".
        ClickableSpan[] label = ((Spanned) collapsed).getSpans(0, collapsed.length(), ClickableSpan.class);
        label[0].onClick(note.cardText);
        assertTrue(note.cardText.getText().toString().startsWith(LONG_TEXT));
        assertTrue(note.cardText.getText().toString().endsWith("Read less"));
        // A note with no colour of its own gets one.
        assertNotEquals(0, ((ColorDrawable) note.cardTopBar.getBackground()).getColor());

        // Position 4 is message a5, whose border_color is #FF0000. Both the bubble's stroke and
        // the container's background must be the opaque int 0xFFFF0000, so the six-digit colour is
        // expected to gain full alpha.
        ArticleMessageCardBinding message = (ArticleMessageCardBinding) ((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(4)).binding;
        assertEquals(0xFFFF0000, message.cardBubble.getStrokeColor());
        assertEquals(0xFFFF0000, ((ColorDrawable) message.cardContainer.getBackground()).getColor());
    }

    @Test
    public void aCarouselPagesThroughItsImages() {
        RecyclerView list = showFeed(FEEDS);
        // Position 2 is a3, which has three background_image_urls, so its pager has three pages.
        CarouselArticleCardBinding carousel = (CarouselArticleCardBinding) ((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(2)).binding;
        assertEquals(3, carousel.cardPager.getAdapter().getCount());
        // The page label is 1-based current page over the total, so it reads "1/3" at the start
        // and "3/3" after setCurrentItem(2).
        assertEquals("1/3", carousel.cardPage.getText().toString());
        carousel.cardPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", carousel.cardPage.getText().toString());
        Feed feed = ((ActivityFeedPagingAdapter) list.getAdapter()).getItem(2).getFeed();
        // The viewed set holds 0-based page indexes as strings. Pages 0 and 2 were shown and the
        // jump skipped page 1, so the set holds exactly "0" and "2".
        assertEquals(new java.util.HashSet<>(Arrays.asList("0", "2")), feed.getViewedImagesSet());
    }

    /** The cards as one page of a list. */
    private static class ListSource extends PositionalDataSource<AssistantItem> {
        /**
         * The cards in the order showFeed built them; the list is held, not copied.
         */
        private final List<AssistantItem> items;

        ListSource(List<AssistantItem> items) {
            this.items = items;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<AssistantItem> callback) {
            // Position 0 and total items.size() describe a list with nothing before or after this
            // page, so the PagedList has no placeholders to fill.
            callback.onResult(items, 0, items.size());
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<AssistantItem> callback) {
            // Any later range request gets an empty result, because the initial load already
            // covered every item.
            callback.onResult(new ArrayList<>());
        }
    }
}
