package app.mobile.core.ui.carousel.model;

/** A card of the submissions carousel; its members join with SubmissionRepository. */
public class CarouselCardItem {
}
