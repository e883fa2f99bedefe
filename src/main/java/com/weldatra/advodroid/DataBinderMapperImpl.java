/*
 * Maps Android layout resource ids to data binding classes for the androidx data binding library.
 * A lookup first turns an R.layout id into a dense local number from 1 to 204 through layoutIds.
 * getDataBinder then sends that number to one of five helper methods, one per block of 50, where a
 * switch compares the root view's tag with the expected "layout/<name>_0" string and either builds
 * the matching binding or throws. LayoutTagMap holds the reverse path, from tag string back to
 * R.layout id, for getLayoutId. Both static tables are filled once during class initialisation,
 * and this class only reads them afterwards.
 */
package com.weldatra.advodroid;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

import app.core.main.submitstats.channels.ItemChannelSelectionCategoryBinding;

import app.core.main.databinding.ActivityArticleEditingBinding;
import app.core.main.databinding.ActivityAssetsLoadingBinding;
import app.core.main.databinding.ActivityAssistantExploreBinding;
import app.core.main.databinding.ActivityChannelFeedsBinding;
import app.core.main.databinding.ActivityChannelsSelectionBinding2;
import app.core.main.databinding.ActivityConfirmIdentityBinding;
import app.core.main.databinding.ActivityContentListBinding;
import app.core.main.databinding.ActivityEditProfileAboutBinding;
import app.core.main.databinding.ActivityExploreBinding2;
import app.core.main.databinding.ActivityFeedWebviewBinding;
import app.core.main.databinding.ActivityMainBottomNavBinding;
import app.core.main.databinding.ActivityNoteBinding;
import app.core.main.databinding.ActivityOrgChartBinding;
import app.core.main.databinding.ActivitySubmitContentBinding;
import app.core.main.databinding.AlertPrivacyBinding;
import app.core.main.databinding.AllCommandsFragmentLayoutBinding;
import app.core.main.databinding.AllTlcLinksFragmentLayoutBinding;
import app.core.main.databinding.ArticleAttributionSectionBinding;
import app.core.main.databinding.ArticleBubbleTextSectionBinding;
import app.core.main.databinding.ArticleCardBinding;
import app.core.main.databinding.ArticleCardPortraitBinding;
import app.core.main.databinding.ArticleCardSquareBinding;
import app.core.main.databinding.ArticleMessageCardBinding;
import app.core.main.databinding.ArticleNoteCardBinding;
import app.core.main.databinding.ArticleTextSectionBinding;
import app.core.main.databinding.ArticleVideoCardBinding;
import app.core.main.databinding.AssistantCardTitleViewBinding;
import app.core.main.databinding.AssistantCommandAutoCompleteItemBinding;
import app.core.main.databinding.AssistantCommandItemViewBinding;
import app.core.main.databinding.AssistantCommandsItemLayoutBinding;
import app.core.main.databinding.AssistantContentActivityBinding;
import app.core.main.databinding.AssistantContentScreenCommandsLayoutItemBinding;
import app.core.main.databinding.AssistantContentScreenResourcesLayoutItemBinding;
import app.core.main.databinding.AssistantDetailsFragmentBinding;
import app.core.main.databinding.AssistantDiscoverItemViewBinding;
import app.core.main.databinding.AssistantExploreFragmentBinding;
import app.core.main.databinding.AssistantInboxFragmentLayoutBinding;
import app.core.main.databinding.AssistantLandingCardAppBinding;
import app.core.main.databinding.AssistantLandingCardAppsBinding;
import app.core.main.databinding.AssistantLandingCardEmptyStateBinding;
import app.core.main.databinding.AssistantLandingCardInboxBinding;
import app.core.main.databinding.AssistantLandingCardNotificationsBinding;
import app.core.main.databinding.AssistantLandingCardQuickActionsBinding;
import app.core.main.databinding.AssistantLandingCardRecommendedCommandsBinding;
import app.core.main.databinding.AssistantLandingCardServicesBinding;
import app.core.main.databinding.AssistantLandingCardTodosBinding;
import app.core.main.databinding.AssistantLandingEmptyNotificationsBinding;
import app.core.main.databinding.AssistantLandingEmptyStateBinding;
import app.core.main.databinding.AssistantLandingExploreEmptyStateBinding;
import app.core.main.databinding.AssistantLandingFragmentBinding;
import app.core.main.databinding.AssistantLandingFragmentReduxBinding;
import app.core.main.databinding.AssistantLandingHeaderBinding;
import app.core.main.databinding.AssistantLandingInboxEmptyStateBinding;
import app.core.main.databinding.AssistantLandingInboxErrorStateBinding;
import app.core.main.databinding.AssistantLandingInboxLoadingStateBinding;
import app.core.main.databinding.AssistantLandingItemAppsBinding;
import app.core.main.databinding.AssistantLandingItemInboxBinding;
import app.core.main.databinding.AssistantLandingItemInboxEmptyBinding;
import app.core.main.databinding.AssistantLandingItemNotificationBinding;
import app.core.main.databinding.AssistantLandingItemQuickActionBinding;
import app.core.main.databinding.AssistantLandingItemServicesBinding;
import app.core.main.databinding.AssistantLandingItemTodosBinding;
import app.core.main.databinding.AssistantLandingLoadingBinding;
import app.core.main.databinding.AssistantLastSearchesBinding;
import app.core.main.databinding.AssistantNotificationsFragmentBinding;
import app.core.main.databinding.AssistantPollBinding;
import app.core.main.databinding.AssistantPollButtonBinding;
import app.core.main.databinding.AssistantPollButtonWithImageBinding;
import app.core.main.databinding.AssistantPollResponseBinding;
import app.core.main.databinding.AssistantPollStarsBinding;
import app.core.main.databinding.AssistantQuickAccessViewBinding;
import app.core.main.databinding.AssistantResourceItemViewBinding;
import app.core.main.databinding.AssistantSearchFragmentBinding;
import app.core.main.databinding.AssistantServicesIntroLayoutBinding;
import app.core.main.databinding.AssistantTlcItemBinding;
import app.core.main.databinding.AssistantTodoAdditionalInfoConnectionRequestBinding;
import app.core.main.databinding.AssistantTodoAdditionalInfoSubmissionBinding;
import app.core.main.databinding.BaseFeedsListLayoutBinding;
import app.core.main.databinding.BaseFragmentContainerBinding;
import app.core.main.databinding.BaseFragmentContainerNoToolbarBinding;
import app.core.main.databinding.BaseFragmentToolbarLayoutBinding;
import app.core.main.databinding.CacheContentListFragmentBinding;
import app.core.main.databinding.CarouselArticleCardBinding;
import app.core.main.databinding.CarouselArticleCardItemBinding;
import app.core.main.databinding.CarouselCardBinding;
import app.core.main.databinding.CarouselFollowingFooterCardBinding;
import app.core.main.databinding.CarouselFullScreenItemBinding;
import app.core.main.databinding.CarouselHeaderCardBinding;
import app.core.main.databinding.ChannelExploreCardBinding;
import app.core.main.databinding.ChannelSelectionItemBinding;
import app.core.main.databinding.ChannelsFeedsFragmentBinding;
import app.core.main.databinding.CommandSearchExamplesBinding;
import app.core.main.databinding.CommonGuestStateBinding;
import app.core.main.databinding.CommonMultiStateEmptyViewBinding;
import app.core.main.databinding.CommonMultiStateErrorViewBinding;
import app.core.main.databinding.ContentListFragmentBinding;
import app.core.main.databinding.CtaChannelFollowBinding;
import app.core.main.databinding.CustomShareDrawerBinding;
import app.core.main.databinding.EditProfileGroupContainerBinding;
import app.core.main.databinding.EditProfileSpinnerFieldItemBinding;
import app.core.main.databinding.EditProfileSwitchFieldItemBinding;
import app.core.main.databinding.EditProfileTextAreaItemBinding;
import app.core.main.databinding.EditProfileTextInputFieldItemBinding;
import app.core.main.databinding.FeedFragmentBinding;
import app.core.main.databinding.FeedsFragmentBinding;
import app.core.main.databinding.FilteredFeedsFragmentBinding;
import app.core.main.databinding.FragmenUserProfileEditBinding;
import app.core.main.databinding.FragmentDialogUrlEntryBinding;
import app.core.main.databinding.FragmentMainMenuBinding;
import app.core.main.databinding.FragmentSubmissionContainerBinding2;
import app.core.main.databinding.FragmentTrimVideoBinding;
import app.core.main.databinding.FragmentUserProfileBinding;
import app.core.main.databinding.HeaderCardBinding;
import app.core.main.databinding.ItemAssistantBotItemsBinding;
import app.core.main.databinding.ItemAssistantBotItemsVerticalBinding;
import app.core.main.databinding.ItemAssistantBotMessageBinding;
import app.core.main.databinding.ItemAssistantBotProgressBinding;
import app.core.main.databinding.ItemAssistantCarouselChannelBinding;
import app.core.main.databinding.ItemAssistantCarouselFeedBinding;
import app.core.main.databinding.ItemAssistantCarouselLinkBinding;
import app.core.main.databinding.ItemAssistantCarouselPollBinding;
import app.core.main.databinding.ItemAssistantCarouselProfileBinding;
import app.core.main.databinding.ItemAssistantCarouselSummaryBinding;
import app.core.main.databinding.ItemAssistantCarouselViewAllBinding;
import app.core.main.databinding.ItemAssistantContentAcknowledgBinding;
import app.core.main.databinding.ItemAssistantDataTableBinding;
import app.core.main.databinding.ItemAssistantErrorMessageBinding;
import app.core.main.databinding.ItemAssistantHtmlMessageBinding;
import app.core.main.databinding.ItemAssistantLandingEmptyOptionsBinding;
import app.core.main.databinding.ItemAssistantLandingServicesChipBinding;
import app.core.main.databinding.ItemAssistantLastSearchBinding;
import app.core.main.databinding.ItemAssistantNotificationBinding;
import app.core.main.databinding.ItemAssistantSummaryBinding;
import app.core.main.databinding.ItemAssistantTodoBinding;
import app.core.main.databinding.ItemAssistantUserMessageBinding;
import app.core.main.databinding.LikeListRowBinding;
import app.core.main.databinding.LoadingSpinnerCardBinding;
import app.core.main.databinding.LoginBootstrapBinding;
import app.core.main.databinding.LoginInputCollectorFragmentBinding;
import app.core.main.databinding.LoginMultiStateViewBinding;
import app.core.main.databinding.LoginMultitenantInputCollectorViewBinding;
import app.core.main.databinding.LoginMultitenantViewBinding;
import app.core.main.databinding.LoginNotificationFragmentBinding;
import app.core.main.databinding.LoginPillLayoutBinding;
import app.core.main.databinding.LoginSsoFragmentBinding;
import app.core.main.databinding.MainProfileGroupContainerBinding;
import app.core.main.databinding.MainProfileTextInputFieldItemBinding;
import app.core.main.databinding.MultitenantProgramListActivityBinding;
import app.core.main.databinding.MultitenantProgramListRowBinding;
import app.core.main.databinding.OnboardingQuestionCardBinding;
import app.core.main.databinding.OnboardingVideoCardBinding;
import app.core.main.databinding.OrgChartProfileItemBinding;
import app.core.main.databinding.OverflowMenuFragmentBinding;
import app.core.main.databinding.PermissionDialogBinding;
import app.core.main.databinding.PlayerActivityBinding;
import app.core.main.databinding.ProfileGroupInfoShortListCardBinding;
import app.core.main.databinding.ProfileTextInfoFieldItemBinding;
import app.core.main.databinding.ProgramListActivityBinding;
import app.core.main.databinding.ProgramListRowBinding;
import app.core.main.databinding.PromotedChannelListCardBinding;
import app.core.main.databinding.QuestionDatePickerBinding;
import app.core.main.databinding.QuestionDropDownCardBinding;
import app.core.main.databinding.QuestionDropdownBinding;
import app.core.main.databinding.QuestionTextBinding;
import app.core.main.databinding.QuestionTextInputCardBinding;
import app.core.main.databinding.ScActionLayoutBinding;
import app.core.main.databinding.ScImageViewBinding;
import app.core.main.databinding.SessionGuardActivityBinding;
import app.core.main.databinding.SessionGuardFragmentBinding;
import app.core.main.databinding.SessionGuardPasswordFragmentBinding;
import app.core.main.databinding.ShareOrgCodeBinding;
import app.core.main.databinding.ShareQrCodeBottomSheetBinding;
import app.core.main.databinding.ShareRowBinding;
import app.core.main.databinding.ShortListCardBinding;
import app.core.main.databinding.ShortListCardProfileBinding;
import app.core.main.databinding.ShortListRowBinding;
import app.core.main.databinding.ShortlistLoadingStateBinding;
import app.core.main.databinding.SliderImageViewBinding;
import app.core.main.databinding.StatsItemBinding2;
import app.core.main.databinding.StatsListAdditionalRowBinding;
import app.core.main.databinding.StatsListMainRowBinding;
import app.core.main.databinding.SubmissionNoRecentActivityViewBinding;
import app.core.main.databinding.SubmissionResentActivityShortlistCardBinding;
import app.core.main.databinding.SubmissionStatsLoadingStateBinding;
import app.core.main.databinding.SubmissionTypeItemButtonBinding;
import app.core.main.databinding.SubmitPreferencesBottomSheetBinding;
import app.core.main.databinding.TlcCardBinding;
import app.core.main.databinding.ToolbarBinding;
import app.core.main.databinding.UploadContentShortlistCardBinding;
import app.core.main.databinding.UploadingShortListCardBinding;
import app.core.main.databinding.UploadingShortListRowBinding;
import app.core.main.databinding.UserProfileCarouselCardBinding;
import app.core.main.databinding.UserProfileGroupInfoShortlistCardBinding;
import app.core.main.databinding.UserProfileLoadingStateBinding;
import app.core.main.databinding.UserProfileShortlistCardBinding;
import app.core.main.databinding.VerifyFingerprintBinding;
import app.core.main.databinding.ViewArticleActionsBinding;
import app.core.main.databinding.ViewAssistantAvatarBinding;
import app.core.main.databinding.ViewAssistantRunCommandBinding;
import app.core.main.databinding.ViewSubmissionBinding;
import app.core.main.databinding.ViewTlcActionBinding;
import app.core.main.databinding.ViewTlcItemBinding;
import app.core.main.databinding.YoutubeFullScreenActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper contract with three lookups: one root view to a binding, several
 * root views to a binding, and a tag to a layout id. The class has no instance fields, so every
 * instance reads the same two static tables and several mappers cost only the objects themselves.
 * Adding a layout takes four coordinated edits here: a new constant, a layoutIds entry, a
 * LayoutTagMap entry, and a case in the helper whose block covers the constant's value.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats 0 as "not a layout of this module", so a constant with the value 0 would
   * make its layout unreachable even with a case written for it.
   */
  private static final int LAYOUT_ACTIVITYARTICLEEDITING = 1;

  private static final int LAYOUT_ACTIVITYASSETSLOADING = 2;

  private static final int LAYOUT_ACTIVITYASSISTANTEXPLORE = 3;

  private static final int LAYOUT_ACTIVITYCHANNELFEEDS = 4;

  /**
   * Value 5 is handled in createBinding1To50, whose case builds ActivityChannelsSelectionBinding2.
   * The class name ends in 2 while the resource and the tag do not, so when you trace this layout,
   * search by the class name rather than deriving it from the constant.
   */
  private static final int LAYOUT_ACTIVITYCHANNELSSELECTION = 5;

  private static final int LAYOUT_ACTIVITYCONFIRMIDENTITY = 6;

  private static final int LAYOUT_ACTIVITYCONTENTLIST = 7;

  private static final int LAYOUT_ACTIVITYEDITPROFILEABOUT = 8;

  /**
   * Value 9 is paired with ActivityExploreBinding2, which also carries a trailing 2 that the
   * activity_explore resource name lacks.
   */
  private static final int LAYOUT_ACTIVITYEXPLORE = 9;

  private static final int LAYOUT_ACTIVITYFEEDWEBVIEW = 10;

  private static final int LAYOUT_ACTIVITYMAINBOTTOMNAV = 11;

  private static final int LAYOUT_ACTIVITYNOTE = 12;

  private static final int LAYOUT_ACTIVITYORGCHART = 13;

  private static final int LAYOUT_ACTIVITYSUBMITCONTENT = 14;

  private static final int LAYOUT_ALERTPRIVACY = 15;

  private static final int LAYOUT_ALLCOMMANDSFRAGMENTLAYOUT = 16;

  private static final int LAYOUT_ALLTLCLINKSFRAGMENTLAYOUT = 17;

  private static final int LAYOUT_ARTICLEATTRIBUTIONSECTION = 18;

  private static final int LAYOUT_ARTICLEBUBBLETEXTSECTION = 19;

  private static final int LAYOUT_ARTICLECARD = 20;

  private static final int LAYOUT_ARTICLECARDPORTRAIT = 21;

  private static final int LAYOUT_ARTICLECARDSQUARE = 22;

  private static final int LAYOUT_ARTICLEMESSAGECARD = 23;

  private static final int LAYOUT_ARTICLENOTECARD = 24;

  private static final int LAYOUT_ARTICLETEXTSECTION = 25;

  private static final int LAYOUT_ARTICLEVIDEOCARD = 26;

  private static final int LAYOUT_ASSISTANTCARDTITLEVIEW = 27;

  private static final int LAYOUT_ASSISTANTCOMMANDAUTOCOMPLETEITEM = 28;

  private static final int LAYOUT_ASSISTANTCOMMANDITEMVIEW = 29;

  private static final int LAYOUT_ASSISTANTCOMMANDSITEMLAYOUT = 30;

  private static final int LAYOUT_ASSISTANTCONTENTACTIVITY = 31;

  private static final int LAYOUT_ASSISTANTCONTENTSCREENCOMMANDSLAYOUTITEM = 32;

  /**
   * Value 33. The constant, the resource name and the tag string all spell the word "resorces".
   * The binding class built for it is AssistantContentScreenResourcesLayoutItemBinding. The tag
   * comparison in its case uses the resource's spelling, not the class's.
   */
  private static final int LAYOUT_ASSISTANTCONTENTSCREENRESORCESLAYOUTITEM = 33;

  private static final int LAYOUT_ASSISTANTDETAILSFRAGMENT = 34;

  private static final int LAYOUT_ASSISTANTDISCOVERITEMVIEW = 35;

  private static final int LAYOUT_ASSISTANTEXPLOREFRAGMENT = 36;

  private static final int LAYOUT_ASSISTANTINBOXFRAGMENTLAYOUT = 37;

  /**
   * Values 38 and 39 belong to assistant_landing_card_app and assistant_landing_card_apps. The
   * names differ only by a final "s", but their tags are separate strings, and the helper's exact
   * equals keeps a root of one from being bound as the other.
   */
  private static final int LAYOUT_ASSISTANTLANDINGCARDAPP = 38;

  private static final int LAYOUT_ASSISTANTLANDINGCARDAPPS = 39;

  private static final int LAYOUT_ASSISTANTLANDINGCARDEMPTYSTATE = 40;

  private static final int LAYOUT_ASSISTANTLANDINGCARDINBOX = 41;

  private static final int LAYOUT_ASSISTANTLANDINGCARDNOTIFICATIONS = 42;

  private static final int LAYOUT_ASSISTANTLANDINGCARDQUICKACTIONS = 43;

  private static final int LAYOUT_ASSISTANTLANDINGCARDRECOMMENDEDCOMMANDS = 44;

  private static final int LAYOUT_ASSISTANTLANDINGCARDSERVICES = 45;

  private static final int LAYOUT_ASSISTANTLANDINGCARDTODOS = 46;

  private static final int LAYOUT_ASSISTANTLANDINGEMPTYNOTIFICATIONS = 47;

  private static final int LAYOUT_ASSISTANTLANDINGEMPTYSTATE = 48;

  private static final int LAYOUT_ASSISTANTLANDINGEXPLOREEMPTYSTATE = 49;

  /**
   * Value 50 is the last id of the first block: (50 - 1) / 50 = 0, so it goes to
   * createBinding1To50, whose final case handles it.
   */
  private static final int LAYOUT_ASSISTANTLANDINGFRAGMENT = 50;

  /**
   * Value 51 opens the second block: (51 - 1) / 50 = 1, which routes it to createBinding51To100.
   * If a constant moved across a block edge and its case did not move to the matching helper,
   * getDataBinder would return null for that layout.
   */
  private static final int LAYOUT_ASSISTANTLANDINGFRAGMENTREDUX = 51;

  private static final int LAYOUT_ASSISTANTLANDINGHEADER = 52;

  private static final int LAYOUT_ASSISTANTLANDINGINBOXEMPTYSTATE = 53;

  private static final int LAYOUT_ASSISTANTLANDINGINBOXERRORSTATE = 54;

  private static final int LAYOUT_ASSISTANTLANDINGINBOXLOADINGSTATE = 55;

  private static final int LAYOUT_ASSISTANTLANDINGITEMAPPS = 56;

  private static final int LAYOUT_ASSISTANTLANDINGITEMINBOX = 57;

  private static final int LAYOUT_ASSISTANTLANDINGITEMINBOXEMPTY = 58;

  private static final int LAYOUT_ASSISTANTLANDINGITEMNOTIFICATION = 59;

  private static final int LAYOUT_ASSISTANTLANDINGITEMQUICKACTION = 60;

  private static final int LAYOUT_ASSISTANTLANDINGITEMSERVICES = 61;

  private static final int LAYOUT_ASSISTANTLANDINGITEMTODOS = 62;

  private static final int LAYOUT_ASSISTANTLANDINGLOADING = 63;

  private static final int LAYOUT_ASSISTANTLASTSEARCHES = 64;

  private static final int LAYOUT_ASSISTANTNOTIFICATIONSFRAGMENT = 65;

  private static final int LAYOUT_ASSISTANTPOLL = 66;

  private static final int LAYOUT_ASSISTANTPOLLBUTTON = 67;

  private static final int LAYOUT_ASSISTANTPOLLBUTTONWITHIMAGE = 68;

  private static final int LAYOUT_ASSISTANTPOLLRESPONSE = 69;

  private static final int LAYOUT_ASSISTANTPOLLSTARS = 70;

  private static final int LAYOUT_ASSISTANTQUICKACCESSVIEW = 71;

  private static final int LAYOUT_ASSISTANTRESOURCEITEMVIEW = 72;

  private static final int LAYOUT_ASSISTANTSEARCHFRAGMENT = 73;

  /**
   * Value 74. The constant and the tag use the resource spelling "sevices", while the binding
   * built for it is AssistantServicesIntroLayoutBinding.
   */
  private static final int LAYOUT_ASSISTANTSEVICESINTROLAYOUT = 74;

  private static final int LAYOUT_ASSISTANTTLCITEM = 75;

  private static final int LAYOUT_ASSISTANTTODOADDITIONALINFOCONNECTIONREQUEST = 76;

  private static final int LAYOUT_ASSISTANTTODOADDITIONALINFOSUBMISSION = 77;

  private static final int LAYOUT_BASEFEEDSLISTLAYOUT = 78;

  private static final int LAYOUT_BASEFRAGMENTCONTAINER = 79;

  private static final int LAYOUT_BASEFRAGMENTCONTAINERNOTOOLBAR = 80;

  private static final int LAYOUT_BASEFRAGMENTTOOLBARLAYOUT = 81;

  private static final int LAYOUT_CACHECONTENTLISTFRAGMENT = 82;

  private static final int LAYOUT_CAROUSELARTICLECARD = 83;

  private static final int LAYOUT_CAROUSELARTICLECARDITEM = 84;

  private static final int LAYOUT_CAROUSELCARD = 85;

  private static final int LAYOUT_CAROUSELFOLLOWINGFOOTERCARD = 86;

  private static final int LAYOUT_CAROUSELFULLSCREENITEM = 87;

  private static final int LAYOUT_CAROUSELHEADERCARD = 88;

  private static final int LAYOUT_CHANNELEXPLORECARD = 89;

  private static final int LAYOUT_CHANNELSELECTIONITEM = 90;

  private static final int LAYOUT_CHANNELSFEEDSFRAGMENT = 91;

  private static final int LAYOUT_COMMANDSEARCHEXAMPLES = 92;

  private static final int LAYOUT_COMMONGUESTSTATE = 93;

  private static final int LAYOUT_COMMONMULTISTATEEMPTYVIEW = 94;

  private static final int LAYOUT_COMMONMULTISTATEERRORVIEW = 95;

  private static final int LAYOUT_CONTENTLISTFRAGMENT = 96;

  private static final int LAYOUT_CTACHANNELFOLLOW = 97;

  private static final int LAYOUT_CUSTOMSHAREDRAWER = 98;

  private static final int LAYOUT_EDITPROFILEGROUPCONTAINER = 99;

  /**
   * Value 100: (100 - 1) / 50 = 1, so it is still in the second block and is handled by the last
   * case in createBinding51To100.
   */
  private static final int LAYOUT_EDITPROFILESPINNERFIELDITEM = 100;

  /**
   * Value 101: (101 - 1) / 50 = 2, the first id routed to createBinding101To150.
   */
  private static final int LAYOUT_EDITPROFILESWITCHFIELDITEM = 101;

  private static final int LAYOUT_EDITPROFILETEXTAREAITEM = 102;

  private static final int LAYOUT_EDITPROFILETEXTINPUTFIELDITEM = 103;

  /**
   * Values 104 and 105 are feed_fragment and feeds_fragment. Their tags differ by one letter, and
   * because the comparison is exact, a root tagged for one cannot produce the other's binding.
   */
  private static final int LAYOUT_FEEDFRAGMENT = 104;

  private static final int LAYOUT_FEEDSFRAGMENT = 105;

  private static final int LAYOUT_FILTEREDFEEDSFRAGMENT = 106;

  /**
   * Value 107 follows the resource name fragmen_user_profile_edit exactly. The tag compared for it
   * is "layout/fragmen_user_profile_edit_0" and the class is FragmenUserProfileEditBinding, so all
   * three share that spelling.
   */
  private static final int LAYOUT_FRAGMENUSERPROFILEEDIT = 107;

  private static final int LAYOUT_FRAGMENTDIALOGURLENTRY = 108;

  private static final int LAYOUT_FRAGMENTMAINMENU = 109;

  /**
   * Value 110 builds FragmentSubmissionContainerBinding2. The trailing 2 appears only on the
   * class, not on the resource or the tag.
   */
  private static final int LAYOUT_FRAGMENTSUBMISSIONCONTAINER = 110;

  private static final int LAYOUT_FRAGMENTTRIMVIDEO = 111;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 112;

  private static final int LAYOUT_HEADERCARD = 113;

  private static final int LAYOUT_ITEMASSISTANTBOTITEMS = 114;

  private static final int LAYOUT_ITEMASSISTANTBOTITEMSVERTICAL = 115;

  private static final int LAYOUT_ITEMASSISTANTBOTMESSAGE = 116;

  private static final int LAYOUT_ITEMASSISTANTBOTPROGRESS = 117;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELCHANNEL = 118;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELFEED = 119;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELLINK = 120;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELPOLL = 121;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELPROFILE = 122;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELSUMMARY = 123;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELVIEWALL = 124;

  /**
   * Value 125 keeps the resource's spelling "acknowledg" in the constant, the tag and the binding
   * class ItemAssistantContentAcknowledgBinding alike.
   */
  private static final int LAYOUT_ITEMASSISTANTCONTENTACKNOWLEDG = 125;

  private static final int LAYOUT_ITEMASSISTANTDATATABLE = 126;

  private static final int LAYOUT_ITEMASSISTANTERRORMESSAGE = 127;

  private static final int LAYOUT_ITEMASSISTANTHTMLMESSAGE = 128;

  private static final int LAYOUT_ITEMASSISTANTLANDINGEMPTYOPTIONS = 129;

  private static final int LAYOUT_ITEMASSISTANTLANDINGSERVICESCHIP = 130;

  private static final int LAYOUT_ITEMASSISTANTLASTSEARCH = 131;

  private static final int LAYOUT_ITEMASSISTANTNOTIFICATION = 132;

  private static final int LAYOUT_ITEMASSISTANTSUMMARY = 133;

  private static final int LAYOUT_ITEMASSISTANTTODO = 134;

  private static final int LAYOUT_ITEMASSISTANTUSERMESSAGE = 135;

  /**
   * Value 136 is the one layout whose binding class is imported from
   * app.core.main.submitstats.channels rather than app.core.main.databinding. Dispatch still
   * treats it like any other id: (136 - 1) / 50 = 2, so it goes to createBinding101To150.
   */
  private static final int LAYOUT_ITEMCHANNELSELECTIONCATEGORY = 136;

  private static final int LAYOUT_LIKELISTROW = 137;

  private static final int LAYOUT_LOADINGSPINNERCARD = 138;

  private static final int LAYOUT_LOGINBOOTSTRAP = 139;

  private static final int LAYOUT_LOGININPUTCOLLECTORFRAGMENT = 140;

  private static final int LAYOUT_LOGINMULTISTATEVIEW = 141;

  private static final int LAYOUT_LOGINMULTITENANTINPUTCOLLECTORVIEW = 142;

  private static final int LAYOUT_LOGINMULTITENANTVIEW = 143;

  private static final int LAYOUT_LOGINNOTIFICATIONFRAGMENT = 144;

  private static final int LAYOUT_LOGINPILLLAYOUT = 145;

  private static final int LAYOUT_LOGINSSOFRAGMENT = 146;

  private static final int LAYOUT_MAINPROFILEGROUPCONTAINER = 147;

  private static final int LAYOUT_MAINPROFILETEXTINPUTFIELDITEM = 148;

  private static final int LAYOUT_MULTITENANTPROGRAMLISTACTIVITY = 149;

  /**
   * Value 150: (150 - 1) / 50 = 2, the last id of the third block.
   */
  private static final int LAYOUT_MULTITENANTPROGRAMLISTROW = 150;

  /**
   * Value 151: (151 - 1) / 50 = 3, the first id sent to createBinding151To200.
   */
  private static final int LAYOUT_ONBOARDINGQUESTIONCARD = 151;

  private static final int LAYOUT_ONBOARDINGVIDEOCARD = 152;

  private static final int LAYOUT_ORGCHARTPROFILEITEM = 153;

  private static final int LAYOUT_OVERFLOWMENUFRAGMENT = 154;

  private static final int LAYOUT_PERMISSIONDIALOG = 155;

  private static final int LAYOUT_PLAYERACTIVITY = 156;

  private static final int LAYOUT_PROFILEGROUPINFOSHORTLISTCARD = 157;

  private static final int LAYOUT_PROFILETEXTINFOFIELDITEM = 158;

  private static final int LAYOUT_PROGRAMLISTACTIVITY = 159;

  private static final int LAYOUT_PROGRAMLISTROW = 160;

  private static final int LAYOUT_PROMOTEDCHANNELLISTCARD = 161;

  private static final int LAYOUT_QUESTIONDATEPICKER = 162;

  /**
   * Values 163 and 164 are question_drop_down_card and question_dropdown. They are two layouts
   * with two tag strings, kept apart only by the exact string comparison in their cases.
   */
  private static final int LAYOUT_QUESTIONDROPDOWNCARD = 163;

  private static final int LAYOUT_QUESTIONDROPDOWN = 164;

  private static final int LAYOUT_QUESTIONTEXT = 165;

  private static final int LAYOUT_QUESTIONTEXTINPUTCARD = 166;

  private static final int LAYOUT_SCACTIONLAYOUT = 167;

  private static final int LAYOUT_SCIMAGEVIEW = 168;

  private static final int LAYOUT_SESSIONGUARDACTIVITY = 169;

  private static final int LAYOUT_SESSIONGUARDFRAGMENT = 170;

  private static final int LAYOUT_SESSIONGUARDPASSWORDFRAGMENT = 171;

  private static final int LAYOUT_SHAREORGCODE = 172;

  private static final int LAYOUT_SHAREQRCODEBOTTOMSHEET = 173;

  private static final int LAYOUT_SHAREROW = 174;

  private static final int LAYOUT_SHORTLISTCARD = 175;

  private static final int LAYOUT_SHORTLISTCARDPROFILE = 176;

  private static final int LAYOUT_SHORTLISTROW = 177;

  private static final int LAYOUT_SHORTLISTLOADINGSTATE = 178;

  private static final int LAYOUT_SLIDERIMAGEVIEW = 179;

  /**
   * Value 180 builds StatsItemBinding2 from the stats_item layout. As with the other suffixed
   * classes, the 2 is not part of the tag.
   */
  private static final int LAYOUT_STATSITEM = 180;

  private static final int LAYOUT_STATSLISTADDITIONALROW = 181;

  private static final int LAYOUT_STATSLISTMAINROW = 182;

  private static final int LAYOUT_SUBMISSIONNORECENTACTIVITYVIEW = 183;

  /**
   * Value 184 keeps the resource spelling "resent" in the constant, the tag and the class name
   * alike.
   */
  private static final int LAYOUT_SUBMISSIONRESENTACTIVITYSHORTLISTCARD = 184;

  private static final int LAYOUT_SUBMISSIONSTATSLOADINGSTATE = 185;

  private static final int LAYOUT_SUBMISSIONTYPEITEMBUTTON = 186;

  private static final int LAYOUT_SUBMITPREFERENCESBOTTOMSHEET = 187;

  private static final int LAYOUT_TLCCARD = 188;

  private static final int LAYOUT_TOOLBAR = 189;

  private static final int LAYOUT_UPLOADCONTENTSHORTLISTCARD = 190;

  private static final int LAYOUT_UPLOADINGSHORTLISTCARD = 191;

  private static final int LAYOUT_UPLOADINGSHORTLISTROW = 192;

  private static final int LAYOUT_USERPROFILECAROUSELCARD = 193;

  private static final int LAYOUT_USERPROFILEGROUPINFOSHORTLISTCARD = 194;

  private static final int LAYOUT_USERPROFILELOADINGSTATE = 195;

  private static final int LAYOUT_USERPROFILESHORTLISTCARD = 196;

  private static final int LAYOUT_VERIFYFINGERPRINT = 197;

  private static final int LAYOUT_VIEWARTICLEACTIONS = 198;

  private static final int LAYOUT_VIEWASSISTANTAVATAR = 199;

  /**
   * Value 200: (200 - 1) / 50 = 3, the last id handled by the fourth helper.
   */
  private static final int LAYOUT_VIEWASSISTANTRUNCOMMAND = 200;

  /**
   * Value 201: (201 - 1) / 50 = 4, which routes it to createBinding201To204, the short final
   * block.
   */
  private static final int LAYOUT_VIEWSUBMISSION = 201;

  private static final int LAYOUT_VIEWTLCACTION = 202;

  private static final int LAYOUT_VIEWTLCITEM = 203;

  /**
   * Value 204 is the highest id and equals the number of constants. It is also the initial
   * capacity given to layoutIds and tagToLayoutId. (204 - 1) / 50 = 4.
   */
  private static final int LAYOUT_YOUTUBEFULLSCREENACTIVITY = 204;

  /**
   * Keys are R.layout resource ids from the imported R class; values are the local constants
   * above. The array is created with room for all 204 entries. A lookup for any other resource id
   * yields 0, which getDataBinder reads as "not handled here". The field is public, so other code
   * could add entries, but this class only fills it in the static block below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(204);

  static {
    // Entries are listed in the same order as the constants, but SparseIntArray keeps its keys
    // sorted by resource id, so insertion order does not affect lookups. A second put with the
    // same key would overwrite the earlier value rather than add a duplicate.
    layoutIds.put(R.layout.activity_article_editing, LAYOUT_ACTIVITYARTICLEEDITING);
    layoutIds.put(R.layout.activity_assets_loading, LAYOUT_ACTIVITYASSETSLOADING);
    layoutIds.put(R.layout.activity_assistant_explore, LAYOUT_ACTIVITYASSISTANTEXPLORE);
    layoutIds.put(R.layout.activity_channel_feeds, LAYOUT_ACTIVITYCHANNELFEEDS);
    layoutIds.put(R.layout.activity_channels_selection, LAYOUT_ACTIVITYCHANNELSSELECTION);
    layoutIds.put(R.layout.activity_confirm_identity, LAYOUT_ACTIVITYCONFIRMIDENTITY);
    layoutIds.put(R.layout.activity_content_list, LAYOUT_ACTIVITYCONTENTLIST);
    layoutIds.put(R.layout.activity_edit_profile_about, LAYOUT_ACTIVITYEDITPROFILEABOUT);
    layoutIds.put(R.layout.activity_explore, LAYOUT_ACTIVITYEXPLORE);
    layoutIds.put(R.layout.activity_feed_webview, LAYOUT_ACTIVITYFEEDWEBVIEW);
    layoutIds.put(R.layout.activity_main_bottom_nav, LAYOUT_ACTIVITYMAINBOTTOMNAV);
    layoutIds.put(R.layout.activity_note, LAYOUT_ACTIVITYNOTE);
    layoutIds.put(R.layout.activity_org_chart, LAYOUT_ACTIVITYORGCHART);
    layoutIds.put(R.layout.activity_submit_content, LAYOUT_ACTIVITYSUBMITCONTENT);
    layoutIds.put(R.layout.alert_privacy, LAYOUT_ALERTPRIVACY);
    layoutIds.put(R.layout.all_commands_fragment_layout, LAYOUT_ALLCOMMANDSFRAGMENTLAYOUT);
    layoutIds.put(R.layout.all_tlc_links_fragment_layout, LAYOUT_ALLTLCLINKSFRAGMENTLAYOUT);
    layoutIds.put(R.layout.article_attribution_section, LAYOUT_ARTICLEATTRIBUTIONSECTION);
    layoutIds.put(R.layout.article_bubble_text_section, LAYOUT_ARTICLEBUBBLETEXTSECTION);
    // article_card, article_card_portrait and article_card_square get local ids 20, 21 and 22. All
    // three are in the first block, and each has its own tag and binding class.
    layoutIds.put(R.layout.article_card, LAYOUT_ARTICLECARD);
    layoutIds.put(R.layout.article_card_portrait, LAYOUT_ARTICLECARDPORTRAIT);
    layoutIds.put(R.layout.article_card_square, LAYOUT_ARTICLECARDSQUARE);
    layoutIds.put(R.layout.article_message_card, LAYOUT_ARTICLEMESSAGECARD);
    layoutIds.put(R.layout.article_note_card, LAYOUT_ARTICLENOTECARD);
    layoutIds.put(R.layout.article_text_section, LAYOUT_ARTICLETEXTSECTION);
    layoutIds.put(R.layout.article_video_card, LAYOUT_ARTICLEVIDEOCARD);
    layoutIds.put(R.layout.assistant_card_title_view, LAYOUT_ASSISTANTCARDTITLEVIEW);
    layoutIds.put(R.layout.assistant_command_auto_complete_item, LAYOUT_ASSISTANTCOMMANDAUTOCOMPLETEITEM);
    layoutIds.put(R.layout.assistant_command_item_view, LAYOUT_ASSISTANTCOMMANDITEMVIEW);
    layoutIds.put(R.layout.assistant_commands_item_layout, LAYOUT_ASSISTANTCOMMANDSITEMLAYOUT);
    layoutIds.put(R.layout.assistant_content_activity, LAYOUT_ASSISTANTCONTENTACTIVITY);
    layoutIds.put(R.layout.assistant_content_screen_commands_layout_item, LAYOUT_ASSISTANTCONTENTSCREENCOMMANDSLAYOUTITEM);
    // The R.layout field here uses the resource's own spelling "resorces". The matching tag in
    // LayoutTagMap uses it too, which keeps the forward and reverse tables in step for this
    // layout.
    layoutIds.put(R.layout.assistant_content_screen_resorces_layout_item, LAYOUT_ASSISTANTCONTENTSCREENRESORCESLAYOUTITEM);
    layoutIds.put(R.layout.assistant_details_fragment, LAYOUT_ASSISTANTDETAILSFRAGMENT);
    layoutIds.put(R.layout.assistant_discover_item_view, LAYOUT_ASSISTANTDISCOVERITEMVIEW);
    layoutIds.put(R.layout.assistant_explore_fragment, LAYOUT_ASSISTANTEXPLOREFRAGMENT);
    layoutIds.put(R.layout.assistant_inbox_fragment_layout, LAYOUT_ASSISTANTINBOXFRAGMENTLAYOUT);
    layoutIds.put(R.layout.assistant_landing_card_app, LAYOUT_ASSISTANTLANDINGCARDAPP);
    layoutIds.put(R.layout.assistant_landing_card_apps, LAYOUT_ASSISTANTLANDINGCARDAPPS);
    layoutIds.put(R.layout.assistant_landing_card_empty_state, LAYOUT_ASSISTANTLANDINGCARDEMPTYSTATE);
    layoutIds.put(R.layout.assistant_landing_card_inbox, LAYOUT_ASSISTANTLANDINGCARDINBOX);
    layoutIds.put(R.layout.assistant_landing_card_notifications, LAYOUT_ASSISTANTLANDINGCARDNOTIFICATIONS);
    layoutIds.put(R.layout.assistant_landing_card_quick_actions, LAYOUT_ASSISTANTLANDINGCARDQUICKACTIONS);
    layoutIds.put(R.layout.assistant_landing_card_recommended_commands, LAYOUT_ASSISTANTLANDINGCARDRECOMMENDEDCOMMANDS);
    layoutIds.put(R.layout.assistant_landing_card_services, LAYOUT_ASSISTANTLANDINGCARDSERVICES);
    layoutIds.put(R.layout.assistant_landing_card_todos, LAYOUT_ASSISTANTLANDINGCARDTODOS);
    layoutIds.put(R.layout.assistant_landing_empty_notifications, LAYOUT_ASSISTANTLANDINGEMPTYNOTIFICATIONS);
    layoutIds.put(R.layout.assistant_landing_empty_state, LAYOUT_ASSISTANTLANDINGEMPTYSTATE);
    layoutIds.put(R.layout.assistant_landing_explore_empty_state, LAYOUT_ASSISTANTLANDINGEXPLOREEMPTYSTATE);
    // assistant_landing_fragment maps to 50, the last local id of the first block.
    layoutIds.put(R.layout.assistant_landing_fragment, LAYOUT_ASSISTANTLANDINGFRAGMENT);
    // assistant_landing_fragment_redux maps to 51 and so goes to the second helper, although it
    // sits next to assistant_landing_fragment. Block membership follows the local number, not the
    // resource name.
    layoutIds.put(R.layout.assistant_landing_fragment_redux, LAYOUT_ASSISTANTLANDINGFRAGMENTREDUX);
    layoutIds.put(R.layout.assistant_landing_header, LAYOUT_ASSISTANTLANDINGHEADER);
    layoutIds.put(R.layout.assistant_landing_inbox_empty_state, LAYOUT_ASSISTANTLANDINGINBOXEMPTYSTATE);
    layoutIds.put(R.layout.assistant_landing_inbox_error_state, LAYOUT_ASSISTANTLANDINGINBOXERRORSTATE);
    layoutIds.put(R.layout.assistant_landing_inbox_loading_state, LAYOUT_ASSISTANTLANDINGINBOXLOADINGSTATE);
    layoutIds.put(R.layout.assistant_landing_item_apps, LAYOUT_ASSISTANTLANDINGITEMAPPS);
    layoutIds.put(R.layout.assistant_landing_item_inbox, LAYOUT_ASSISTANTLANDINGITEMINBOX);
    layoutIds.put(R.layout.assistant_landing_item_inbox_empty, LAYOUT_ASSISTANTLANDINGITEMINBOXEMPTY);
    layoutIds.put(R.layout.assistant_landing_item_notification, LAYOUT_ASSISTANTLANDINGITEMNOTIFICATION);
    layoutIds.put(R.layout.assistant_landing_item_quick_action, LAYOUT_ASSISTANTLANDINGITEMQUICKACTION);
    layoutIds.put(R.layout.assistant_landing_item_services, LAYOUT_ASSISTANTLANDINGITEMSERVICES);
    layoutIds.put(R.layout.assistant_landing_item_todos, LAYOUT_ASSISTANTLANDINGITEMTODOS);
    layoutIds.put(R.layout.assistant_landing_loading, LAYOUT_ASSISTANTLANDINGLOADING);
    layoutIds.put(R.layout.assistant_last_searches, LAYOUT_ASSISTANTLASTSEARCHES);
    layoutIds.put(R.layout.assistant_notifications_fragment, LAYOUT_ASSISTANTNOTIFICATIONSFRAGMENT);
    layoutIds.put(R.layout.assistant_poll, LAYOUT_ASSISTANTPOLL);
    layoutIds.put(R.layout.assistant_poll_button, LAYOUT_ASSISTANTPOLLBUTTON);
    layoutIds.put(R.layout.assistant_poll_button_with_image, LAYOUT_ASSISTANTPOLLBUTTONWITHIMAGE);
    layoutIds.put(R.layout.assistant_poll_response, LAYOUT_ASSISTANTPOLLRESPONSE);
    layoutIds.put(R.layout.assistant_poll_stars, LAYOUT_ASSISTANTPOLLSTARS);
    layoutIds.put(R.layout.assistant_quick_access_view, LAYOUT_ASSISTANTQUICKACCESSVIEW);
    layoutIds.put(R.layout.assistant_resource_item_view, LAYOUT_ASSISTANTRESOURCEITEMVIEW);
    layoutIds.put(R.layout.assistant_search_fragment, LAYOUT_ASSISTANTSEARCHFRAGMENT);
    layoutIds.put(R.layout.assistant_sevices_intro_layout, LAYOUT_ASSISTANTSEVICESINTROLAYOUT);
    layoutIds.put(R.layout.assistant_tlc_item, LAYOUT_ASSISTANTTLCITEM);
    layoutIds.put(R.layout.assistant_todo_additional_info_connection_request, LAYOUT_ASSISTANTTODOADDITIONALINFOCONNECTIONREQUEST);
    layoutIds.put(R.layout.assistant_todo_additional_info_submission, LAYOUT_ASSISTANTTODOADDITIONALINFOSUBMISSION);
    layoutIds.put(R.layout.base_feeds_list_layout, LAYOUT_BASEFEEDSLISTLAYOUT);
    layoutIds.put(R.layout.base_fragment_container, LAYOUT_BASEFRAGMENTCONTAINER);
    layoutIds.put(R.layout.base_fragment_container_no_toolbar, LAYOUT_BASEFRAGMENTCONTAINERNOTOOLBAR);
    layoutIds.put(R.layout.base_fragment_toolbar_layout, LAYOUT_BASEFRAGMENTTOOLBARLAYOUT);
    layoutIds.put(R.layout.cache_content_list_fragment, LAYOUT_CACHECONTENTLISTFRAGMENT);
    layoutIds.put(R.layout.carousel_article_card, LAYOUT_CAROUSELARTICLECARD);
    layoutIds.put(R.layout.carousel_article_card_item, LAYOUT_CAROUSELARTICLECARDITEM);
    layoutIds.put(R.layout.carousel_card, LAYOUT_CAROUSELCARD);
    layoutIds.put(R.layout.carousel_following_footer_card, LAYOUT_CAROUSELFOLLOWINGFOOTERCARD);
    layoutIds.put(R.layout.carousel_full_screen_item, LAYOUT_CAROUSELFULLSCREENITEM);
    layoutIds.put(R.layout.carousel_header_card, LAYOUT_CAROUSELHEADERCARD);
    layoutIds.put(R.layout.channel_explore_card, LAYOUT_CHANNELEXPLORECARD);
    layoutIds.put(R.layout.channel_selection_item, LAYOUT_CHANNELSELECTIONITEM);
    layoutIds.put(R.layout.channels_feeds_fragment, LAYOUT_CHANNELSFEEDSFRAGMENT);
    layoutIds.put(R.layout.command_search_examples, LAYOUT_COMMANDSEARCHEXAMPLES);
    layoutIds.put(R.layout.common_guest_state, LAYOUT_COMMONGUESTSTATE);
    layoutIds.put(R.layout.common_multi_state_empty_view, LAYOUT_COMMONMULTISTATEEMPTYVIEW);
    layoutIds.put(R.layout.common_multi_state_error_view, LAYOUT_COMMONMULTISTATEERRORVIEW);
    layoutIds.put(R.layout.content_list_fragment, LAYOUT_CONTENTLISTFRAGMENT);
    layoutIds.put(R.layout.cta_channel_follow, LAYOUT_CTACHANNELFOLLOW);
    layoutIds.put(R.layout.custom_share_drawer, LAYOUT_CUSTOMSHAREDRAWER);
    layoutIds.put(R.layout.edit_profile_group_container, LAYOUT_EDITPROFILEGROUPCONTAINER);
    layoutIds.put(R.layout.edit_profile_spinner_field_item, LAYOUT_EDITPROFILESPINNERFIELDITEM);
    layoutIds.put(R.layout.edit_profile_switch_field_item, LAYOUT_EDITPROFILESWITCHFIELDITEM);
    layoutIds.put(R.layout.edit_profile_text_area_item, LAYOUT_EDITPROFILETEXTAREAITEM);
    layoutIds.put(R.layout.edit_profile_text_input_field_item, LAYOUT_EDITPROFILETEXTINPUTFIELDITEM);
    layoutIds.put(R.layout.feed_fragment, LAYOUT_FEEDFRAGMENT);
    layoutIds.put(R.layout.feeds_fragment, LAYOUT_FEEDSFRAGMENT);
    layoutIds.put(R.layout.filtered_feeds_fragment, LAYOUT_FILTEREDFEEDSFRAGMENT);
    layoutIds.put(R.layout.fragmen_user_profile_edit, LAYOUT_FRAGMENUSERPROFILEEDIT);
    layoutIds.put(R.layout.fragment_dialog_url_entry, LAYOUT_FRAGMENTDIALOGURLENTRY);
    layoutIds.put(R.layout.fragment_main_menu, LAYOUT_FRAGMENTMAINMENU);
    // fragment_submission_container maps to 110. The key is the plain resource id, so the 2 on its
    // binding class plays no part in this table.
    layoutIds.put(R.layout.fragment_submission_container, LAYOUT_FRAGMENTSUBMISSIONCONTAINER);
    layoutIds.put(R.layout.fragment_trim_video, LAYOUT_FRAGMENTTRIMVIDEO);
    layoutIds.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    layoutIds.put(R.layout.header_card, LAYOUT_HEADERCARD);
    layoutIds.put(R.layout.item_assistant_bot_items, LAYOUT_ITEMASSISTANTBOTITEMS);
    layoutIds.put(R.layout.item_assistant_bot_items_vertical, LAYOUT_ITEMASSISTANTBOTITEMSVERTICAL);
    layoutIds.put(R.layout.item_assistant_bot_message, LAYOUT_ITEMASSISTANTBOTMESSAGE);
    layoutIds.put(R.layout.item_assistant_bot_progress, LAYOUT_ITEMASSISTANTBOTPROGRESS);
    layoutIds.put(R.layout.item_assistant_carousel_channel, LAYOUT_ITEMASSISTANTCAROUSELCHANNEL);
    layoutIds.put(R.layout.item_assistant_carousel_feed, LAYOUT_ITEMASSISTANTCAROUSELFEED);
    layoutIds.put(R.layout.item_assistant_carousel_link, LAYOUT_ITEMASSISTANTCAROUSELLINK);
    layoutIds.put(R.layout.item_assistant_carousel_poll, LAYOUT_ITEMASSISTANTCAROUSELPOLL);
    layoutIds.put(R.layout.item_assistant_carousel_profile, LAYOUT_ITEMASSISTANTCAROUSELPROFILE);
    layoutIds.put(R.layout.item_assistant_carousel_summary, LAYOUT_ITEMASSISTANTCAROUSELSUMMARY);
    layoutIds.put(R.layout.item_assistant_carousel_view_all, LAYOUT_ITEMASSISTANTCAROUSELVIEWALL);
    layoutIds.put(R.layout.item_assistant_content_acknowledg, LAYOUT_ITEMASSISTANTCONTENTACKNOWLEDG);
    layoutIds.put(R.layout.item_assistant_data_table, LAYOUT_ITEMASSISTANTDATATABLE);
    layoutIds.put(R.layout.item_assistant_error_message, LAYOUT_ITEMASSISTANTERRORMESSAGE);
    layoutIds.put(R.layout.item_assistant_html_message, LAYOUT_ITEMASSISTANTHTMLMESSAGE);
    layoutIds.put(R.layout.item_assistant_landing_empty_options, LAYOUT_ITEMASSISTANTLANDINGEMPTYOPTIONS);
    layoutIds.put(R.layout.item_assistant_landing_services_chip, LAYOUT_ITEMASSISTANTLANDINGSERVICESCHIP);
    layoutIds.put(R.layout.item_assistant_last_search, LAYOUT_ITEMASSISTANTLASTSEARCH);
    layoutIds.put(R.layout.item_assistant_notification, LAYOUT_ITEMASSISTANTNOTIFICATION);
    layoutIds.put(R.layout.item_assistant_summary, LAYOUT_ITEMASSISTANTSUMMARY);
    layoutIds.put(R.layout.item_assistant_todo, LAYOUT_ITEMASSISTANTTODO);
    layoutIds.put(R.layout.item_assistant_user_message, LAYOUT_ITEMASSISTANTUSERMESSAGE);
    // This layout's binding lives in a different package, but its entry here is like all the
    // others: the lookup only uses the resource id and the local number.
    layoutIds.put(R.layout.item_channel_selection_category, LAYOUT_ITEMCHANNELSELECTIONCATEGORY);
    layoutIds.put(R.layout.like_list_row, LAYOUT_LIKELISTROW);
    layoutIds.put(R.layout.loading_spinner_card, LAYOUT_LOADINGSPINNERCARD);
    layoutIds.put(R.layout.login_bootstrap, LAYOUT_LOGINBOOTSTRAP);
    layoutIds.put(R.layout.login_input_collector_fragment, LAYOUT_LOGININPUTCOLLECTORFRAGMENT);
    layoutIds.put(R.layout.login_multi_state_view, LAYOUT_LOGINMULTISTATEVIEW);
    layoutIds.put(R.layout.login_multitenant_input_collector_view, LAYOUT_LOGINMULTITENANTINPUTCOLLECTORVIEW);
    layoutIds.put(R.layout.login_multitenant_view, LAYOUT_LOGINMULTITENANTVIEW);
    layoutIds.put(R.layout.login_notification_fragment, LAYOUT_LOGINNOTIFICATIONFRAGMENT);
    layoutIds.put(R.layout.login_pill_layout, LAYOUT_LOGINPILLLAYOUT);
    layoutIds.put(R.layout.login_sso_fragment, LAYOUT_LOGINSSOFRAGMENT);
    layoutIds.put(R.layout.main_profile_group_container, LAYOUT_MAINPROFILEGROUPCONTAINER);
    layoutIds.put(R.layout.main_profile_text_input_field_item, LAYOUT_MAINPROFILETEXTINPUTFIELDITEM);
    layoutIds.put(R.layout.multitenant_program_list_activity, LAYOUT_MULTITENANTPROGRAMLISTACTIVITY);
    layoutIds.put(R.layout.multitenant_program_list_row, LAYOUT_MULTITENANTPROGRAMLISTROW);
    layoutIds.put(R.layout.onboarding_question_card, LAYOUT_ONBOARDINGQUESTIONCARD);
    layoutIds.put(R.layout.onboarding_video_card, LAYOUT_ONBOARDINGVIDEOCARD);
    layoutIds.put(R.layout.org_chart_profile_item, LAYOUT_ORGCHARTPROFILEITEM);
    layoutIds.put(R.layout.overflow_menu_fragment, LAYOUT_OVERFLOWMENUFRAGMENT);
    layoutIds.put(R.layout.permission_dialog, LAYOUT_PERMISSIONDIALOG);
    layoutIds.put(R.layout.player_activity, LAYOUT_PLAYERACTIVITY);
    layoutIds.put(R.layout.profile_group_info_short_list_card, LAYOUT_PROFILEGROUPINFOSHORTLISTCARD);
    layoutIds.put(R.layout.profile_text_info_field_item, LAYOUT_PROFILETEXTINFOFIELDITEM);
    layoutIds.put(R.layout.program_list_activity, LAYOUT_PROGRAMLISTACTIVITY);
    layoutIds.put(R.layout.program_list_row, LAYOUT_PROGRAMLISTROW);
    layoutIds.put(R.layout.promoted_channel_list_card, LAYOUT_PROMOTEDCHANNELLISTCARD);
    layoutIds.put(R.layout.question_date_picker, LAYOUT_QUESTIONDATEPICKER);
    layoutIds.put(R.layout.question_drop_down_card, LAYOUT_QUESTIONDROPDOWNCARD);
    layoutIds.put(R.layout.question_dropdown, LAYOUT_QUESTIONDROPDOWN);
    layoutIds.put(R.layout.question_text, LAYOUT_QUESTIONTEXT);
    layoutIds.put(R.layout.question_text_input_card, LAYOUT_QUESTIONTEXTINPUTCARD);
    layoutIds.put(R.layout.sc_action_layout, LAYOUT_SCACTIONLAYOUT);
    layoutIds.put(R.layout.sc_image_view, LAYOUT_SCIMAGEVIEW);
    layoutIds.put(R.layout.session_guard_activity, LAYOUT_SESSIONGUARDACTIVITY);
    layoutIds.put(R.layout.session_guard_fragment, LAYOUT_SESSIONGUARDFRAGMENT);
    layoutIds.put(R.layout.session_guard_password_fragment, LAYOUT_SESSIONGUARDPASSWORDFRAGMENT);
    layoutIds.put(R.layout.share_org_code, LAYOUT_SHAREORGCODE);
    layoutIds.put(R.layout.share_qr_code_bottom_sheet, LAYOUT_SHAREQRCODEBOTTOMSHEET);
    layoutIds.put(R.layout.share_row, LAYOUT_SHAREROW);
    layoutIds.put(R.layout.short_list_card, LAYOUT_SHORTLISTCARD);
    layoutIds.put(R.layout.short_list_card_profile, LAYOUT_SHORTLISTCARDPROFILE);
    layoutIds.put(R.layout.short_list_row, LAYOUT_SHORTLISTROW);
    layoutIds.put(R.layout.shortlist_loading_state, LAYOUT_SHORTLISTLOADINGSTATE);
    layoutIds.put(R.layout.slider_image_view, LAYOUT_SLIDERIMAGEVIEW);
    layoutIds.put(R.layout.stats_item, LAYOUT_STATSITEM);
    layoutIds.put(R.layout.stats_list_additional_row, LAYOUT_STATSLISTADDITIONALROW);
    layoutIds.put(R.layout.stats_list_main_row, LAYOUT_STATSLISTMAINROW);
    layoutIds.put(R.layout.submission_no_recent_activity_view, LAYOUT_SUBMISSIONNORECENTACTIVITYVIEW);
    layoutIds.put(R.layout.submission_resent_activity_shortlist_card, LAYOUT_SUBMISSIONRESENTACTIVITYSHORTLISTCARD);
    layoutIds.put(R.layout.submission_stats_loading_state, LAYOUT_SUBMISSIONSTATSLOADINGSTATE);
    layoutIds.put(R.layout.submission_type_item_button, LAYOUT_SUBMISSIONTYPEITEMBUTTON);
    layoutIds.put(R.layout.submit_preferences_bottom_sheet, LAYOUT_SUBMITPREFERENCESBOTTOMSHEET);
    layoutIds.put(R.layout.tlc_card, LAYOUT_TLCCARD);
    layoutIds.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    layoutIds.put(R.layout.upload_content_shortlist_card, LAYOUT_UPLOADCONTENTSHORTLISTCARD);
    layoutIds.put(R.layout.uploading_short_list_card, LAYOUT_UPLOADINGSHORTLISTCARD);
    layoutIds.put(R.layout.uploading_short_list_row, LAYOUT_UPLOADINGSHORTLISTROW);
    layoutIds.put(R.layout.user_profile_carousel_card, LAYOUT_USERPROFILECAROUSELCARD);
    layoutIds.put(R.layout.user_profile_group_info_shortlist_card, LAYOUT_USERPROFILEGROUPINFOSHORTLISTCARD);
    layoutIds.put(R.layout.user_profile_loading_state, LAYOUT_USERPROFILELOADINGSTATE);
    layoutIds.put(R.layout.user_profile_shortlist_card, LAYOUT_USERPROFILESHORTLISTCARD);
    layoutIds.put(R.layout.verify_fingerprint, LAYOUT_VERIFYFINGERPRINT);
    layoutIds.put(R.layout.view_article_actions, LAYOUT_VIEWARTICLEACTIONS);
    layoutIds.put(R.layout.view_assistant_avatar, LAYOUT_VIEWASSISTANTAVATAR);
    layoutIds.put(R.layout.view_assistant_run_command, LAYOUT_VIEWASSISTANTRUNCOMMAND);
    layoutIds.put(R.layout.view_submission, LAYOUT_VIEWSUBMISSION);
    layoutIds.put(R.layout.view_tlc_action, LAYOUT_VIEWTLCACTION);
    layoutIds.put(R.layout.view_tlc_item, LAYOUT_VIEWTLCITEM);
    // Last entry. After it the table holds one key for each of the 204 constants.
    layoutIds.put(R.layout.youtube_full_screen_activity, LAYOUT_YOUTUBEFULLSCREENACTIVITY);
  }

  /**
   * Returns the other mappers for layouts that this one does not list: the base adapters mapper of
   * the androidx data binding library and the mapper of the mediaPicker package. Each call builds
   * a new list holding new mapper instances, so callers may keep or change the list without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two mappers added below, so the list never grows while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the mediaPicker sub-package. Layouts bound through it are resolved there, not in
    // layoutIds.
    result.add(new com.weldatra.advodroid.mediaPicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns one inflated root view into its binding. It translates layoutId to a local number,
   * rejects a view without a tag, picks the helper by block, and lets that helper check the tag
   * and build the binding. A layout not in layoutIds returns null without touching the view, so a
   * caller that tries several mappers can move on to the next one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.article_card gives 20, while a layout id from another module gives 0
    // because SparseIntArray.get returns 0 for a missing key.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The > 0 test separates the layouts handled here from unknown ones. The constants run from 1
    // to 204, so every listed layout passes.
    if(localizedLayoutId > 0) {
      // The tag holds the "layout/<name>_0" string that the helpers compare against. It is read
      // once here and passed down, so no case reads it again.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root has no tag fails at once with a RuntimeException rather than
        // returning null. The layout id was recognised, so a missing tag is treated as an error,
        // not as "not mine".
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles one block of 50 layout ids.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked routing: local 20 gives (20 - 1) / 50 = 0 and goes here. Local 50 gives 49 / 50 = 0
      // as well, while 51 gives 1 and falls through to the next test.
      if(methodIndex == 0) {
        return createBinding1To50(component, view, localizedLayoutId, tag);
      }
      // Covers local ids 51 to 100; for example, 74 gives 73 / 50 = 1.
      if(methodIndex == 1) {
        return createBinding51To100(component, view, localizedLayoutId, tag);
      }
      // Covers local ids 101 to 150; for example, 136 gives 135 / 50 = 2.
      if(methodIndex == 2) {
        return createBinding101To150(component, view, localizedLayoutId, tag);
      }
      // Covers local ids 151 to 200; for example, 180 gives 179 / 50 = 3.
      if(methodIndex == 3) {
        return createBinding151To200(component, view, localizedLayoutId, tag);
      }
      // Covers local ids 201 to 204; 204 gives 203 / 50 = 4. The current table never yields a
      // methodIndex of 5 or more; if it did, the value would fall through to the null below.
      if(methodIndex == 4) {
        return createBinding201To204(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown layout ids, and also when the chosen helper has no case for the local
    // number, because each helper ends in return null.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. Like the single-view form, it looks up
   * the local number and throws when the first view has no tag. No helper takes an array of views,
   * so every path here that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read when
    // the array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: an unknown layout id yields 0 and skips the
    // tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A listed layout with a tagged first view and an unlisted layout both end here with null.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id. For example, "layout/toolbar_0"
   * returns R.layout.toolbar. A tag not in the map, or null, returns 0, the same "not found" value
   * that layoutIds produces.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts null as a key and would just find no entry, so this branch returns the same
    // 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers, so a miss comes back as null, not as 0.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a miss is turned into 0
    // before any unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case accepts only the exact tag of its own
   * layout and otherwise throws IllegalArgumentException, naming the layout and the tag it
   * received. An id outside 1 to 50 matches no case and returns null. The method is public, so a
   * direct caller must pass a number from layoutIds; a null tag fails the equals test and reaches
   * the throw.
   */
  public final ViewDataBinding createBinding1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Case labels are the private constants, so each case in this switch must use a constant whose
    // value is between 1 and 50. getDataBinder would never route a case with a value outside that
    // range to this helper.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYARTICLEEDITING: {
        // equals is called on the literal, so a tag of any type, including a non-String or null,
        // just fails the test. No ClassCastException or NullPointerException is thrown here.
        if ("layout/activity_article_editing_0".equals(tag)) {
          return new ActivityArticleEditingBinding(component, view);
        }
        // The message adds the tag by string concatenation, so a non-String tag appears through
        // its toString and a null tag as "null".
        throw new IllegalArgumentException("The tag for activity_article_editing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYASSETSLOADING: {
        if ("layout/activity_assets_loading_0".equals(tag)) {
          return new ActivityAssetsLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_assets_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYASSISTANTEXPLORE: {
        if ("layout/activity_assistant_explore_0".equals(tag)) {
          return new ActivityAssistantExploreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_assistant_explore is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANNELFEEDS: {
        if ("layout/activity_channel_feeds_0".equals(tag)) {
          return new ActivityChannelFeedsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_channel_feeds is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANNELSSELECTION: {
        if ("layout/activity_channels_selection_0".equals(tag)) {
          // The class built here carries a trailing 2 that the tag and the resource do not. Only
          // the tag decides whether the binding is built.
          return new ActivityChannelsSelectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_channels_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMIDENTITY: {
        if ("layout/activity_confirm_identity_0".equals(tag)) {
          return new ActivityConfirmIdentityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTENTLIST: {
        if ("layout/activity_content_list_0".equals(tag)) {
          return new ActivityContentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_content_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILEABOUT: {
        if ("layout/activity_edit_profile_about_0".equals(tag)) {
          return new ActivityEditProfileAboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPLORE: {
        if ("layout/activity_explore_0".equals(tag)) {
          // Same pattern as local 5: the tag names activity_explore while the class is
          // ActivityExploreBinding2.
          return new ActivityExploreBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_explore is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDWEBVIEW: {
        if ("layout/activity_feed_webview_0".equals(tag)) {
          return new ActivityFeedWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINBOTTOMNAV: {
        if ("layout/activity_main_bottom_nav_0".equals(tag)) {
          return new ActivityMainBottomNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_bottom_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTE: {
        if ("layout/activity_note_0".equals(tag)) {
          return new ActivityNoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORGCHART: {
        if ("layout/activity_org_chart_0".equals(tag)) {
          return new ActivityOrgChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_org_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBMITCONTENT: {
        if ("layout/activity_submit_content_0".equals(tag)) {
          return new ActivitySubmitContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTPRIVACY: {
        if ("layout/alert_privacy_0".equals(tag)) {
          return new AlertPrivacyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLCOMMANDSFRAGMENTLAYOUT: {
        if ("layout/all_commands_fragment_layout_0".equals(tag)) {
          return new AllCommandsFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for all_commands_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLTLCLINKSFRAGMENTLAYOUT: {
        if ("layout/all_tlc_links_fragment_layout_0".equals(tag)) {
          return new AllTlcLinksFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for all_tlc_links_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEATTRIBUTIONSECTION: {
        if ("layout/article_attribution_section_0".equals(tag)) {
          return new ArticleAttributionSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_attribution_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEBUBBLETEXTSECTION: {
        if ("layout/article_bubble_text_section_0".equals(tag)) {
          return new ArticleBubbleTextSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_bubble_text_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLECARD: {
        // Worked path: R.layout.article_card gives 20 in layoutIds, (20 - 1) / 50 = 0 selects this
        // helper, and this case is taken. A root tagged "layout/article_card_0" yields
        // ArticleCardBinding; any other tag, such as "layout/article_card_square_0", throws.
        if ("layout/article_card_0".equals(tag)) {
          return new ArticleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLECARDPORTRAIT: {
        if ("layout/article_card_portrait_0".equals(tag)) {
          return new ArticleCardPortraitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_card_portrait is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLECARDSQUARE: {
        if ("layout/article_card_square_0".equals(tag)) {
          return new ArticleCardSquareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_card_square is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEMESSAGECARD: {
        if ("layout/article_message_card_0".equals(tag)) {
          return new ArticleMessageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_message_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLENOTECARD: {
        if ("layout/article_note_card_0".equals(tag)) {
          return new ArticleNoteCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_note_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLETEXTSECTION: {
        if ("layout/article_text_section_0".equals(tag)) {
          return new ArticleTextSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_text_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEVIDEOCARD: {
        if ("layout/article_video_card_0".equals(tag)) {
          return new ArticleVideoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_video_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCARDTITLEVIEW: {
        if ("layout/assistant_card_title_view_0".equals(tag)) {
          return new AssistantCardTitleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_card_title_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCOMMANDAUTOCOMPLETEITEM: {
        if ("layout/assistant_command_auto_complete_item_0".equals(tag)) {
          return new AssistantCommandAutoCompleteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_command_auto_complete_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCOMMANDITEMVIEW: {
        if ("layout/assistant_command_item_view_0".equals(tag)) {
          return new AssistantCommandItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_command_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCOMMANDSITEMLAYOUT: {
        if ("layout/assistant_commands_item_layout_0".equals(tag)) {
          return new AssistantCommandsItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_commands_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCONTENTACTIVITY: {
        if ("layout/assistant_content_activity_0".equals(tag)) {
          return new AssistantContentActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_content_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCONTENTSCREENCOMMANDSLAYOUTITEM: {
        if ("layout/assistant_content_screen_commands_layout_item_0".equals(tag)) {
          return new AssistantContentScreenCommandsLayoutItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_content_screen_commands_layout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCONTENTSCREENRESORCESLAYOUTITEM: {
        if ("layout/assistant_content_screen_resorces_layout_item_0".equals(tag)) {
          // The tag keeps the resource's "resorces" spelling while the class uses "Resources".
          // Matching is against the tag, so the class name plays no part in it.
          return new AssistantContentScreenResourcesLayoutItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_content_screen_resorces_layout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTDETAILSFRAGMENT: {
        if ("layout/assistant_details_fragment_0".equals(tag)) {
          return new AssistantDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTDISCOVERITEMVIEW: {
        if ("layout/assistant_discover_item_view_0".equals(tag)) {
          return new AssistantDiscoverItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_discover_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTEXPLOREFRAGMENT: {
        if ("layout/assistant_explore_fragment_0".equals(tag)) {
          return new AssistantExploreFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_explore_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTINBOXFRAGMENTLAYOUT: {
        if ("layout/assistant_inbox_fragment_layout_0".equals(tag)) {
          return new AssistantInboxFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_inbox_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDAPP: {
        // The tag for assistant_landing_card_app differs from the next case's tag only by a final
        // "s". Exact equality keeps a root tagged "layout/assistant_landing_card_apps_0" from
        // being bound here.
        if ("layout/assistant_landing_card_app_0".equals(tag)) {
          return new AssistantLandingCardAppBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDAPPS: {
        if ("layout/assistant_landing_card_apps_0".equals(tag)) {
          return new AssistantLandingCardAppsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_apps is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDEMPTYSTATE: {
        if ("layout/assistant_landing_card_empty_state_0".equals(tag)) {
          return new AssistantLandingCardEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDINBOX: {
        if ("layout/assistant_landing_card_inbox_0".equals(tag)) {
          return new AssistantLandingCardInboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDNOTIFICATIONS: {
        if ("layout/assistant_landing_card_notifications_0".equals(tag)) {
          return new AssistantLandingCardNotificationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDQUICKACTIONS: {
        if ("layout/assistant_landing_card_quick_actions_0".equals(tag)) {
          return new AssistantLandingCardQuickActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_quick_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDRECOMMENDEDCOMMANDS: {
        if ("layout/assistant_landing_card_recommended_commands_0".equals(tag)) {
          return new AssistantLandingCardRecommendedCommandsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_recommended_commands is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDSERVICES: {
        if ("layout/assistant_landing_card_services_0".equals(tag)) {
          return new AssistantLandingCardServicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_services is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDTODOS: {
        if ("layout/assistant_landing_card_todos_0".equals(tag)) {
          return new AssistantLandingCardTodosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_todos is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGEMPTYNOTIFICATIONS: {
        if ("layout/assistant_landing_empty_notifications_0".equals(tag)) {
          return new AssistantLandingEmptyNotificationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_empty_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGEMPTYSTATE: {
        if ("layout/assistant_landing_empty_state_0".equals(tag)) {
          return new AssistantLandingEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGEXPLOREEMPTYSTATE: {
        if ("layout/assistant_landing_explore_empty_state_0".equals(tag)) {
          return new AssistantLandingExploreEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_explore_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGFRAGMENT: {
        // Last case of the first block, local 50. An id of 51 passed straight to this helper would
        // match no case and return null.
        if ("layout/assistant_landing_fragment_0".equals(tag)) {
          return new AssistantLandingFragmentBinding(component, view);
        }
        // Example of the error path: a root tagged "layout/assistant_landing_fragment_redux_0"
        // that arrives with local 50 ends here, because the redux tag is a different string even
        // though it starts the same way.
        throw new IllegalArgumentException("The tag for assistant_landing_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when localizedLayoutId matches no case, because every case returns or throws.
    // getDataBinder never sends ids above 50 to this helper.
    return null;
  }

  /**
   * Same contract as createBinding1To50, for local ids 51 to 100. Its cases run from
   * assistant_landing_fragment_redux to edit_profile_spinner_field_item, so the boundary between
   * helpers falls wherever the numbering puts it, not at a change of name.
   */
  public final ViewDataBinding createBinding51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ASSISTANTLANDINGFRAGMENTREDUX: {
        // Worked path: local 51 gives (51 - 1) / 50 = 1, so getDataBinder reaches this first case,
        // which expects the tag "layout/assistant_landing_fragment_redux_0".
        if ("layout/assistant_landing_fragment_redux_0".equals(tag)) {
          return new AssistantLandingFragmentReduxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_fragment_redux is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGHEADER: {
        if ("layout/assistant_landing_header_0".equals(tag)) {
          return new AssistantLandingHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGINBOXEMPTYSTATE: {
        if ("layout/assistant_landing_inbox_empty_state_0".equals(tag)) {
          return new AssistantLandingInboxEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_inbox_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGINBOXERRORSTATE: {
        if ("layout/assistant_landing_inbox_error_state_0".equals(tag)) {
          return new AssistantLandingInboxErrorStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_inbox_error_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGINBOXLOADINGSTATE: {
        if ("layout/assistant_landing_inbox_loading_state_0".equals(tag)) {
          return new AssistantLandingInboxLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_inbox_loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMAPPS: {
        if ("layout/assistant_landing_item_apps_0".equals(tag)) {
          return new AssistantLandingItemAppsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_apps is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMINBOX: {
        if ("layout/assistant_landing_item_inbox_0".equals(tag)) {
          return new AssistantLandingItemInboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMINBOXEMPTY: {
        if ("layout/assistant_landing_item_inbox_empty_0".equals(tag)) {
          return new AssistantLandingItemInboxEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_inbox_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMNOTIFICATION: {
        if ("layout/assistant_landing_item_notification_0".equals(tag)) {
          return new AssistantLandingItemNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMQUICKACTION: {
        if ("layout/assistant_landing_item_quick_action_0".equals(tag)) {
          return new AssistantLandingItemQuickActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_quick_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMSERVICES: {
        if ("layout/assistant_landing_item_services_0".equals(tag)) {
          return new AssistantLandingItemServicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_services is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMTODOS: {
        if ("layout/assistant_landing_item_todos_0".equals(tag)) {
          return new AssistantLandingItemTodosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_todos is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGLOADING: {
        if ("layout/assistant_landing_loading_0".equals(tag)) {
          return new AssistantLandingLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLASTSEARCHES: {
        if ("layout/assistant_last_searches_0".equals(tag)) {
          return new AssistantLastSearchesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_last_searches is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTNOTIFICATIONSFRAGMENT: {
        if ("layout/assistant_notifications_fragment_0".equals(tag)) {
          return new AssistantNotificationsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_notifications_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTPOLL: {
        if ("layout/assistant_poll_0".equals(tag)) {
          return new AssistantPollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTPOLLBUTTON: {
        if ("layout/assistant_poll_button_0".equals(tag)) {
          return new AssistantPollButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTPOLLBUTTONWITHIMAGE: {
        if ("layout/assistant_poll_button_with_image_0".equals(tag)) {
          return new AssistantPollButtonWithImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_button_with_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTPOLLRESPONSE: {
        if ("layout/assistant_poll_response_0".equals(tag)) {
          return new AssistantPollResponseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_response is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTPOLLSTARS: {
        if ("layout/assistant_poll_stars_0".equals(tag)) {
          return new AssistantPollStarsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_stars is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTQUICKACCESSVIEW: {
        if ("layout/assistant_quick_access_view_0".equals(tag)) {
          return new AssistantQuickAccessViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_quick_access_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTRESOURCEITEMVIEW: {
        if ("layout/assistant_resource_item_view_0".equals(tag)) {
          return new AssistantResourceItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_resource_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTSEARCHFRAGMENT: {
        if ("layout/assistant_search_fragment_0".equals(tag)) {
          return new AssistantSearchFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTSEVICESINTROLAYOUT: {
        // The tag follows the resource spelling "sevices", while the binding class is
        // AssistantServicesIntroLayoutBinding. As everywhere else, only the tag string decides.
        if ("layout/assistant_sevices_intro_layout_0".equals(tag)) {
          return new AssistantServicesIntroLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_sevices_intro_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTTLCITEM: {
        if ("layout/assistant_tlc_item_0".equals(tag)) {
          return new AssistantTlcItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_tlc_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTTODOADDITIONALINFOCONNECTIONREQUEST: {
        if ("layout/assistant_todo_additional_info_connection_request_0".equals(tag)) {
          return new AssistantTodoAdditionalInfoConnectionRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_todo_additional_info_connection_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTTODOADDITIONALINFOSUBMISSION: {
        if ("layout/assistant_todo_additional_info_submission_0".equals(tag)) {
          return new AssistantTodoAdditionalInfoSubmissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_todo_additional_info_submission is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEFEEDSLISTLAYOUT: {
        if ("layout/base_feeds_list_layout_0".equals(tag)) {
          return new BaseFeedsListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_feeds_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEFRAGMENTCONTAINER: {
        if ("layout/base_fragment_container_0".equals(tag)) {
          return new BaseFragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEFRAGMENTCONTAINERNOTOOLBAR: {
        // base_fragment_container (79) and base_fragment_container_no_toolbar (80) have separate
        // tags. A root inflated from one layout always carries its own tag, and a tag meant for
        // the other layout throws in this case.
        if ("layout/base_fragment_container_no_toolbar_0".equals(tag)) {
          return new BaseFragmentContainerNoToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_container_no_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEFRAGMENTTOOLBARLAYOUT: {
        if ("layout/base_fragment_toolbar_layout_0".equals(tag)) {
          return new BaseFragmentToolbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_toolbar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CACHECONTENTLISTFRAGMENT: {
        if ("layout/cache_content_list_fragment_0".equals(tag)) {
          return new CacheContentListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cache_content_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELARTICLECARD: {
        if ("layout/carousel_article_card_0".equals(tag)) {
          return new CarouselArticleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_article_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELARTICLECARDITEM: {
        if ("layout/carousel_article_card_item_0".equals(tag)) {
          return new CarouselArticleCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_article_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELCARD: {
        // Local 85, carousel_card: (85 - 1) / 50 = 1. carousel_article_card (83) and
        // carousel_article_card_item (84) have their own tags, and because equals compares whole
        // strings, no prefix relation between names lets one match another.
        if ("layout/carousel_card_0".equals(tag)) {
          return new CarouselCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELFOLLOWINGFOOTERCARD: {
        if ("layout/carousel_following_footer_card_0".equals(tag)) {
          return new CarouselFollowingFooterCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_following_footer_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELFULLSCREENITEM: {
        if ("layout/carousel_full_screen_item_0".equals(tag)) {
          return new CarouselFullScreenItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_full_screen_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELHEADERCARD: {
        if ("layout/carousel_header_card_0".equals(tag)) {
          return new CarouselHeaderCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_header_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELEXPLORECARD: {
        if ("layout/channel_explore_card_0".equals(tag)) {
          return new ChannelExploreCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_explore_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELSELECTIONITEM: {
        if ("layout/channel_selection_item_0".equals(tag)) {
          return new ChannelSelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELSFEEDSFRAGMENT: {
        if ("layout/channels_feeds_fragment_0".equals(tag)) {
          return new ChannelsFeedsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for channels_feeds_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMANDSEARCHEXAMPLES: {
        if ("layout/command_search_examples_0".equals(tag)) {
          return new CommandSearchExamplesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for command_search_examples is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONGUESTSTATE: {
        if ("layout/common_guest_state_0".equals(tag)) {
          return new CommonGuestStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_guest_state is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONMULTISTATEEMPTYVIEW: {
        if ("layout/common_multi_state_empty_view_0".equals(tag)) {
          return new CommonMultiStateEmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_multi_state_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONMULTISTATEERRORVIEW: {
        if ("layout/common_multi_state_error_view_0".equals(tag)) {
          return new CommonMultiStateErrorViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_multi_state_error_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLISTFRAGMENT: {
        if ("layout/content_list_fragment_0".equals(tag)) {
          return new ContentListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CTACHANNELFOLLOW: {
        if ("layout/cta_channel_follow_0".equals(tag)) {
          return new CtaChannelFollowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cta_channel_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMSHAREDRAWER: {
        if ("layout/custom_share_drawer_0".equals(tag)) {
          return new CustomShareDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_share_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILEGROUPCONTAINER: {
        if ("layout/edit_profile_group_container_0".equals(tag)) {
          return new EditProfileGroupContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_group_container is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILESPINNERFIELDITEM: {
        // Local 100, the last case here. (100 - 1) / 50 = 1 keeps it in this helper, while 101
        // moves to the next one.
        if ("layout/edit_profile_spinner_field_item_0".equals(tag)) {
          return new EditProfileSpinnerFieldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_spinner_field_item is invalid. Received: " + tag);
      }
    }
    // Fallback for ids outside 51 to 100 passed in directly; getDataBinder only calls this helper
    // for that range.
    return null;
  }

  /**
   * Local ids 101 to 150, with the same tag check and throw as the other helpers. This block
   * builds bindings from two packages, which the switch treats alike.
   */
  public final ViewDataBinding createBinding101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_EDITPROFILESWITCHFIELDITEM: {
        // Local 101: (101 - 1) / 50 = 2, the first id this helper receives from getDataBinder.
        if ("layout/edit_profile_switch_field_item_0".equals(tag)) {
          return new EditProfileSwitchFieldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_switch_field_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILETEXTAREAITEM: {
        if ("layout/edit_profile_text_area_item_0".equals(tag)) {
          return new EditProfileTextAreaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_text_area_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILETEXTINPUTFIELDITEM: {
        if ("layout/edit_profile_text_input_field_item_0".equals(tag)) {
          return new EditProfileTextInputFieldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_text_input_field_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDFRAGMENT: {
        if ("layout/feed_fragment_0".equals(tag)) {
          // feed_fragment here and feeds_fragment in the next case differ by one letter in their
          // tags. Each case accepts only its own exact string.
          return new FeedFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDSFRAGMENT: {
        if ("layout/feeds_fragment_0".equals(tag)) {
          return new FeedsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feeds_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTEREDFEEDSFRAGMENT: {
        if ("layout/filtered_feeds_fragment_0".equals(tag)) {
          return new FilteredFeedsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filtered_feeds_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENUSERPROFILEEDIT: {
        // The tag and the class both keep the resource's "fragmen" prefix. The compared string is
        // "layout/fragmen_user_profile_edit_0", not one spelled "fragment".
        if ("layout/fragmen_user_profile_edit_0".equals(tag)) {
          return new FragmenUserProfileEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragmen_user_profile_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGURLENTRY: {
        if ("layout/fragment_dialog_url_entry_0".equals(tag)) {
          return new FragmentDialogUrlEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_url_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMENU: {
        if ("layout/fragment_main_menu_0".equals(tag)) {
          return new FragmentMainMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBMISSIONCONTAINER: {
        if ("layout/fragment_submission_container_0".equals(tag)) {
          // Builds FragmentSubmissionContainerBinding2; here too the trailing 2 appears only on
          // the class.
          return new FragmentSubmissionContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_submission_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIMVIDEO: {
        if ("layout/fragment_trim_video_0".equals(tag)) {
          return new FragmentTrimVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trim_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPROFILE: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new FragmentUserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERCARD: {
        if ("layout/header_card_0".equals(tag)) {
          return new HeaderCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTBOTITEMS: {
        if ("layout/item_assistant_bot_items_0".equals(tag)) {
          return new ItemAssistantBotItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_items is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTBOTITEMSVERTICAL: {
        if ("layout/item_assistant_bot_items_vertical_0".equals(tag)) {
          return new ItemAssistantBotItemsVerticalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_items_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTBOTMESSAGE: {
        if ("layout/item_assistant_bot_message_0".equals(tag)) {
          return new ItemAssistantBotMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTBOTPROGRESS: {
        if ("layout/item_assistant_bot_progress_0".equals(tag)) {
          return new ItemAssistantBotProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELCHANNEL: {
        if ("layout/item_assistant_carousel_channel_0".equals(tag)) {
          return new ItemAssistantCarouselChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELFEED: {
        if ("layout/item_assistant_carousel_feed_0".equals(tag)) {
          return new ItemAssistantCarouselFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELLINK: {
        if ("layout/item_assistant_carousel_link_0".equals(tag)) {
          return new ItemAssistantCarouselLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELPOLL: {
        if ("layout/item_assistant_carousel_poll_0".equals(tag)) {
          return new ItemAssistantCarouselPollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELPROFILE: {
        if ("layout/item_assistant_carousel_profile_0".equals(tag)) {
          return new ItemAssistantCarouselProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELSUMMARY: {
        if ("layout/item_assistant_carousel_summary_0".equals(tag)) {
          return new ItemAssistantCarouselSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELVIEWALL: {
        if ("layout/item_assistant_carousel_view_all_0".equals(tag)) {
          return new ItemAssistantCarouselViewAllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_view_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCONTENTACKNOWLEDG: {
        if ("layout/item_assistant_content_acknowledg_0".equals(tag)) {
          // The resource, the tag and the class all share the spelling "acknowledg", so they agree
          // with one another.
          return new ItemAssistantContentAcknowledgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_content_acknowledg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTDATATABLE: {
        if ("layout/item_assistant_data_table_0".equals(tag)) {
          return new ItemAssistantDataTableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_data_table is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTERRORMESSAGE: {
        if ("layout/item_assistant_error_message_0".equals(tag)) {
          return new ItemAssistantErrorMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_error_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTHTMLMESSAGE: {
        if ("layout/item_assistant_html_message_0".equals(tag)) {
          return new ItemAssistantHtmlMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_html_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTLANDINGEMPTYOPTIONS: {
        if ("layout/item_assistant_landing_empty_options_0".equals(tag)) {
          return new ItemAssistantLandingEmptyOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_landing_empty_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTLANDINGSERVICESCHIP: {
        if ("layout/item_assistant_landing_services_chip_0".equals(tag)) {
          return new ItemAssistantLandingServicesChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_landing_services_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTLASTSEARCH: {
        if ("layout/item_assistant_last_search_0".equals(tag)) {
          return new ItemAssistantLastSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_last_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTNOTIFICATION: {
        if ("layout/item_assistant_notification_0".equals(tag)) {
          return new ItemAssistantNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTSUMMARY: {
        if ("layout/item_assistant_summary_0".equals(tag)) {
          return new ItemAssistantSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTTODO: {
        if ("layout/item_assistant_todo_0".equals(tag)) {
          return new ItemAssistantTodoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_todo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTUSERMESSAGE: {
        if ("layout/item_assistant_user_message_0".equals(tag)) {
          return new ItemAssistantUserMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_user_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANNELSELECTIONCATEGORY: {
        if ("layout/item_channel_selection_category_0".equals(tag)) {
          // ItemChannelSelectionCategoryBinding comes from the submitstats.channels import, not
          // from the databinding package used by its neighbours. The tag check and the
          // construction call are the same as elsewhere.
          return new ItemChannelSelectionCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_channel_selection_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LIKELISTROW: {
        if ("layout/like_list_row_0".equals(tag)) {
          return new LikeListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for like_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGSPINNERCARD: {
        if ("layout/loading_spinner_card_0".equals(tag)) {
          return new LoadingSpinnerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_spinner_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINBOOTSTRAP: {
        if ("layout/login_bootstrap_0".equals(tag)) {
          return new LoginBootstrapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_bootstrap is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGININPUTCOLLECTORFRAGMENT: {
        if ("layout/login_input_collector_fragment_0".equals(tag)) {
          return new LoginInputCollectorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_input_collector_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINMULTISTATEVIEW: {
        if ("layout/login_multi_state_view_0".equals(tag)) {
          return new LoginMultiStateViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_multi_state_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINMULTITENANTINPUTCOLLECTORVIEW: {
        if ("layout/login_multitenant_input_collector_view_0".equals(tag)) {
          return new LoginMultitenantInputCollectorViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_multitenant_input_collector_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINMULTITENANTVIEW: {
        if ("layout/login_multitenant_view_0".equals(tag)) {
          return new LoginMultitenantViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_multitenant_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINNOTIFICATIONFRAGMENT: {
        if ("layout/login_notification_fragment_0".equals(tag)) {
          return new LoginNotificationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_notification_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINPILLLAYOUT: {
        if ("layout/login_pill_layout_0".equals(tag)) {
          return new LoginPillLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_pill_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINSSOFRAGMENT: {
        if ("layout/login_sso_fragment_0".equals(tag)) {
          return new LoginSsoFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_sso_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINPROFILEGROUPCONTAINER: {
        if ("layout/main_profile_group_container_0".equals(tag)) {
          return new MainProfileGroupContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_profile_group_container is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINPROFILETEXTINPUTFIELDITEM: {
        if ("layout/main_profile_text_input_field_item_0".equals(tag)) {
          return new MainProfileTextInputFieldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_profile_text_input_field_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTITENANTPROGRAMLISTACTIVITY: {
        if ("layout/multitenant_program_list_activity_0".equals(tag)) {
          return new MultitenantProgramListActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multitenant_program_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTITENANTPROGRAMLISTROW: {
        // Local 150, the last case of the third block; (150 - 1) / 50 = 2.
        if ("layout/multitenant_program_list_row_0".equals(tag)) {
          return new MultitenantProgramListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multitenant_program_list_row is invalid. Received: " + tag);
      }
    }
    // Fallback for ids outside 101 to 150 passed in directly.
    return null;
  }

  /**
   * Local ids 151 to 200, the last full block of 50. The same single-string tag check applies, and
   * a mismatched tag throws instead of falling back to another case.
   */
  public final ViewDataBinding createBinding151To200(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ONBOARDINGQUESTIONCARD: {
        // Local 151: (151 - 1) / 50 = 3, the first id routed here.
        if ("layout/onboarding_question_card_0".equals(tag)) {
          return new OnboardingQuestionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_question_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGVIDEOCARD: {
        if ("layout/onboarding_video_card_0".equals(tag)) {
          return new OnboardingVideoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_video_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ORGCHARTPROFILEITEM: {
        if ("layout/org_chart_profile_item_0".equals(tag)) {
          return new OrgChartProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for org_chart_profile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OVERFLOWMENUFRAGMENT: {
        if ("layout/overflow_menu_fragment_0".equals(tag)) {
          return new OverflowMenuFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for overflow_menu_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PERMISSIONDIALOG: {
        if ("layout/permission_dialog_0".equals(tag)) {
          return new PermissionDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERACTIVITY: {
        if ("layout/player_activity_0".equals(tag)) {
          return new PlayerActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for player_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEGROUPINFOSHORTLISTCARD: {
        if ("layout/profile_group_info_short_list_card_0".equals(tag)) {
          return new ProfileGroupInfoShortListCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_group_info_short_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILETEXTINFOFIELDITEM: {
        if ("layout/profile_text_info_field_item_0".equals(tag)) {
          return new ProfileTextInfoFieldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_text_info_field_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRAMLISTACTIVITY: {
        if ("layout/program_list_activity_0".equals(tag)) {
          return new ProgramListActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for program_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRAMLISTROW: {
        if ("layout/program_list_row_0".equals(tag)) {
          return new ProgramListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for program_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTEDCHANNELLISTCARD: {
        if ("layout/promoted_channel_list_card_0".equals(tag)) {
          return new PromotedChannelListCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for promoted_channel_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONDATEPICKER: {
        if ("layout/question_date_picker_0".equals(tag)) {
          return new QuestionDatePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_date_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONDROPDOWNCARD: {
        // question_drop_down_card (163) and question_dropdown (164), the next case, are different
        // layouts. Exact string comparison keeps a root of one from being bound as the other.
        if ("layout/question_drop_down_card_0".equals(tag)) {
          return new QuestionDropDownCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_drop_down_card is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONDROPDOWN: {
        if ("layout/question_dropdown_0".equals(tag)) {
          return new QuestionDropdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_dropdown is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONTEXT: {
        if ("layout/question_text_0".equals(tag)) {
          return new QuestionTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_text is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONTEXTINPUTCARD: {
        if ("layout/question_text_input_card_0".equals(tag)) {
          return new QuestionTextInputCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_text_input_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SCACTIONLAYOUT: {
        if ("layout/sc_action_layout_0".equals(tag)) {
          return new ScActionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sc_action_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SCIMAGEVIEW: {
        if ("layout/sc_image_view_0".equals(tag)) {
          return new ScImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sc_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SESSIONGUARDACTIVITY: {
        if ("layout/session_guard_activity_0".equals(tag)) {
          return new SessionGuardActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_guard_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SESSIONGUARDFRAGMENT: {
        if ("layout/session_guard_fragment_0".equals(tag)) {
          return new SessionGuardFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_guard_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SESSIONGUARDPASSWORDFRAGMENT: {
        if ("layout/session_guard_password_fragment_0".equals(tag)) {
          return new SessionGuardPasswordFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_guard_password_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREORGCODE: {
        if ("layout/share_org_code_0".equals(tag)) {
          return new ShareOrgCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_org_code is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREQRCODEBOTTOMSHEET: {
        if ("layout/share_qr_code_bottom_sheet_0".equals(tag)) {
          return new ShareQrCodeBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_qr_code_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREROW: {
        if ("layout/share_row_0".equals(tag)) {
          return new ShareRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTLISTCARD: {
        // short_list_card (175) and short_list_card_profile (176) share a prefix, but their tags
        // are compared whole, so each root gets only its own binding.
        if ("layout/short_list_card_0".equals(tag)) {
          return new ShortListCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for short_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTLISTCARDPROFILE: {
        if ("layout/short_list_card_profile_0".equals(tag)) {
          return new ShortListCardProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for short_list_card_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTLISTROW: {
        if ("layout/short_list_row_0".equals(tag)) {
          return new ShortListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for short_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTLISTLOADINGSTATE: {
        if ("layout/shortlist_loading_state_0".equals(tag)) {
          return new ShortlistLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortlist_loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDERIMAGEVIEW: {
        if ("layout/slider_image_view_0".equals(tag)) {
          return new SliderImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slider_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STATSITEM: {
        if ("layout/stats_item_0".equals(tag)) {
          // Builds StatsItemBinding2 for the stats_item tag; the suffix on the class does not
          // appear in the tag.
          return new StatsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATSLISTADDITIONALROW: {
        if ("layout/stats_list_additional_row_0".equals(tag)) {
          return new StatsListAdditionalRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_list_additional_row is invalid. Received: " + tag);
      }
      case  LAYOUT_STATSLISTMAINROW: {
        if ("layout/stats_list_main_row_0".equals(tag)) {
          return new StatsListMainRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_list_main_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMISSIONNORECENTACTIVITYVIEW: {
        if ("layout/submission_no_recent_activity_view_0".equals(tag)) {
          return new SubmissionNoRecentActivityViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_no_recent_activity_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMISSIONRESENTACTIVITYSHORTLISTCARD: {
        // The tag, the constant and the class all keep the resource spelling "resent".
        if ("layout/submission_resent_activity_shortlist_card_0".equals(tag)) {
          return new SubmissionResentActivityShortlistCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_resent_activity_shortlist_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMISSIONSTATSLOADINGSTATE: {
        if ("layout/submission_stats_loading_state_0".equals(tag)) {
          return new SubmissionStatsLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_stats_loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMISSIONTYPEITEMBUTTON: {
        if ("layout/submission_type_item_button_0".equals(tag)) {
          return new SubmissionTypeItemButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_type_item_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMITPREFERENCESBOTTOMSHEET: {
        if ("layout/submit_preferences_bottom_sheet_0".equals(tag)) {
          return new SubmitPreferencesBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submit_preferences_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_TLCCARD: {
        if ("layout/tlc_card_0".equals(tag)) {
          return new TlcCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tlc_card is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAR: {
        // Local 189 has the shortest tag in the table, "layout/toolbar_0". Other layouts that
        // contain a toolbar, such as base_fragment_toolbar_layout, carry their own tags and never
        // reach this case.
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADCONTENTSHORTLISTCARD: {
        if ("layout/upload_content_shortlist_card_0".equals(tag)) {
          return new UploadContentShortlistCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upload_content_shortlist_card is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADINGSHORTLISTCARD: {
        if ("layout/uploading_short_list_card_0".equals(tag)) {
          return new UploadingShortListCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uploading_short_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADINGSHORTLISTROW: {
        if ("layout/uploading_short_list_row_0".equals(tag)) {
          return new UploadingShortListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uploading_short_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILECAROUSELCARD: {
        if ("layout/user_profile_carousel_card_0".equals(tag)) {
          return new UserProfileCarouselCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_carousel_card is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILEGROUPINFOSHORTLISTCARD: {
        if ("layout/user_profile_group_info_shortlist_card_0".equals(tag)) {
          return new UserProfileGroupInfoShortlistCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_group_info_shortlist_card is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILELOADINGSTATE: {
        if ("layout/user_profile_loading_state_0".equals(tag)) {
          return new UserProfileLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILESHORTLISTCARD: {
        if ("layout/user_profile_shortlist_card_0".equals(tag)) {
          return new UserProfileShortlistCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_shortlist_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VERIFYFINGERPRINT: {
        if ("layout/verify_fingerprint_0".equals(tag)) {
          return new VerifyFingerprintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for verify_fingerprint is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWARTICLEACTIONS: {
        if ("layout/view_article_actions_0".equals(tag)) {
          return new ViewArticleActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_article_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWASSISTANTAVATAR: {
        if ("layout/view_assistant_avatar_0".equals(tag)) {
          return new ViewAssistantAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_assistant_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWASSISTANTRUNCOMMAND: {
        // Local 200, the last case of this helper; (200 - 1) / 50 = 3.
        if ("layout/view_assistant_run_command_0".equals(tag)) {
          return new ViewAssistantRunCommandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_assistant_run_command is invalid. Received: " + tag);
      }
    }
    // Fallback for ids outside 151 to 200 passed in directly.
    return null;
  }

  /**
   * Final partial block, local ids 201 to 204. A layout numbered 205 would fit here with no change
   * to getDataBinder, because (205 - 1) / 50 = 4. Local 251 would need a sixth helper and a
   * methodIndex == 5 branch.
   */
  public final ViewDataBinding createBinding201To204(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_VIEWSUBMISSION: {
        // Local 201: (201 - 1) / 50 = 4.
        if ("layout/view_submission_0".equals(tag)) {
          return new ViewSubmissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_submission is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTLCACTION: {
        if ("layout/view_tlc_action_0".equals(tag)) {
          return new ViewTlcActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tlc_action is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTLCITEM: {
        if ("layout/view_tlc_item_0".equals(tag)) {
          return new ViewTlcItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tlc_item is invalid. Received: " + tag);
      }
      case  LAYOUT_YOUTUBEFULLSCREENACTIVITY: {
        // Local 204, the highest id: (204 - 1) / 50 = 4, so this is the last case getDataBinder
        // can reach.
        if ("layout/youtube_full_screen_activity_0".equals(tag)) {
          return new YoutubeFullScreenActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_full_screen_activity is invalid. Received: " + tag);
      }
    }
    // Fallback for ids outside 201 to 204 passed in directly.
    return null;
  }

  /**
   * Holds the reverse table, from tag string to R.layout id, that getLayoutId reads. As a nested
   * static class, it is initialised on first use of LayoutTagMap rather than when the outer class
   * loads, so a mapper that never calls getLayoutId never builds this map.
   */
  public static class LayoutTagMap {

    /**
     * Keys are the same "layout/<name>_0" strings that the helpers compare against; values are
     * R.layout ids, the same numbers used as keys in layoutIds. The initial capacity is 204, the
     * number of layouts listed.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(204);

    static {
      // Each key is "layout/" plus the resource name plus "_0"; activity_article_editing gives
      // "layout/activity_article_editing_0". If a key here differed from the string its helper
      // case compares, getLayoutId and getDataBinder would disagree about that layout.
      tagToLayoutId.put("layout/activity_article_editing_0", R.layout.activity_article_editing);
      tagToLayoutId.put("layout/activity_assets_loading_0", R.layout.activity_assets_loading);
      tagToLayoutId.put("layout/activity_assistant_explore_0", R.layout.activity_assistant_explore);
      tagToLayoutId.put("layout/activity_channel_feeds_0", R.layout.activity_channel_feeds);
      tagToLayoutId.put("layout/activity_channels_selection_0", R.layout.activity_channels_selection);
      tagToLayoutId.put("layout/activity_confirm_identity_0", R.layout.activity_confirm_identity);
      tagToLayoutId.put("layout/activity_content_list_0", R.layout.activity_content_list);
      tagToLayoutId.put("layout/activity_edit_profile_about_0", R.layout.activity_edit_profile_about);
      tagToLayoutId.put("layout/activity_explore_0", R.layout.activity_explore);
      tagToLayoutId.put("layout/activity_feed_webview_0", R.layout.activity_feed_webview);
      tagToLayoutId.put("layout/activity_main_bottom_nav_0", R.layout.activity_main_bottom_nav);
      tagToLayoutId.put("layout/activity_note_0", R.layout.activity_note);
      tagToLayoutId.put("layout/activity_org_chart_0", R.layout.activity_org_chart);
      tagToLayoutId.put("layout/activity_submit_content_0", R.layout.activity_submit_content);
      tagToLayoutId.put("layout/alert_privacy_0", R.layout.alert_privacy);
      tagToLayoutId.put("layout/all_commands_fragment_layout_0", R.layout.all_commands_fragment_layout);
      tagToLayoutId.put("layout/all_tlc_links_fragment_layout_0", R.layout.all_tlc_links_fragment_layout);
      tagToLayoutId.put("layout/article_attribution_section_0", R.layout.article_attribution_section);
      tagToLayoutId.put("layout/article_bubble_text_section_0", R.layout.article_bubble_text_section);
      tagToLayoutId.put("layout/article_card_0", R.layout.article_card);
      tagToLayoutId.put("layout/article_card_portrait_0", R.layout.article_card_portrait);
      tagToLayoutId.put("layout/article_card_square_0", R.layout.article_card_square);
      tagToLayoutId.put("layout/article_message_card_0", R.layout.article_message_card);
      tagToLayoutId.put("layout/article_note_card_0", R.layout.article_note_card);
      tagToLayoutId.put("layout/article_text_section_0", R.layout.article_text_section);
      tagToLayoutId.put("layout/article_video_card_0", R.layout.article_video_card);
      tagToLayoutId.put("layout/assistant_card_title_view_0", R.layout.assistant_card_title_view);
      tagToLayoutId.put("layout/assistant_command_auto_complete_item_0", R.layout.assistant_command_auto_complete_item);
      tagToLayoutId.put("layout/assistant_command_item_view_0", R.layout.assistant_command_item_view);
      tagToLayoutId.put("layout/assistant_commands_item_layout_0", R.layout.assistant_commands_item_layout);
      tagToLayoutId.put("layout/assistant_content_activity_0", R.layout.assistant_content_activity);
      tagToLayoutId.put("layout/assistant_content_screen_commands_layout_item_0", R.layout.assistant_content_screen_commands_layout_item);
      // Uses the resource spelling "resorces", matching both the layoutIds key and the tag
      // compared in createBinding1To50.
      tagToLayoutId.put("layout/assistant_content_screen_resorces_layout_item_0", R.layout.assistant_content_screen_resorces_layout_item);
      tagToLayoutId.put("layout/assistant_details_fragment_0", R.layout.assistant_details_fragment);
      tagToLayoutId.put("layout/assistant_discover_item_view_0", R.layout.assistant_discover_item_view);
      tagToLayoutId.put("layout/assistant_explore_fragment_0", R.layout.assistant_explore_fragment);
      tagToLayoutId.put("layout/assistant_inbox_fragment_layout_0", R.layout.assistant_inbox_fragment_layout);
      tagToLayoutId.put("layout/assistant_landing_card_app_0", R.layout.assistant_landing_card_app);
      tagToLayoutId.put("layout/assistant_landing_card_apps_0", R.layout.assistant_landing_card_apps);
      tagToLayoutId.put("layout/assistant_landing_card_empty_state_0", R.layout.assistant_landing_card_empty_state);
      tagToLayoutId.put("layout/assistant_landing_card_inbox_0", R.layout.assistant_landing_card_inbox);
      tagToLayoutId.put("layout/assistant_landing_card_notifications_0", R.layout.assistant_landing_card_notifications);
      tagToLayoutId.put("layout/assistant_landing_card_quick_actions_0", R.layout.assistant_landing_card_quick_actions);
      tagToLayoutId.put("layout/assistant_landing_card_recommended_commands_0", R.layout.assistant_landing_card_recommended_commands);
      tagToLayoutId.put("layout/assistant_landing_card_services_0", R.layout.assistant_landing_card_services);
      tagToLayoutId.put("layout/assistant_landing_card_todos_0", R.layout.assistant_landing_card_todos);
      tagToLayoutId.put("layout/assistant_landing_empty_notifications_0", R.layout.assistant_landing_empty_notifications);
      tagToLayoutId.put("layout/assistant_landing_empty_state_0", R.layout.assistant_landing_empty_state);
      tagToLayoutId.put("layout/assistant_landing_explore_empty_state_0", R.layout.assistant_landing_explore_empty_state);
      tagToLayoutId.put("layout/assistant_landing_fragment_0", R.layout.assistant_landing_fragment);
      tagToLayoutId.put("layout/assistant_landing_fragment_redux_0", R.layout.assistant_landing_fragment_redux);
      tagToLayoutId.put("layout/assistant_landing_header_0", R.layout.assistant_landing_header);
      tagToLayoutId.put("layout/assistant_landing_inbox_empty_state_0", R.layout.assistant_landing_inbox_empty_state);
      tagToLayoutId.put("layout/assistant_landing_inbox_error_state_0", R.layout.assistant_landing_inbox_error_state);
      tagToLayoutId.put("layout/assistant_landing_inbox_loading_state_0", R.layout.assistant_landing_inbox_loading_state);
      tagToLayoutId.put("layout/assistant_landing_item_apps_0", R.layout.assistant_landing_item_apps);
      tagToLayoutId.put("layout/assistant_landing_item_inbox_0", R.layout.assistant_landing_item_inbox);
      tagToLayoutId.put("layout/assistant_landing_item_inbox_empty_0", R.layout.assistant_landing_item_inbox_empty);
      tagToLayoutId.put("layout/assistant_landing_item_notification_0", R.layout.assistant_landing_item_notification);
      tagToLayoutId.put("layout/assistant_landing_item_quick_action_0", R.layout.assistant_landing_item_quick_action);
      tagToLayoutId.put("layout/assistant_landing_item_services_0", R.layout.assistant_landing_item_services);
      tagToLayoutId.put("layout/assistant_landing_item_todos_0", R.layout.assistant_landing_item_todos);
      tagToLayoutId.put("layout/assistant_landing_loading_0", R.layout.assistant_landing_loading);
      tagToLayoutId.put("layout/assistant_last_searches_0", R.layout.assistant_last_searches);
      tagToLayoutId.put("layout/assistant_notifications_fragment_0", R.layout.assistant_notifications_fragment);
      tagToLayoutId.put("layout/assistant_poll_0", R.layout.assistant_poll);
      tagToLayoutId.put("layout/assistant_poll_button_0", R.layout.assistant_poll_button);
      tagToLayoutId.put("layout/assistant_poll_button_with_image_0", R.layout.assistant_poll_button_with_image);
      tagToLayoutId.put("layout/assistant_poll_response_0", R.layout.assistant_poll_response);
      tagToLayoutId.put("layout/assistant_poll_stars_0", R.layout.assistant_poll_stars);
      tagToLayoutId.put("layout/assistant_quick_access_view_0", R.layout.assistant_quick_access_view);
      tagToLayoutId.put("layout/assistant_resource_item_view_0", R.layout.assistant_resource_item_view);
      tagToLayoutId.put("layout/assistant_search_fragment_0", R.layout.assistant_search_fragment);
      // The key is spelled "sevices", like the resource and the tag in createBinding51To100.
      tagToLayoutId.put("layout/assistant_sevices_intro_layout_0", R.layout.assistant_sevices_intro_layout);
      tagToLayoutId.put("layout/assistant_tlc_item_0", R.layout.assistant_tlc_item);
      tagToLayoutId.put("layout/assistant_todo_additional_info_connection_request_0", R.layout.assistant_todo_additional_info_connection_request);
      tagToLayoutId.put("layout/assistant_todo_additional_info_submission_0", R.layout.assistant_todo_additional_info_submission);
      tagToLayoutId.put("layout/base_feeds_list_layout_0", R.layout.base_feeds_list_layout);
      tagToLayoutId.put("layout/base_fragment_container_0", R.layout.base_fragment_container);
      tagToLayoutId.put("layout/base_fragment_container_no_toolbar_0", R.layout.base_fragment_container_no_toolbar);
      tagToLayoutId.put("layout/base_fragment_toolbar_layout_0", R.layout.base_fragment_toolbar_layout);
      tagToLayoutId.put("layout/cache_content_list_fragment_0", R.layout.cache_content_list_fragment);
      tagToLayoutId.put("layout/carousel_article_card_0", R.layout.carousel_article_card);
      tagToLayoutId.put("layout/carousel_article_card_item_0", R.layout.carousel_article_card_item);
      tagToLayoutId.put("layout/carousel_card_0", R.layout.carousel_card);
      tagToLayoutId.put("layout/carousel_following_footer_card_0", R.layout.carousel_following_footer_card);
      tagToLayoutId.put("layout/carousel_full_screen_item_0", R.layout.carousel_full_screen_item);
      tagToLayoutId.put("layout/carousel_header_card_0", R.layout.carousel_header_card);
      tagToLayoutId.put("layout/channel_explore_card_0", R.layout.channel_explore_card);
      tagToLayoutId.put("layout/channel_selection_item_0", R.layout.channel_selection_item);
      tagToLayoutId.put("layout/channels_feeds_fragment_0", R.layout.channels_feeds_fragment);
      tagToLayoutId.put("layout/command_search_examples_0", R.layout.command_search_examples);
      tagToLayoutId.put("layout/common_guest_state_0", R.layout.common_guest_state);
      tagToLayoutId.put("layout/common_multi_state_empty_view_0", R.layout.common_multi_state_empty_view);
      tagToLayoutId.put("layout/common_multi_state_error_view_0", R.layout.common_multi_state_error_view);
      tagToLayoutId.put("layout/content_list_fragment_0", R.layout.content_list_fragment);
      tagToLayoutId.put("layout/cta_channel_follow_0", R.layout.cta_channel_follow);
      tagToLayoutId.put("layout/custom_share_drawer_0", R.layout.custom_share_drawer);
      tagToLayoutId.put("layout/edit_profile_group_container_0", R.layout.edit_profile_group_container);
      tagToLayoutId.put("layout/edit_profile_spinner_field_item_0", R.layout.edit_profile_spinner_field_item);
      tagToLayoutId.put("layout/edit_profile_switch_field_item_0", R.layout.edit_profile_switch_field_item);
      tagToLayoutId.put("layout/edit_profile_text_area_item_0", R.layout.edit_profile_text_area_item);
      tagToLayoutId.put("layout/edit_profile_text_input_field_item_0", R.layout.edit_profile_text_input_field_item);
      tagToLayoutId.put("layout/feed_fragment_0", R.layout.feed_fragment);
      tagToLayoutId.put("layout/feeds_fragment_0", R.layout.feeds_fragment);
      tagToLayoutId.put("layout/filtered_feeds_fragment_0", R.layout.filtered_feeds_fragment);
      // The key keeps the "fragmen" prefix of its resource.
      tagToLayoutId.put("layout/fragmen_user_profile_edit_0", R.layout.fragmen_user_profile_edit);
      tagToLayoutId.put("layout/fragment_dialog_url_entry_0", R.layout.fragment_dialog_url_entry);
      tagToLayoutId.put("layout/fragment_main_menu_0", R.layout.fragment_main_menu);
      tagToLayoutId.put("layout/fragment_submission_container_0", R.layout.fragment_submission_container);
      tagToLayoutId.put("layout/fragment_trim_video_0", R.layout.fragment_trim_video);
      tagToLayoutId.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile);
      tagToLayoutId.put("layout/header_card_0", R.layout.header_card);
      tagToLayoutId.put("layout/item_assistant_bot_items_0", R.layout.item_assistant_bot_items);
      tagToLayoutId.put("layout/item_assistant_bot_items_vertical_0", R.layout.item_assistant_bot_items_vertical);
      tagToLayoutId.put("layout/item_assistant_bot_message_0", R.layout.item_assistant_bot_message);
      tagToLayoutId.put("layout/item_assistant_bot_progress_0", R.layout.item_assistant_bot_progress);
      tagToLayoutId.put("layout/item_assistant_carousel_channel_0", R.layout.item_assistant_carousel_channel);
      tagToLayoutId.put("layout/item_assistant_carousel_feed_0", R.layout.item_assistant_carousel_feed);
      tagToLayoutId.put("layout/item_assistant_carousel_link_0", R.layout.item_assistant_carousel_link);
      tagToLayoutId.put("layout/item_assistant_carousel_poll_0", R.layout.item_assistant_carousel_poll);
      tagToLayoutId.put("layout/item_assistant_carousel_profile_0", R.layout.item_assistant_carousel_profile);
      tagToLayoutId.put("layout/item_assistant_carousel_summary_0", R.layout.item_assistant_carousel_summary);
      tagToLayoutId.put("layout/item_assistant_carousel_view_all_0", R.layout.item_assistant_carousel_view_all);
      tagToLayoutId.put("layout/item_assistant_content_acknowledg_0", R.layout.item_assistant_content_acknowledg);
      tagToLayoutId.put("layout/item_assistant_data_table_0", R.layout.item_assistant_data_table);
      tagToLayoutId.put("layout/item_assistant_error_message_0", R.layout.item_assistant_error_message);
      tagToLayoutId.put("layout/item_assistant_html_message_0", R.layout.item_assistant_html_message);
      tagToLayoutId.put("layout/item_assistant_landing_empty_options_0", R.layout.item_assistant_landing_empty_options);
      tagToLayoutId.put("layout/item_assistant_landing_services_chip_0", R.layout.item_assistant_landing_services_chip);
      tagToLayoutId.put("layout/item_assistant_last_search_0", R.layout.item_assistant_last_search);
      tagToLayoutId.put("layout/item_assistant_notification_0", R.layout.item_assistant_notification);
      tagToLayoutId.put("layout/item_assistant_summary_0", R.layout.item_assistant_summary);
      tagToLayoutId.put("layout/item_assistant_todo_0", R.layout.item_assistant_todo);
      tagToLayoutId.put("layout/item_assistant_user_message_0", R.layout.item_assistant_user_message);
      tagToLayoutId.put("layout/item_channel_selection_category_0", R.layout.item_channel_selection_category);
      tagToLayoutId.put("layout/like_list_row_0", R.layout.like_list_row);
      tagToLayoutId.put("layout/loading_spinner_card_0", R.layout.loading_spinner_card);
      tagToLayoutId.put("layout/login_bootstrap_0", R.layout.login_bootstrap);
      tagToLayoutId.put("layout/login_input_collector_fragment_0", R.layout.login_input_collector_fragment);
      tagToLayoutId.put("layout/login_multi_state_view_0", R.layout.login_multi_state_view);
      tagToLayoutId.put("layout/login_multitenant_input_collector_view_0", R.layout.login_multitenant_input_collector_view);
      tagToLayoutId.put("layout/login_multitenant_view_0", R.layout.login_multitenant_view);
      tagToLayoutId.put("layout/login_notification_fragment_0", R.layout.login_notification_fragment);
      tagToLayoutId.put("layout/login_pill_layout_0", R.layout.login_pill_layout);
      tagToLayoutId.put("layout/login_sso_fragment_0", R.layout.login_sso_fragment);
      tagToLayoutId.put("layout/main_profile_group_container_0", R.layout.main_profile_group_container);
      tagToLayoutId.put("layout/main_profile_text_input_field_item_0", R.layout.main_profile_text_input_field_item);
      tagToLayoutId.put("layout/multitenant_program_list_activity_0", R.layout.multitenant_program_list_activity);
      tagToLayoutId.put("layout/multitenant_program_list_row_0", R.layout.multitenant_program_list_row);
      tagToLayoutId.put("layout/onboarding_question_card_0", R.layout.onboarding_question_card);
      tagToLayoutId.put("layout/onboarding_video_card_0", R.layout.onboarding_video_card);
      tagToLayoutId.put("layout/org_chart_profile_item_0", R.layout.org_chart_profile_item);
      tagToLayoutId.put("layout/overflow_menu_fragment_0", R.layout.overflow_menu_fragment);
      tagToLayoutId.put("layout/permission_dialog_0", R.layout.permission_dialog);
      tagToLayoutId.put("layout/player_activity_0", R.layout.player_activity);
      tagToLayoutId.put("layout/profile_group_info_short_list_card_0", R.layout.profile_group_info_short_list_card);
      tagToLayoutId.put("layout/profile_text_info_field_item_0", R.layout.profile_text_info_field_item);
      tagToLayoutId.put("layout/program_list_activity_0", R.layout.program_list_activity);
      tagToLayoutId.put("layout/program_list_row_0", R.layout.program_list_row);
      tagToLayoutId.put("layout/promoted_channel_list_card_0", R.layout.promoted_channel_list_card);
      tagToLayoutId.put("layout/question_date_picker_0", R.layout.question_date_picker);
      tagToLayoutId.put("layout/question_drop_down_card_0", R.layout.question_drop_down_card);
      tagToLayoutId.put("layout/question_dropdown_0", R.layout.question_dropdown);
      tagToLayoutId.put("layout/question_text_0", R.layout.question_text);
      tagToLayoutId.put("layout/question_text_input_card_0", R.layout.question_text_input_card);
      tagToLayoutId.put("layout/sc_action_layout_0", R.layout.sc_action_layout);
      tagToLayoutId.put("layout/sc_image_view_0", R.layout.sc_image_view);
      tagToLayoutId.put("layout/session_guard_activity_0", R.layout.session_guard_activity);
      tagToLayoutId.put("layout/session_guard_fragment_0", R.layout.session_guard_fragment);
      tagToLayoutId.put("layout/session_guard_password_fragment_0", R.layout.session_guard_password_fragment);
      tagToLayoutId.put("layout/share_org_code_0", R.layout.share_org_code);
      tagToLayoutId.put("layout/share_qr_code_bottom_sheet_0", R.layout.share_qr_code_bottom_sheet);
      tagToLayoutId.put("layout/share_row_0", R.layout.share_row);
      tagToLayoutId.put("layout/short_list_card_0", R.layout.short_list_card);
      tagToLayoutId.put("layout/short_list_card_profile_0", R.layout.short_list_card_profile);
      tagToLayoutId.put("layout/short_list_row_0", R.layout.short_list_row);
      tagToLayoutId.put("layout/shortlist_loading_state_0", R.layout.shortlist_loading_state);
      tagToLayoutId.put("layout/slider_image_view_0", R.layout.slider_image_view);
      // Key for stats_item. Its binding class, StatsItemBinding2, is not referenced here, because
      // this map stores only tags and resource ids.
      tagToLayoutId.put("layout/stats_item_0", R.layout.stats_item);
      tagToLayoutId.put("layout/stats_list_additional_row_0", R.layout.stats_list_additional_row);
      tagToLayoutId.put("layout/stats_list_main_row_0", R.layout.stats_list_main_row);
      tagToLayoutId.put("layout/submission_no_recent_activity_view_0", R.layout.submission_no_recent_activity_view);
      tagToLayoutId.put("layout/submission_resent_activity_shortlist_card_0", R.layout.submission_resent_activity_shortlist_card);
      tagToLayoutId.put("layout/submission_stats_loading_state_0", R.layout.submission_stats_loading_state);
      tagToLayoutId.put("layout/submission_type_item_button_0", R.layout.submission_type_item_button);
      tagToLayoutId.put("layout/submit_preferences_bottom_sheet_0", R.layout.submit_preferences_bottom_sheet);
      tagToLayoutId.put("layout/tlc_card_0", R.layout.tlc_card);
      tagToLayoutId.put("layout/toolbar_0", R.layout.toolbar);
      tagToLayoutId.put("layout/upload_content_shortlist_card_0", R.layout.upload_content_shortlist_card);
      tagToLayoutId.put("layout/uploading_short_list_card_0", R.layout.uploading_short_list_card);
      tagToLayoutId.put("layout/uploading_short_list_row_0", R.layout.uploading_short_list_row);
      tagToLayoutId.put("layout/user_profile_carousel_card_0", R.layout.user_profile_carousel_card);
      tagToLayoutId.put("layout/user_profile_group_info_shortlist_card_0", R.layout.user_profile_group_info_shortlist_card);
      tagToLayoutId.put("layout/user_profile_loading_state_0", R.layout.user_profile_loading_state);
      tagToLayoutId.put("layout/user_profile_shortlist_card_0", R.layout.user_profile_shortlist_card);
      tagToLayoutId.put("layout/verify_fingerprint_0", R.layout.verify_fingerprint);
      tagToLayoutId.put("layout/view_article_actions_0", R.layout.view_article_actions);
      tagToLayoutId.put("layout/view_assistant_avatar_0", R.layout.view_assistant_avatar);
      tagToLayoutId.put("layout/view_assistant_run_command_0", R.layout.view_assistant_run_command);
      tagToLayoutId.put("layout/view_submission_0", R.layout.view_submission);
      tagToLayoutId.put("layout/view_tlc_action_0", R.layout.view_tlc_action);
      tagToLayoutId.put("layout/view_tlc_item_0", R.layout.view_tlc_item);
      // Last entry. The map then holds one key for each layout in layoutIds.
      tagToLayoutId.put("layout/youtube_full_screen_activity_0", R.layout.youtube_full_screen_activity);
    }

    /**
     * Private constructor: the class only holds the static map and cannot be instantiated from
     * outside.
     */
    private LayoutTagMap() {}
  }
}
