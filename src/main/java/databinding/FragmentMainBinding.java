/*
 * Holds direct references to the views of the main screen, so callers reach them without looking
 * them up again. The fields marked nullable may hold null and are reached with safe calls, as
 * StateUpdateRunnable does. The non-null ones, including the nested InfoLayoutBinding, are used
 * directly. The constructor only stores what it receives, and getRoot returns the root
 * ConstraintLayout.
 */
package databinding;

import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * View binding of layout fragment_main, in the generated style. MainFragment.createBinding looks
 * the views up and builds it.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * The view getRoot returns; the other fields are views under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final FrameLayout bannerContainer;

  @Nullable
  public final ImageView bgConnectGreenImg;

  @Nullable
  public final ImageView bgConnectImg;

  @Nullable
  public final AppCompatButton connect;

  /**
   * One of the non-null views; code may use it without a null check.
   */
  @NonNull
  public final RelativeLayout connectLayout;

  /**
   * StateUpdateRunnable makes this visible once the engine reports connected, and hides
   * connectingRL and rlConnect.
   */
  @Nullable
  public final RelativeLayout connectedRL;

  @Nullable
  public final ImageView connectedRock;

  @Nullable
  public final TextView connectedRock1;

  @Nullable
  public final RelativeLayout connectingRL;

  @Nullable
  public final ConstraintLayout currentLocationLayout;

  @Nullable
  public final FrameLayout flAdplaceholder;

  @Nullable
  public final ImageView imageView3;

  @Nullable
  public final ImageView imgDownload;

  /**
   * Made visible on connect by StateUpdateRunnable, through a safe call because it may be null.
   */
  @Nullable
  public final AppCompatImageButton info;

  /**
   * A separate binding for the included info layout, so its views are reached as infoLayout.dataUp
   * and the like rather than as fields of this class.
   */
  @NonNull
  public final InfoLayoutBinding infoLayout;

  @NonNull
  public final AppCompatImageView ivStatusBackground;

  /**
   * On connect StateUpdateRunnable tints its background with the primary color and sets the status
   * text as its content description.
   */
  @NonNull
  public final AppCompatImageView ivStatusForeground;

  @Nullable
  public final ConstraintLayout llHomeCotInfo;

  @Nullable
  public final LottieAnimationView loadingAnimation;

  @Nullable
  public final AppCompatImageView locationArrow;

  /**
   * Set on connect to the server's flag drawable; it receives null when the base flash_icon
   * drawable cannot be loaded.
   */
  @Nullable
  public final AppCompatImageView locationFlag;

  @Nullable
  public final TextView locationSubtitle;

  @Nullable
  public final TextView locationTitle;

  @NonNull
  public final ConstraintLayout mainLayout;

  @Nullable
  public final ImageView menuIconOpen;

  @Nullable
  public final LinearLayout mixly;

  /**
   * Non-null, like timeLeft and timeLeftProgress, so StateUpdateRunnable shows all three without
   * safe calls.
   */
  @NonNull
  public final AppCompatButton moreTime;

  @Nullable
  public final AppCompatTextView notificationsCount;

  @Nullable
  public final RelativeLayout r1L;

  @Nullable
  public final RelativeLayout rlConnect;

  @Nullable
  public final ImageView rockConnect;

  @Nullable
  public final TextView spaceCenter;

  /**
   * On connect its base is set to the connection's start time from elapsedRealtime, so the shown
   * time counts from that start and not from the current draw.
   */
  @Nullable
  public final Chronometer timeInfoTv;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final ProgressBar timeLeftProgress;

  @NonNull
  public final TextView tvLog;

  @Nullable
  public final TextView tvLog1;

  @Nullable
  public final TextView tvMainDownload;

  @Nullable
  public final TextView tvMainUpload;

  /**
   * Hidden by StateUpdateRunnable once connected.
   */
  @Nullable
  public final SpinKitView webview;

  /**
   * Takes the views in the order of the fields; it checks nothing, so a null given for a non-null
   * field is stored as it is.
   */
  public FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout bannerContainer, @Nullable ImageView bgConnectGreenImg,
      @Nullable ImageView bgConnectImg, @Nullable AppCompatButton connect,
      @NonNull RelativeLayout connectLayout, @Nullable RelativeLayout connectedRL,
      @Nullable ImageView connectedRock, @Nullable TextView connectedRock1,
      @Nullable RelativeLayout connectingRL, @Nullable ConstraintLayout currentLocationLayout,
      @Nullable FrameLayout flAdplaceholder, @Nullable ImageView imageView3,
      @Nullable ImageView imgDownload, @Nullable AppCompatImageButton info,
      @NonNull InfoLayoutBinding infoLayout, @NonNull AppCompatImageView ivStatusBackground,
      @NonNull AppCompatImageView ivStatusForeground, @Nullable ConstraintLayout llHomeCotInfo,
      @Nullable LottieAnimationView loadingAnimation, @Nullable AppCompatImageView locationArrow,
      @Nullable AppCompatImageView locationFlag, @Nullable TextView locationSubtitle,
      @Nullable TextView locationTitle, @NonNull ConstraintLayout mainLayout,
      @Nullable ImageView menuIconOpen, @Nullable LinearLayout mixly,
      @NonNull AppCompatButton moreTime, @Nullable AppCompatTextView notificationsCount,
      @Nullable RelativeLayout r1L, @Nullable RelativeLayout rlConnect,
      @Nullable ImageView rockConnect, @Nullable TextView spaceCenter,
      @Nullable Chronometer timeInfoTv, @NonNull TextView timeLeft,
      @NonNull ProgressBar timeLeftProgress, @NonNull TextView tvLog, @Nullable TextView tvLog1,
      @Nullable TextView tvMainDownload, @Nullable TextView tvMainUpload,
      @Nullable SpinKitView webview) {
    // Each parameter is stored unchanged; no view is created or looked up here.
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bgConnectGreenImg = bgConnectGreenImg;
    this.bgConnectImg = bgConnectImg;
    this.connect = connect;
    this.connectLayout = connectLayout;
    this.connectedRL = connectedRL;
    this.connectedRock = connectedRock;
    this.connectedRock1 = connectedRock1;
    this.connectingRL = connectingRL;
    this.currentLocationLayout = currentLocationLayout;
    this.flAdplaceholder = flAdplaceholder;
    this.imageView3 = imageView3;
    this.imgDownload = imgDownload;
    this.info = info;
    this.infoLayout = infoLayout;
    this.ivStatusBackground = ivStatusBackground;
    this.ivStatusForeground = ivStatusForeground;
    this.llHomeCotInfo = llHomeCotInfo;
    this.loadingAnimation = loadingAnimation;
    this.locationArrow = locationArrow;
    this.locationFlag = locationFlag;
    this.locationSubtitle = locationSubtitle;
    this.locationTitle = locationTitle;
    this.mainLayout = mainLayout;
    this.menuIconOpen = menuIconOpen;
    this.mixly = mixly;
    this.moreTime = moreTime;
    this.notificationsCount = notificationsCount;
    this.r1L = r1L;
    this.rlConnect = rlConnect;
    this.rockConnect = rockConnect;
    this.spaceCenter = spaceCenter;
    this.timeInfoTv = timeInfoTv;
    this.timeLeft = timeLeft;
    this.timeLeftProgress = timeLeftProgress;
    this.tvLog = tvLog;
    this.tvLog1 = tvLog1;
    this.tvMainDownload = tvMainDownload;
    this.tvMainUpload = tvMainUpload;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call for the lifetime of the binding.
    return rootView;
  }
}
