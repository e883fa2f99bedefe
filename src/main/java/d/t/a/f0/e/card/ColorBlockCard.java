/*
 * Colors a bubble's stroke and its container's background with the feed's border color, or with a
 * random color when none is given.
 */
package d.t.a.f0.e.card;

import android.graphics.Color;
import android.view.View;

import com.daasuu.bl.BubbleLayout;
import com.weldatra.advodroid.WeldaTraApplication;

import app.util.ui.ColorUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.Random;

public class ColorBlockCard extends FeedCard {

    public static void bindBorderColor(BubbleLayout view, ColorBlockCard card, View container) {
        if (card.getFeed() != null && StringUtils.isNotBlank(card.getFeed().getAttributes().getBorderColor())) {
            // Color.parseColor accepts forms such as #RRGGBB and throws an exception on a string
            // it cannot parse.
            int color = Color.parseColor(card.getFeed().getAttributes().getBorderColor());
            view.setStrokeColor(color);
            container.setBackgroundColor(color);
        } else {
            // Seeded with the current time, so each bind without a border color can get a
            // different color.
            Random random = new Random(System.currentTimeMillis());
            int color = ColorUtils.getRandomColor(random, WeldaTraApplication.getInstance());
            view.setStrokeColor(color);
            container.setBackgroundColor(color);
        }
    }

    @Override
    public String getId() {
        return feed.getId();
    }
}
