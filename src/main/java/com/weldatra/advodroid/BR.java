package com.weldatra.advodroid;

/**
 * Data-binding ids of variables and bindable properties, written by hand (no data-binding compiler
 * runs here). The code passes these ids as literals (setVariable(134, position),
 * notifyPropertyChanged(33)); the values are theirs. Some names are used with several ids: the plain
 * name holds the id most callers use, the others carry the name of the class that uses them.
 */
public class BR {
  public static final int _all = 0;

  // layout variables (setVariable)
  public static final int actionHandler = 1;
  public static final int assistantItem = 18;
  public static final int cardActionData = 19;
  /** The card's click handler; ActivityFeedPagingAdapter passes its header data under it. */
  public static final int buttonHandler = 26;
  public static final int item = 50;
  public static final int isLoading = 76;
  public static final int listViewModel = 115;
  public static final int isRefreshing = 116;
  public static final int position = 134;
  public static final int profileActionHandler = 137;
  public static final int refreshing = 198;

  // bindable properties (notifyPropertyChanged)
  public static final int buttonText = 7;
  public static final int avatar = 12;
  public static final int imageUrl = 16;
  public static final int link = 27;
  public static final int entries = 30;
  public static final int titleText = 34;
  public static final int description = 52;
  public static final int details = 53;
  public static final int message = 54;
  public static final int enabled = 55;
  public static final int selected = 61;
  public static final int imageRes = 64;
  public static final int hint = 71;
  public static final int feedItemCount = 74;
  public static final int feedSourceText = 75;
  public static final int joined = 81;
  public static final int following = 81;
  public static final int memberCount = 82;
  public static final int followerCount = 82;
  public static final int tags = 88;
  public static final int visible = 89;
  public static final int bookmarked = 103;
  public static final int isCurrentUser = 104;
  public static final int launchKeyguard = 106;
  public static final int liked = 107;
  public static final int hidden = 108;
  public static final int viewed = 111;
  public static final int label = 118;
  public static final int name = 121;
  public static final int isPrivate = 136;
  /** ItemCardViewModel announces its section under it. */
  public static final int profileData = 138;
  public static final int group = 140;
  public static final int pronouns = 145;
  public static final int publishedDate = 146;
  public static final int likes = 150;
  public static final int shortListType = 163;
  public static final int showEmptyState = 165;
  public static final int hasNewContent = 166;
  public static final int stats = 169;
  public static final int statusMessage = 171;
  public static final int stopLoadingAnimation = 172;
  public static final int title = 184;
  public static final int subtitle = 185;
  public static final int avatarInfo = 191;
  public static final int uri = 192;
  public static final int userId = 193;

  // the same names under other ids
  public static final int position_channelViewModel = 15;
  public static final int subtitle_channelViewModel = 32;
  public static final int title_channel = 33;
  public static final int title_fingerprint = 87;
  public static final int subtitle_fingerprintButton = 131;
  public static final int title_emptyState = 135;
  public static final int buttonText_emptyState = 144;
  public static final int publishedDate_feedItemViewModel = 147;
  public static final int message_emptyState = 159;
  public static final int title_feedCard = 186;
  public static final int name_reactionItem = 194;
}
