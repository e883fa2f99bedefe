/*
 * Inflates a fragment layout through data binding and shows either a header image or header text
 * in its toolbar area. Calls run in this order: onCreateView inflates the binding, then
 * onActivityCreated calls setupToolbarScroll. That method sizes the toolbar to the maximum header
 * height, registers an app bar offset listener and shows the header. On each offset change the
 * header view is resized in proportion to how far the app bar has collapsed. updateHeaderImage
 * uses the session's image URL, header text and theme color, switches the status bar icon color to
 * match, and runs again on every ToolbarUpdateEvent.
 */
package app.feed.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.SessionUtils;
import app.assistant.data.AssistantRepository;
import app.core.main.databinding.FragmentMainMenuBinding;
import app.util.ui.ColorUtils;
import app.util.ui.ViewUtils;
import app.image.ImageLoader;
import app.assistant.ProgramSession;

import com.google.android.material.appbar.AppBarLayout;
import com.weldatra.advodroid.events.ToolbarUpdateEvent;
import com.weldatra.gejc.android.googleplay.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Contains logic to show a header text or header image on the toolbar
 *
 * @param <B> The binding type of the fragment's layout
 */
public abstract class BaseToolbarFragment<B extends ViewDataBinding> extends Fragment {

    /**
     * Set by onCreateView; it is null before the view exists.
     */
    public B binding;

    /**
     * Supplies the header image URL, header text and theme color read by updateHeaderImage.
     */
    @Inject
    public ProgramSession programDataCacheManager;

    @Inject
    public AssistantRepository assistantRepository;

    /**
     * Get the layout for the fragment
     *
     * @return int The resource for the layout
     */
    public abstract int getLayoutResId();

    /**
     * Get the toolbar binding for this layout
     *
     * @return FragmentMainMenuBinding The binding
     */
    public abstract FragmentMainMenuBinding getBinding();

    /**
     * The view whose height updateToolbarOffset changes as the app bar scrolls.
     */
    public abstract View getHeaderView();

    /**
     * Given the appbar offset update the size of the collapsing toolbar
     *
     * @param height           The maximum height of the header
     * @param appBarLayout     The appbar layout
     * @param verticalOffset   The offset of the app bar
     */
    private void updateToolbarOffset(int height, AppBarLayout appBarLayout, int verticalOffset) {

        // The full range is the toolbar height plus the header's maximum height.
        int totalScrollRange = getBinding().toolbar.getHeight() + height;

        /*
         * Determine percent of collapsing toolbar shown
         */
        int scollRange = totalScrollRange - Math.abs(verticalOffset);
        // The float cast keeps the division from truncating to 0 or 1. Trace: toolbar 100 and
        // height 200 give a range of 300. An offset of -150 leaves 150, so 50 percent and a header
        // of 100 px; an offset of 0 gives 0 px; -300 or beyond clamps to 0 remaining and gives 200
        // px. If the range is 0, 0/0f is NaN and the int cast below yields 0.
        float percentShown = 100.0f - ((Math.max(scollRange, 0) / (float) totalScrollRange) * 100);
        /*
         * Update the toolbar offset based on the max offset and the percent shown
         */
        int toolbarOffset = (int) (height * (percentShown / 100.0f));
        // The header grows as the app bar collapses, and requestLayout makes the new height take
        // effect.
        ViewUtils.setHeight(getHeaderView(), toolbarOffset);
        getHeaderView().requestLayout();
    }

    /**
     * Must run after the binding exists. Each call registers an additional offset listener that
     * captures maxHeaderHeight.
     */
    public void setupToolbarScroll() {
        int maxHeaderHeight = ViewUtils.getHeaderHeight(requireContext());
        ViewUtils.setHeight(getBinding().toolbar, maxHeaderHeight);
        getBinding().appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> updateToolbarOffset(maxHeaderHeight, appBarLayout, verticalOffset));
        updateHeaderImage();
    }

    /**
     * Show the correct header image or text
     */
    public final void updateHeaderImage() {
        // A null or blank URL selects the text branch.
        String imageUrl = programDataCacheManager.getHeaderImageUrl();
        if (StringUtils.isNotBlank(imageUrl)) {
            getBinding().headerText.setText(null);
            getBinding().headerText.setVisibility(View.GONE);
            getBinding().headerImage.setVisibility(View.VISIBLE);
            // The image view's current drawable becomes the placeholder, so the previous header
            // stays visible until the cross-fade.
            Drawable placeHolderDrawable = getBinding().headerImage.getDrawable();
            DrawableCrossFadeFactory requestOption = new DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build();
            // The Glide request skips the memory cache and crops to fill the view before
            // delivering to the custom target below.
            ImageLoader.load(getContext(), imageUrl)
                    .skipMemoryCache(true)
                     .placeholder(placeHolderDrawable)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(requestOption))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(Drawable errorDrawable) {
                            // When the target is cleared, the header switches back to the text
                            // view.
                            getBinding().headerImage.setVisibility(View.GONE);
                            getBinding().headerText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            getBinding().headerImage.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Without an error drawable, the image view keeps whatever it showed
                            // before.
                            if (errorDrawable != null) {
                                getBinding().headerImage.setImageDrawable(errorDrawable);
                            }
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            if (placeholder != null) {
                                getBinding().headerImage.setImageDrawable(placeholder);
                            }
                        }

                    });
            // Light status bar icons are used over a header image flagged as dark, and dark icons
            // otherwise.
            if (SessionUtils.isDarkHeaderImage()) {
                ViewUtils.useLightStatusBarIcons(getActivity());
            } else {
                ViewUtils.useDarkStatusBarIcons(getActivity());
            }
        } else {
            getBinding().headerImage.setVisibility(View.GONE);
            getBinding().headerText.setVisibility(View.VISIBLE);
            getBinding().headerText.setTextColor(SessionUtils.getHeaderTextColor(requireContext()));
            getBinding().headerText.setText(programDataCacheManager.getHeaderText());
            // The theme color decides the icon color here, so icons contrast with the header
            // background.
            int themeColor = ColorUtils.parseColor(programDataCacheManager.getThemeColor(), R.color.grey, requireContext());
            //We check to see if the themeColor is dark or light, based on that we set the status bar icon color.
            if (ColorUtils.isDarkColor(themeColor)) {
                ViewUtils.useLightStatusBarIcons(getActivity());
            } else {
                ViewUtils.useDarkStatusBarIcons(getActivity());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding views that setupToolbarScroll touches already
        // exist.
        setupToolbarScroll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds the returned view
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return binding.getRoot();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view changes in
     * updateHeaderImage are allowed whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToolbarUpdateEvent event) {
        updateHeaderImage();
    }
}
