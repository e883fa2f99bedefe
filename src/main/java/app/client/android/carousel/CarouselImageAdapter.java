/*
 * Pages a carousel's images for a ViewPager, inflating the given layout for each page.
 * updateImages replaces the list wholesale. isDifferent lets a caller skip that update when the
 * URLs are unchanged.
 */
package app.client.android.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.weldatra.advodroid.api.model.feed.ImageUrl;

import app.ui.contentlist.eventhandling.ArticleCardClickHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The pages of a carousel item: one image each, bound to the given layout (images 50, position 134, handler 26). */
public class CarouselImageAdapter extends PagerAdapter {
    private final List<ImageUrl> images = new ArrayList<>();
    private final int layoutRes;
    private final ArticleCardClickHandler clickHandler;

    public CarouselImageAdapter(List<ImageUrl> images, int layoutRes, ArticleCardClickHandler clickHandler) {
        // Copies the list, so later changes to the caller's list do not reach the pager.
        this.images.addAll(images);
        this.layoutRes = layoutRes;
        this.clickHandler = clickHandler;
    }

    /** Whether these images are other than the ones shown (by their URLs). */
    public boolean isDifferent(List<ImageUrl> other) {
        // A null list or a different length counts as different without checking URLs.
        if (other == null || other.size() != images.size()) {
            return true;
        }
        for (int i = 0; i < images.size(); i++) {
            // Compared by position: the same URLs in another order count as different.
            if (!Objects.equals(images.get(i).getUrl(), other.get(i).getUrl())) {
                return true;
            }
        }
        return false;
    }

    public void updateImages(List<ImageUrl> newImages) {
        images.clear();
        images.addAll(newImages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layoutRes, container, false);
        // Each page gets the whole list plus its own position, not a single image.
        binding.setVariable(50, images);
        binding.setVariable(134, position);
        binding.setVariable(26, clickHandler);
        binding.executePendingBindings();
        // Inflated unattached and then added by hand, since a PagerAdapter must put the page into
        // the container itself.
        container.addView(binding.getRoot());
        // The root view serves as the page's key; isViewFromObject matches it by identity and
        // destroyItem removes it.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
