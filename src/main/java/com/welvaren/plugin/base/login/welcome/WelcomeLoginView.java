/*
 * Builds a login dialog over one set of views that `initView` creates once, then rearranges into
 * one of three layouts. The normal layout puts a greeting with the user name and a switch-account
 * icon above a confirm button. The two temp layouts stack a title row with a close button, a
 * greeting row with a switch-account container, a description and a grid of login-option buttons.
 * The two temp layouts differ only in whether that container shows. Clicks go to
 * `WelcomeButtonClickListener` or `LoginOptionClickListener`, and both read this view's fields and
 * forward to `mViewListener`.
 */
package com.welvaren.plugin.base.login.welcome;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.view.welback.ui.WelBackView;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.config.LoginWaySwitch;
import com.welvaren.base.plugin.base.utils.ViewUtils;
import com.welvaren.base.plugin.base.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeLoginView extends WelBackView
{
  /**
   * These fields are package-private so the two listeners can compare the clicked view against
   * them by identity.
   */
  ImageView closeButton;
  ImageView confirmButton;
  /**
   * This container holds `switchAccountIconAlt` for good, and the temp layouts move the whole
   * container into the greeting row.
   */
  public LinearLayout switchAccountContainer;
  /**
   * This icon is used only in the header row of the normal layout.
   */
  ImageView switchAccountIcon;
  ImageView switchAccountIconAlt;

  private LinearLayout headerLayout;
  private TextView welcomeText;
  private TextView descriptionText;
  private LinearLayout contentLayout;
  private LinearLayout bodyLayout;
  private RelativeLayout titleLayout;
  private TextView linkTitleText;
  private LinearLayout textLayout;
  private GridLayout optionGrid;
  /**
   * Each entry is a pair: index 0 is the drawable file name, and index 1 is the tag that
   * `LoginOptionClickListener` matches.
   */
  private List<String[]> loginOptions;

  private final String ssjjTag = "4399";
  /**
   * These keys go to `LoginWaySwitch`, while `buildLoginOptions` and `LoginOptionClickListener`
   * write the same strings as literals, so a change here must be made in all three places.
   */
  private final String twitterTag = "twitter";
  private final String facebookTag = "facebook";
  private final String googleTag = "google";
  private final String appleTag = "apple";

  /**
   * Both listeners are built per instance around `this` and read the fields only at click time.
   */
  private View.OnClickListener mainClickListener = new WelcomeButtonClickListener(this);

  private View.OnClickListener optionClickListener = new LoginOptionClickListener(this);

  public WelcomeLoginView(Context mContext)
  {
    super(mContext);
  }

  @Override
  public void initView(Context mContext)
  {
    // The context is kept in the inherited field, which the show methods use for every size they
    // compute.
    this.mContext = mContext;

    // The root fills `parentLayout` and holds only `contentLayout`, whose children the show
    // methods swap out.
    LinearLayout rootLayout = new LinearLayout(mContext);
    rootLayout.setOrientation(LinearLayout.HORIZONTAL);
    mRelativeParams = new RelativeLayout.LayoutParams(-1, -1);
    rootLayout.setLayoutParams(mRelativeParams);
    parentLayout.addView(rootLayout);

    contentLayout = new LinearLayout(mContext);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    ViewUtils.setLayoutSize(contentLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    contentLayout.setPadding(DpUtils.toPx(mContext, 16.0F), 0, DpUtils.toPx(mContext, 16.0F), 0);
    rootLayout.addView(contentLayout);

    headerLayout = new LinearLayout(mContext);
    // It centres the welcome text and switch icon when the compact layout
    // puts them in this row.
    headerLayout.setGravity(Gravity.CENTER);
    headerLayout.setOrientation(LinearLayout.HORIZONTAL);

    TextView welcomeTextView = new TextView(mContext);
    // This text is a placeholder that every show method replaces with the greeting and the current
    // user name.
    welcomeTextView.setText("UserName");
    welcomeText = welcomeTextView;

    // These views are created here but not attached; the show methods decide which parent each one
    // gets.
    switchAccountIcon = new ImageView(mContext);
    bodyLayout = new LinearLayout(mContext);
    switchAccountContainer = new LinearLayout(mContext);

    switchAccountIconAlt = new ImageView(mContext);
    // Only the container is moved between parents, so the alternate icon travels with it.
    switchAccountContainer.addView(switchAccountIconAlt);

    descriptionText = new TextView(mContext);

    // The confirm button is placed only by the normal layout.
    ImageView confirmButtonView = new ImageView(mContext);
    ViewUtils.setLayoutParams(confirmButtonView, -1, DpUtils.toPx(mContext, 40.0F), DpUtils.toPx(mContext, 15.0F), DpUtils.toPx(mContext, 15.0F), DpUtils.toPx(mContext, 15.0F), 0);
    confirmButton = confirmButtonView;

    ViewUtils.setLayoutParams(headerLayout, -1, LinearLayout.LayoutParams.WRAP_CONTENT, DpUtils.toPx(mContext, 25.0F), DpUtils.toPx(mContext, 15.0F), 0, 0);
    ViewUtils.setWeightGravityMarginLayout(welcomeText, LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT, 1, Gravity.CENTER_HORIZONTAL, 0, DpUtils.toPx(mContext, 15.0F), 0, 0);
    ViewUtils.setBold(welcomeText);
    welcomeText.setTextColor(Color.parseColor("#FF393838"));
    ViewUtils.setWeightGravityMarginLayout(switchAccountIcon, DpUtils.toPx(mContext, 73.0F), DpUtils.toPx(mContext, 25.0F), 1, Gravity.CENTER_HORIZONTAL, DpUtils.toPx(mContext, 20.0F), DpUtils.toPx(mContext, 15.0F), 0, 0);
    switchAccountIcon.setImageDrawable(DrawableLoader.loadDrawable("base_login_switch_account_landscape.png"));
    ViewUtils.setLayoutParams(bodyLayout, -1, LinearLayout.LayoutParams.WRAP_CONTENT, 0, DpUtils.toPx(mContext, 16.0F), 0, 0);
    bodyLayout.setOrientation(LinearLayout.VERTICAL);

    RelativeLayout titleLayoutView = new RelativeLayout(mContext);
    titleLayoutView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
    titleLayout = titleLayoutView;

    TextView linkTitleTextView = new TextView(mContext);
    ViewUtils.setBold(linkTitleTextView);
    ViewUtils.setGravityLayout(linkTitleTextView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
    // The title is localized once here, not on each show.
    linkTitleTextView.setText(LocalizedText.localize("アカウントの連携"));
    linkTitleTextView.setTextColor(Color.parseColor("#FFA972C5"));
    linkTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 18.0F));
    linkTitleText = linkTitleTextView;

    // The close button appears only in the title row of the temp layouts.
    ImageView closeButtonView = new ImageView(mContext);
    ViewUtils.setGravityLayout(closeButtonView, -1, -1, Gravity.CENTER_VERTICAL);
    closeButtonView.setImageDrawable(DrawableLoader.loadDrawable("base_btn_close_landscape.png"));
    closeButton = closeButtonView;

    LinearLayout textLayoutView = new LinearLayout(mContext);
    textLayoutView.setOrientation(LinearLayout.HORIZONTAL);
    textLayoutView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    textLayout = textLayoutView;

    ViewUtils.setGravityLayout(switchAccountContainer, -1, -1, Gravity.BOTTOM);
    switchAccountContainer.setOrientation(LinearLayout.HORIZONTAL);
    ViewUtils.setGravityMarginLayout(switchAccountIconAlt, DpUtils.toPx(mContext, 73.0F), DpUtils.toPx(mContext, 25.0F), Gravity.CENTER_VERTICAL, DpUtils.toPx(mContext, 5.0F), 0, 0, 0);
    switchAccountIconAlt.setImageDrawable(DrawableLoader.loadDrawable("base_login_switch_account_landscape.png"));

    // `buildLoginOptions` must run before the grid, because the grid reads `loginOptions`.
    // `LoginWaySwitch` is consulted only here, so the option set is fixed until `initView` runs
    // again.
    buildLoginOptions();

    optionGrid = createOptionGrid(mContext, loginOptions);

    ViewUtils.setGravityMarginLayout(descriptionText, LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, DpUtils.toPx(mContext, 10.0F), 0, DpUtils.toPx(mContext, 10.0F), DpUtils.toPx(mContext, 10.0F));
    ViewUtils.setBold(descriptionText);
    descriptionText.setText(LocalizedText.localize("連携することで、ゲームデータのバックアップや、引き継ぎを行うことができるようになります。"));
    descriptionText.setTextColor(Color.parseColor("#FF393838"));
    descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 13.0F));
    confirmButton.setImageDrawable(DrawableLoader.loadDrawable("base_confirm_login_landscape.png"));

    // This binds the four fixed buttons now that all of them exist; the option buttons get their
    // listener inside `createOptionGrid`.
    bindClickListeners();
  }

  @Override
  protected void showTempWelBackViewReal()
  {
    // This edits the existing params in place, so `parentLayout` must already carry layout params.
    // The frame becomes 290 high by 346 wide.
    ViewGroup.LayoutParams parentParams = parentLayout.getLayoutParams();
    parentParams.height = DpUtils.toPx(mContext, 290.0F);
    parentParams.width = DpUtils.toPx(mContext, 346.0F);
    parentLayout.setLayoutParams(parentParams);

    // The rebuild runs only once `initView` has created the views.
    if (bodyLayout != null)
    {
      // Every container is emptied first because Android lets a view have only one parent. For
      // example, `welcomeText` may still sit in `headerLayout` from the normal layout, and adding
      // it to `textLayout` would then throw `IllegalStateException`.
      if (titleLayout != null) titleLayout.removeAllViews();
      if (headerLayout != null) headerLayout.removeAllViews();
      if (bodyLayout != null) bodyLayout.removeAllViews();
      if (textLayout != null) textLayout.removeAllViews();
      if (contentLayout != null)
      {
        // Clearing `contentLayout` also detaches `headerLayout` and `confirmButton` left over from
        // the normal layout.
        contentLayout.removeAllViews();
        contentLayout.setGravity(Gravity.TOP);
      }

      parentLayout.setPadding(DpUtils.toPx(mContext, 8.0F), 0, DpUtils.toPx(mContext, 8.0F), 0);
      ViewUtils.setLayoutSize(contentLayout, -1, DpUtils.toPx(mContext, 332.0F));
      ViewUtils.setSolidRoundBackground(contentLayout, "#FFFFFF", 4);

      // The title is centred and the close button is aligned right in the same `RelativeLayout`,
      // so the button does not push the title off centre.
      RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      titleLayout.addView(linkTitleText, titleParams);

      RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DpUtils.toPx(mContext, 20.0F), DpUtils.toPx(mContext, 20.0F));
      closeParams.setMargins(0, 0, DpUtils.toPx(mContext, 8.0F), 0);
      closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      titleLayout.addView(closeButton, closeParams);
      bodyLayout.addView(titleLayout);

      ViewUtils.setLayoutParams(welcomeText, LinearLayout.LayoutParams.WRAP_CONTENT, DpUtils.toPx(mContext, 24.0F), DpUtils.toPx(mContext, 10.0F), DpUtils.toPx(mContext, 12.0F), 0, 0);
      welcomeText.setGravity(Gravity.BOTTOM|Gravity.LEFT);
      // The user name is read from `BaseLoginAdapterImpl` on every show, so the greeting follows
      // the current user; here it sits on one line after " : ".
      welcomeText.setText(LocalizedText.localize("歡迎回來") + " : " + BaseLoginAdapterImpl.getInstance().getUserInfo().userName);
      textLayout.addView(welcomeText);

      ViewUtils.setLayoutParams(switchAccountContainer, LinearLayout.LayoutParams.MATCH_PARENT, DpUtils.toPx(mContext, 36.0F), 0, DpUtils.toPx(mContext, 8.0F), DpUtils.toPx(mContext, 12.0F), 0);
      switchAccountContainer.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
      textLayout.addView(switchAccountContainer);

      // The body is stacked top to bottom as title row, greeting row, description, then option
      // grid.
      bodyLayout.addView(textLayout);
      bodyLayout.addView(descriptionText);
      bodyLayout.addView(optionGrid);
    }
    if (contentLayout != null)
    {
      // This clear runs whether or not the block above ran, so `bodyLayout` always ends as the
      // only child of `contentLayout`.
      contentLayout.removeAllViews();
      contentLayout.addView(bodyLayout);
    }
    // This variant shows the switch-account container.
    if (switchAccountContainer != null)
      switchAccountContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Same as `showTempWelBackViewReal` step for step, except that the switch-account container ends
   * up `INVISIBLE`.
   */
  @Override
  protected void showTempBindWelBackViewReal()
  {
    ViewGroup.LayoutParams parentParams = parentLayout.getLayoutParams();
    parentParams.height = DpUtils.toPx(mContext, 290.0F);
    parentParams.width = DpUtils.toPx(mContext, 346.0F);
    parentLayout.setLayoutParams(parentParams);

    if (bodyLayout != null)
    {
      if (titleLayout != null) titleLayout.removeAllViews();
      if (headerLayout != null) headerLayout.removeAllViews();
      if (bodyLayout != null) bodyLayout.removeAllViews();
      if (textLayout != null) textLayout.removeAllViews();
      if (contentLayout != null)
      {
        contentLayout.removeAllViews();
        contentLayout.setGravity(Gravity.TOP);
      }

      parentLayout.setPadding(DpUtils.toPx(mContext, 8.0F), 0, DpUtils.toPx(mContext, 8.0F), 0);
      ViewUtils.setLayoutSize(contentLayout, -1, DpUtils.toPx(mContext, 332.0F));
      ViewUtils.setSolidRoundBackground(contentLayout, "#FFFFFF", 4);

      RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      titleLayout.addView(linkTitleText, titleParams);

      RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DpUtils.toPx(mContext, 20.0F), DpUtils.toPx(mContext, 20.0F));
      closeParams.setMargins(0, 0, DpUtils.toPx(mContext, 8.0F), 0);
      closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      titleLayout.addView(closeButton, closeParams);
      bodyLayout.addView(titleLayout);

      ViewUtils.setLayoutParams(welcomeText, LinearLayout.LayoutParams.WRAP_CONTENT, DpUtils.toPx(mContext, 24.0F), DpUtils.toPx(mContext, 10.0F), DpUtils.toPx(mContext, 12.0F), 0, 0);
      welcomeText.setGravity(Gravity.BOTTOM|Gravity.LEFT);
      welcomeText.setText(LocalizedText.localize("歡迎回來") + " : " + BaseLoginAdapterImpl.getInstance().getUserInfo().userName);
      textLayout.addView(welcomeText);

      ViewUtils.setLayoutParams(switchAccountContainer, LinearLayout.LayoutParams.MATCH_PARENT, DpUtils.toPx(mContext, 36.0F), 0, DpUtils.toPx(mContext, 8.0F), DpUtils.toPx(mContext, 12.0F), 0);
      switchAccountContainer.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
      textLayout.addView(switchAccountContainer);

      bodyLayout.addView(textLayout);
      bodyLayout.addView(descriptionText);
      bodyLayout.addView(optionGrid);
    }
    if (contentLayout != null)
    {
      contentLayout.removeAllViews();
      contentLayout.addView(bodyLayout);
    }
    // `INVISIBLE` hides the switch-account entry but keeps its space, so the greeting row keeps
    // the same height as in the other temp layout.
    if (switchAccountContainer != null)
      switchAccountContainer.setVisibility(View.INVISIBLE);
  }

  @Override
  protected void showNormalWelBackViewReal()
  {
    // The normal layout uses a smaller frame, 180 high by 336 wide.
    ViewGroup.LayoutParams parentParams = parentLayout.getLayoutParams();
    parentParams.height = DpUtils.toPx(mContext, 180.0F);
    parentParams.width = DpUtils.toPx(mContext, 336.0F);
    parentLayout.setLayoutParams(parentParams);

    if (contentLayout != null)
    {
      // Clearing these rows detaches `welcomeText` and `switchAccountIcon` from wherever they were
      // last placed. The `contentLayout` clear below detaches `bodyLayout` and `confirmButton`, so
      // the re-adds cannot hit a second parent.
      if (headerLayout != null) headerLayout.removeAllViews();
      if (textLayout != null) textLayout.removeAllViews();

      ViewUtils.setLayoutSize(contentLayout, -1, DpUtils.toPx(mContext, 180.0F));
      ViewUtils.setSolidRoundBackground(contentLayout, "#FFFFFF", 4);
      contentLayout.setGravity(Gravity.CENTER_VERTICAL);
      welcomeText.setGravity(Gravity.LEFT);
      // The greeting and the user name go on two lines here, unlike the " : " form of the temp
      // layouts.
      welcomeText.setText(LocalizedText.localize("歡迎回來") + "\n" + BaseLoginAdapterImpl.getInstance().getUserInfo().userName);
      // The temp layouts never set this size, so `welcomeText` keeps it if a temp layout is shown
      // afterwards.
      welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 13.0F));
      ViewUtils.setLayoutSize(welcomeText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

      contentLayout.removeAllViews();
      headerLayout.addView(welcomeText);
      headerLayout.addView(switchAccountIcon);
      contentLayout.addView(headerLayout);
      contentLayout.addView(confirmButton);
    }
  }

  /**
   * All four fixed buttons share one listener, which tells them apart by identity.
   */
  private void bindClickListeners()
  {
    switchAccountIcon.setOnClickListener(this.mainClickListener);
    switchAccountIconAlt.setOnClickListener(this.mainClickListener);
    confirmButton.setOnClickListener(this.mainClickListener);
    closeButton.setOnClickListener(this.mainClickListener);
  }

  private void buildLoginOptions()
  {
    // The list is rebuilt fresh on each call. "4399" is always first, then twitter, apple,
    // facebook and google each only when enabled, so it holds one to five entries.
    loginOptions = new ArrayList<>();
    loginOptions.add(new String[] { "base_ssjj_login_btn_landscape.png", "4399" });
    if (LoginWaySwitch.getInstance().isEnabled(twitterTag))
      loginOptions.add(new String[] { "base_twitter_login_btn_landscape.png", "twitter" });
    if (LoginWaySwitch.getInstance().isEnabled(appleTag))
      loginOptions.add(new String[] { "base_apple_login_btn_landscape.png", "apple" });
    if (LoginWaySwitch.getInstance().isEnabled(facebookTag))
      loginOptions.add(new String[] { "base_fb_login_btn_landscape.png", "facebook" });
    if (LoginWaySwitch.getInstance().isEnabled(googleTag))
      loginOptions.add(new String[] { "base_google_login_btn_landscape.png", "google" });
  }

  /**
   * With 2 columns and 3 rows the grid has six cells, which is enough for the at most five
   * options.
   */
  private GridLayout createOptionGrid(Context context, List<String[]> loginOptions)
  {
    GridLayout grid = new GridLayout(context);
    grid.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    grid.setOrientation(GridLayout.VERTICAL);
    grid.setColumnCount(2);
    grid.setRowCount(3);

    int row = 0;
    int col = 0;
    // Option `i` lands at row `i / 2`, column `i % 2`. For three options that gives (0,0), (0,1)
    // and (1,0).
    for (int i = 0; i < loginOptions.size(); i++) {
      ImageView option = new ImageView(context);
      option.setLayoutParams(new LinearLayout.LayoutParams(DpUtils.toPx(context, 144.0F), DpUtils.toPx(context, 42.0F)));
      option.setScaleType(ImageView.ScaleType.FIT_XY);
      option.setImageDrawable(DrawableLoader.loadDrawable(loginOptions.get(i)[0]));
      // The tag is what `LoginOptionClickListener` reads to choose the login type, so every option
      // needs one.
      option.setTag(loginOptions.get(i)[1]);
      option.setOnClickListener(this.optionClickListener);

      // The position is captured before `row` and `col` advance, so the advance below affects only
      // the next option.
      GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(col));
      // two options per row
      if (col < 1) {
        col++;
      } else {
        row++;
        col = 0;
      }
      if (col == 0)
        layoutParams.rightMargin = DpUtils.toPx(context, 6.0F);
      else {
        layoutParams.leftMargin = DpUtils.toPx(context, 6.0F);
      }
      // `addView` with these params replaces the `LinearLayout` params set on the option earlier,
      // so this 144 by 42 size and the 4 bottom margin are what the grid uses.
      layoutParams.bottomMargin = DpUtils.toPx(context, 4.0F);
      layoutParams.width = DpUtils.toPx(context, 144.0F);
      layoutParams.height = DpUtils.toPx(context, 42.0F);
      grid.addView(option, layoutParams);
    }
    return grid;
  }
}
