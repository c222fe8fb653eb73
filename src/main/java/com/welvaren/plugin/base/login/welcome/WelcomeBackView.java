/*
 * Builds the welcome-back login panel and switches it between three layouts that reuse one set of
 * views. initView must run first: it creates every view, attaches rootLayout to the inherited
 * parentLayout, connects the account list to AccountListAdapter and binds the click listeners. The
 * two temp layouts stack a header row, the bindable-account list, a tip and the confirm button,
 * and they differ only in whether the switch-account portrait is visible. The normal layout is
 * shorter: a large avatar, the greeting row and the confirm button. Row taps go to
 * AccountItemClickListener and header or confirm taps go to WelcomeClickListener, and both report
 * to the inherited mViewListener.
 */
package com.welvaren.plugin.base.login.welcome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.config.LoginWaySwitch;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.input.LoginInputBarBase;
import com.welvaren.base.plugin.base.login.view.welback.ui.WelBackView;
import com.welvaren.base.plugin.base.utils.ViewUtils;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ui.component.SwitchableView;

import java.util.ArrayList;

public class WelcomeBackView extends WelBackView {

    protected Context context;
	protected boolean welcomeBackFlag = false;

	protected TextView welcomeText;
	protected ImageView switchAccountIcon;
	protected ImageView switchAccountPortrait;
	protected ImageView confirmButton;
	protected ListView accountList;
	protected RelativeLayout lastItemLayout;
	protected LinearLayout welcomeContainer;
	protected LinearLayout welcomeRow;
	/**
	 * Holds only switchAccountPortrait, and it sits at the right end of the header row in both
	 * temp layouts.
	 */
	public LinearLayout accountContainer;
	protected LinearLayout rootLayout;
	protected ImageView avatar;
	protected ImageView divideLine;
	protected TextView tipText;
	protected View divider;

	public WelcomeBackView(Context context) {
		super(context);
        this.context = context;
	}

	/**
	 * Static, so every instance shares them. getView refills all three lists together so that
	 * index i of each describes the same row, and once bindIcons exists getCount returns its size.
	 */
	private static ArrayList<String> bindIcons = null;
	private static ArrayList<String> bindTitles = null;
	private static ArrayList<String> bindActionIcons = null;

	@Override
	public void initView(final Context context) {
		// rootLayout is the one child this view adds to parentLayout; each later layout method
		// only swaps its children, size and background.
		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		mRelativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(mRelativeParams);
		parentLayout.addView(rootLayout);

		LinearLayout welcomeRow = new LinearLayout(context);
		welcomeRow.setGravity(Gravity.CENTER);
		welcomeRow.setOrientation(LinearLayout.HORIZONTAL);
		this.welcomeRow = welcomeRow;
		welcomeText = new SwitchableView(context);
		welcomeText.setText("");
		switchAccountIcon = new ImageView(context);
		welcomeContainer = new LinearLayout(context);
		accountContainer = new LinearLayout(context);
		switchAccountPortrait = new ImageView(context);
		// The portrait is this container's only child, so the temp layouts show or hide the
		// portrait by changing the container's visibility.
		accountContainer.addView(switchAccountPortrait);

		tipText = new TextView(context);
		divideLine = new ImageView(context);
		confirmButton = new ImageView(context);
		ViewUtils
				.setLayoutParams(confirmButton,
						ViewGroup.LayoutParams.MATCH_PARENT,
						DpUtils.toPx(context, 40),
						DpUtils.toPx(context, 15),
						DpUtils.toPx(context, 15),
						DpUtils.toPx(context, 15), 0);

		rootLayout.setPadding(DpUtils.toPx(context, 10), 0,
				DpUtils.toPx(context, 10), 0);

		// The params set here on avatar and welcomeText act only until a show method runs, because
		// each show method gives these views new params before adding them.
		ImageView avatar = new ImageView(context);
		ViewUtils.setGravityMarginLayout(avatar, DpUtils.toPx(context, 80),
				DpUtils.toPx(context, 80), Gravity.CENTER_HORIZONTAL, 0,
				DpUtils.toPx(context, 15), 0, 0);
		avatar.setImageDrawable(DrawableLoader.loadDrawable("base_login_avatar.png"));
		this.avatar = avatar;

		ViewUtils.setLayoutParams(welcomeRow,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, DpUtils.toPx(context, 20),
				DpUtils.toPx(context, 15), 0, 0);
		ViewUtils.setWeightGravityMarginLayout(welcomeText,
				DpUtils.toPx(context, 160), DpUtils.toPx(context, 40), 1,
				Gravity.CENTER_HORIZONTAL, 0, DpUtils.toPx(context, 15), 0, 0);
		welcomeText.setGravity(Gravity.CENTER);
		welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DpUtils.toPx(context, 14));

		ViewUtils.setWeightGravityMarginLayout(switchAccountIcon,
				DpUtils.toPx(context, 160), DpUtils.toPx(context, 40), 1,
				Gravity.CENTER_HORIZONTAL, DpUtils.toPx(context, 20), DpUtils.toPx(context, 15), 0, 0);
		switchAccountIcon.setImageDrawable(DrawableLoader
				.loadDrawable("base_login_switch_account_portrait.png"));

		divider = new View(context);
		ViewUtils.setLayoutParams(divider,
				ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 1), 0,
				DpUtils.toPx(context, 5), 0, 0);
		divider.setBackgroundColor(LoginInputBarBase.DIVIDER_COLOR);

		ViewUtils.setLayoutParams(welcomeContainer,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 0,
				DpUtils.toPx(context, 20), 0, 0);
		welcomeContainer.setOrientation(LinearLayout.HORIZONTAL);

		ViewUtils.setGravityLayout(accountContainer,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		accountContainer.setOrientation(LinearLayout.VERTICAL);
		ViewUtils.setGravityLayout(switchAccountPortrait,
				DpUtils.toPx(context, 80), DpUtils.toPx(context, 39), Gravity.CENTER);
		switchAccountPortrait
				.setImageDrawable(DrawableLoader
						.loadDrawable("base_login_switch_account_portrait.png"));

		// The height is fixed at toPx(215), so the list's size does not follow how many rows the
		// adapter reports.
		ListView listView = new ListView(context);
		ViewUtils.setLayoutSize(listView, ViewGroup.LayoutParams.MATCH_PARENT,
				DpUtils.toPx(context, 215));
		// The rows of an earlier view may list other login ways; getView rebuilds them for this one.
		bindIcons = null;
		AccountListAdapter adapter = new AccountListAdapter();
		listView.setAdapter(adapter);
		// A light grey line one toPx unit tall separates the rows. The transparent cache hint and
		// the zero fading edge keep the list from painting a colored or faded band over the
		// panel's fill while it scrolls.
		listView.setDivider(new ColorDrawable(0xFFDADADA));
		listView.setDividerHeight(DpUtils.toPx(context, 1));
		listView.setCacheColorHint(0x00000000);
		listView.setFadingEdgeLength(0);
		adapter.getCount();
		listView.setScrollbarFadingEnabled(true);
		listView.setVerticalScrollBarEnabled(true);

		this.accountList = listView;
		ViewUtils
				.setLayoutSize(divideLine, ViewGroup.LayoutParams.MATCH_PARENT,
						DpUtils.toPx(context, 2));
		divideLine.setImageDrawable(DrawableLoader
				.loadDrawable("base_welcome_divide_line.png"));

		ViewUtils.setGravityMarginLayout(tipText,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL,
				0, DpUtils.toPx(context, 5), 0, 0);
		tipText.setText(LocalizedText.localize("アカウントを連携するとゲームデータが失われません"));
		tipText.setTextColor(0xFF171717);
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DpUtils.toPx(context, 13));

		confirmButton.setImageDrawable(DrawableLoader
				.loadDrawable("base_confirm_login_portrait.png"));
		bindClickListeners();
	}

    @Override
	protected void showTempWelBackViewReal() {
		// If initView has not run, welcomeContainer is null and the header is not rebuilt, but the
		// rootLayout block further down still runs.
		if (welcomeContainer != null) {
			// avatar and welcomeText may still sit in rootLayout or welcomeRow from the normal
			// layout. Clearing those parents first detaches them, because adding a view that still
			// has a parent throws IllegalStateException.
			welcomeContainer.removeAllViews();
			if (rootLayout != null) {
				rootLayout.removeAllViews();
			}
			if (welcomeRow != null) {
				welcomeRow.removeAllViews();
			}

			// The panel becomes 350 by 400 after toPx, replacing the match-parent params from
			// initView; the normal layout uses a height of 250.
			mRelativeParams = new RelativeLayout.LayoutParams(DpUtils.toPx(context, 350),
					DpUtils.toPx(context, 400));
			rootLayout.setLayoutParams(mRelativeParams);

			// Both gradient stops are the same color, so the result is a flat fill. The eight
			// radii are the x and y radius of each of the four corners, all toPx(5).
			GradientDrawable gradientDrawable = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							0xFFFEFBF4, 0xFFFEFBF4 });
			int bRadius = DpUtils.toPx(context, 5);
			gradientDrawable.setCornerRadii(new float[] { bRadius, bRadius,
					bRadius, bRadius, bRadius, bRadius, bRadius, bRadius });
			rootLayout.setBackgroundDrawable(gradientDrawable);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DpUtils.toPx(context, 40), DpUtils.toPx(context, 40));
			layoutParams.leftMargin = DpUtils.toPx(context, 10);
			avatar.setLayoutParams(layoutParams);

			// The header runs left to right: a 40-wide avatar, a 170-wide greeting and the 90-wide
			// account container.
			welcomeContainer.addView(avatar);

			layoutParams = new LinearLayout.LayoutParams(
					DpUtils.toPx(context, 170), DpUtils.toPx(context, 40));
			layoutParams.leftMargin = DpUtils.toPx(context, 10);
			welcomeText.setLayoutParams(layoutParams);
			welcomeText.setGravity(Gravity.LEFT);
			// The greeting is a localized phrase, a full-width comma, a line break and the current
			// user's name. The name is read from BaseLoginAdapterImpl each time this runs.
			welcomeText.setText(LocalizedText.localize("歡迎回來") + "，\n"
					+ BaseLoginAdapterImpl.getInstance().getUserInfo().userName);

			welcomeContainer.addView(welcomeText);

			layoutParams = new LinearLayout.LayoutParams(
					DpUtils.toPx(context, 90), DpUtils.toPx(context, 40));
			layoutParams.rightMargin = DpUtils.toPx(context, 20);
			accountContainer.setLayoutParams(layoutParams);
			welcomeContainer.addView(accountContainer);
		}

		if (rootLayout != null) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 1));
			layoutParams.topMargin = DpUtils.toPx(context, 15);
			divider.setLayoutParams(layoutParams);

			// The root is cleared again because the header block above may have been skipped. The
			// children then go in top to bottom: header, divider, list, tip, confirm.
			rootLayout.removeAllViews();
			rootLayout.addView(welcomeContainer);
			rootLayout.addView(divider);
			rootLayout.addView(accountList);
			rootLayout.addView(tipText);
			rootLayout.addView(confirmButton);
		}

		// INVISIBLE in the bind variant, not GONE, keeps the container's 90-wide slot, so the
		// greeting stays in the same place in both temp layouts.
		accountContainer.setVisibility(View.VISIBLE);
	}

    /**
     * Same steps as showTempWelBackViewReal; only the final visibility of accountContainer
     * differs.
     */
    @Override
	protected void showTempBindWelBackViewReal() {
		if (welcomeContainer != null) {
			welcomeContainer.removeAllViews();
			if (rootLayout != null) {
				rootLayout.removeAllViews();
			}
			if (welcomeRow != null) {
				welcomeRow.removeAllViews();
			}

			mRelativeParams = new RelativeLayout.LayoutParams(DpUtils.toPx(context, 350),
					DpUtils.toPx(context, 400));
			rootLayout.setLayoutParams(mRelativeParams);

			GradientDrawable gradientDrawable = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							0xFFFEFBF4, 0xFFFEFBF4 });
			int bRadius = DpUtils.toPx(context, 5);
			gradientDrawable.setCornerRadii(new float[] { bRadius, bRadius,
					bRadius, bRadius, bRadius, bRadius, bRadius, bRadius });
			rootLayout.setBackgroundDrawable(gradientDrawable);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DpUtils.toPx(context, 40), DpUtils.toPx(context, 40));
			layoutParams.leftMargin = DpUtils.toPx(context, 10);
			avatar.setLayoutParams(layoutParams);

			welcomeContainer.addView(avatar);

			layoutParams = new LinearLayout.LayoutParams(
					DpUtils.toPx(context, 170), DpUtils.toPx(context, 40));
			layoutParams.leftMargin = DpUtils.toPx(context, 10);
			welcomeText.setLayoutParams(layoutParams);
			welcomeText.setGravity(Gravity.LEFT);
			welcomeText.setText(LocalizedText.localize("歡迎回來") + "，\n"
					+ BaseLoginAdapterImpl.getInstance().getUserInfo().userName);

			welcomeContainer.addView(welcomeText);

			layoutParams = new LinearLayout.LayoutParams(
					DpUtils.toPx(context, 90), DpUtils.toPx(context, 40));
			layoutParams.rightMargin = DpUtils.toPx(context, 20);
			accountContainer.setLayoutParams(layoutParams);
			welcomeContainer.addView(accountContainer);
		}

		if (rootLayout != null) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 1));
			layoutParams.topMargin = DpUtils.toPx(context, 15);
			divider.setLayoutParams(layoutParams);

			rootLayout.removeAllViews();
			rootLayout.addView(welcomeContainer);
			rootLayout.addView(divider);
			rootLayout.addView(accountList);
			rootLayout.addView(tipText);
			rootLayout.addView(confirmButton);
		}

		// An invisible view still takes its space but gets no touch events, so the switch-account
		// portrait cannot be tapped in this layout.
		accountContainer.setVisibility(View.INVISIBLE);
	}

    @Override
	protected void showNormalWelBackViewReal() {
		// Clearing welcomeContainer detaches avatar and welcomeText from a temp header so they can
		// be added to this layout's parents.
		if (welcomeContainer != null) {
			welcomeContainer.removeAllViews();
		}

		if (rootLayout != null) {
			if (welcomeRow != null) {
				welcomeRow.removeAllViews();
			}
			welcomeRow.addView(welcomeText);
			welcomeRow.addView(switchAccountIcon);

			// The panel is shorter, 250 instead of 400, because the list and tip are left out.
			mRelativeParams = new RelativeLayout.LayoutParams(DpUtils.toPx(context, 350),
					DpUtils.toPx(context, 250));
			rootLayout.setLayoutParams(mRelativeParams);

			GradientDrawable gradientDrawable = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							0xFFFEFBF4, 0xFFFEFBF4 });
			int bRadius = DpUtils.toPx(context, 5);
			gradientDrawable.setCornerRadii(new float[] { bRadius, bRadius,
					bRadius, bRadius, bRadius, bRadius, bRadius, bRadius });
			rootLayout.setBackgroundDrawable(gradientDrawable);

			// The divider margin here is toPx(5), against toPx(15) under the temp header.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 1));
			layoutParams.topMargin = DpUtils.toPx(context, 5);
			divider.setLayoutParams(layoutParams);

			// The avatar returns to its large 80 by 80 size, centered horizontally, after the temp
			// layouts shrank it to 40.
			layoutParams = new LinearLayout.LayoutParams(DpUtils.toPx(context, 80),
					DpUtils.toPx(context, 80));
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.topMargin = DpUtils.toPx(context, 15);
			avatar.setLayoutParams(layoutParams);

			welcomeText.setGravity(Gravity.CENTER);
			welcomeText.setText(LocalizedText.localize("歡迎回來") + "\n"
					+ BaseLoginAdapterImpl.getInstance().getUserInfo().userName);

			// This layout has only four children. The list, tip and welcomeContainer, and with it
			// accountContainer, stay detached until a temp layout adds them back.
			rootLayout.removeAllViews();
			rootLayout.addView(avatar);
			rootLayout.addView(welcomeRow);
			rootLayout.addView(divider);
			rootLayout.addView(confirmButton);
		}
	}

	/**
	 * switchAccountIcon, used in the normal layout, and switchAccountPortrait, used in the temp
	 * layouts, raise the same switch-account event, so each layout offers it.
	 */
	private void bindClickListeners() {
		switchAccountIcon.setOnClickListener(accountClickListener);
		switchAccountPortrait.setOnClickListener(accountClickListener);
		confirmButton.setOnClickListener(accountClickListener);
	}

	/**
	 * One listener serves all three views and tells them apart by comparing the clicked view with
	 * the owner's fields.
	 */
	private View.OnClickListener accountClickListener = new WelcomeClickListener(
			this);

	private View.OnClickListener itemClickListener = new AccountItemClickListener(
			this);

	/**
	 * Builds one list row and keeps its parts. It is an inner class because it uses the outer
	 * itemClickListener and writes lastItemLayout. The holder becomes the tag of the row and of
	 * its action button, which is how AccountItemClickListener finds it from either view.
	 */
	class AccountItemHolder {
		final RelativeLayout itemLayout;
		final SwitchableView nameText;
		final ImageView iconView;
		RelativeLayout.LayoutParams layoutParams;
		final ImageButton actionButton;

		AccountItemHolder(Context context) {
			itemLayout = new RelativeLayout(context);
			itemLayout.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(context,
							40)));
			itemLayout.setBackgroundDrawable(DrawableLoader.createStateDrawable(
					new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(
							0xffeeeeee)));
			itemLayout.setOnClickListener(itemClickListener);
			// After each holder is built, lastItemLayout points at the row built most recently.
			lastItemLayout = itemLayout;

			SwitchableView nameText = new SwitchableView(context);
			// An id is needed only so the icon's RIGHT_OF rule below can refer to this view.
			nameText.setId(111111);
			// layoutParams gets a new object for each child, because each view needs its own
			// params. The field ends up holding the action button's params.
			layoutParams = new RelativeLayout.LayoutParams(
					DpUtils.toPx(context, 90),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.leftMargin = DpUtils.toPx(context, 15);
			nameText.setNormalColor(0xFF3D1300);
			nameText.setPressedColor(0xffffffff);
			nameText.setLayoutParams(layoutParams);
			nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					DpUtils.toPx(context, 16));
			nameText.setGravity(Gravity.CENTER_VERTICAL);
			nameText.setText("");
			this.nameText = nameText;
			lastItemLayout.addView(this.nameText, layoutParams);

			ImageView iconView = new ImageView(context);
			layoutParams = new RelativeLayout.LayoutParams(
					DpUtils.toPx(context, 160),
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.leftMargin = DpUtils.toPx(context, 3);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, nameText.getId());
			iconView.setLayoutParams(layoutParams);
			this.iconView = iconView;
			// This holder tag lasts only until getView replaces it with the icon's file name,
			// which is the value AccountItemClickListener reads.
			iconView.setTag(this);
			lastItemLayout.addView(this.iconView, layoutParams);

			ImageButton actionButton = new ImageButton(context);
			layoutParams = new RelativeLayout.LayoutParams(
					DpUtils.toPx(context, 45), DpUtils.toPx(context, 40));
			layoutParams.rightMargin = DpUtils.toPx(context, 10);
			// The button is pinned to the row's right edge with no background, and its image is
			// stretched to 45 by 40.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			actionButton.setLayoutParams(layoutParams);
			actionButton.setBackgroundDrawable(null);
			actionButton.setScaleType(ImageView.ScaleType.FIT_XY);
			actionButton.setOnClickListener(itemClickListener);
			this.actionButton = actionButton;
			actionButton.setTag(this);

			lastItemLayout.addView(this.actionButton);
		}

	}

	/**
	 * Serves one row per bind entry. The entries come from the static lists, which getView
	 * rebuilds from the LoginWaySwitch settings.
	 */
	private class AccountListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Once getView has run, the count is the size of the list it built most recently.
			if (bindIcons != null) {
				return bindIcons.size();
			}
			// Before the first row is built: email plus each login way that getView lists.
			int count = 1;
			// For example, with only facebook and apple enabled the count ends at 3, the same
			// number of entries getView would build.
			for (String way : new String[]{"facebook", "google", "twitter", "apple"}) {
				if (LoginWaySwitch.getInstance().isEnabled(way)) {
					count++;
				}
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// The item is only its position; the row content comes from the static lists.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AccountItemHolder holder = null;
			View rowView = convertView;
			// A new row and holder are built only when the ListView has no recycled row to offer;
			// a recycled row gets its holder back from its tag.
			if (rowView == null) {
				holder = new AccountItemHolder(accountList.getContext());
				rowView = holder.itemLayout;
				rowView.setTag(holder);
			} else {
				holder = (AccountItemHolder) rowView.getTag();
			}

			// The bind entries are rebuilt from the enabled login ways on every call
			String imgName, actionImg, bindTitle;
			bindIcons = new ArrayList<String>();
			bindActionIcons = new ArrayList<String>();
			bindTitles = new ArrayList<String>();
			// The email entry is always first, so position 0 is always the email row; each enabled
			// way follows in a fixed order with the shared web-bind action image.
			bindTitles.add("Bind Email");
			bindIcons.add("4399_binding.png");
			bindActionIcons.add("icon_go_bing.png");
            if (LoginWaySwitch.getInstance().isEnabled("facebook")){
                bindTitles.add("Bind FB");
                bindIcons.add("facebook_binding.png");
                bindActionIcons.add("icon_go_web_bind.png");
            }
            if (LoginWaySwitch.getInstance().isEnabled("google")){
                bindTitles.add("Bind Google");
                bindIcons.add("google_binding.png");
                bindActionIcons.add("icon_go_web_bind.png");
            }

			if (LoginWaySwitch.getInstance().isEnabled("twitter")) {
				bindTitles.add("Bind twitter");
				bindIcons.add("twitter_binding.png");
				bindActionIcons.add("icon_go_web_bind.png");
			}

            if (LoginWaySwitch.getInstance().isEnabled("apple")){
                bindTitles.add("Bind Apple");
                bindIcons.add( "base_apple_bind_btn_portrait.png");
                bindActionIcons.add("icon_go_web_bind.png");
            }

			// A position at or past the end of the rebuilt list leaves the row's earlier text and
			// images as they were.
			if (bindIcons != null && position < bindIcons.size()) {
				imgName = bindIcons.get(position);
				actionImg = bindActionIcons.get(position);
				bindTitle = bindTitles.get(position);
				holder.nameText.setText(bindTitle);
				// The file name becomes the tag that selects the login type on a tap. For example,
				// position 1 with facebook enabled stores "facebook_binding.png", which maps to
				// facebookLogin.
				holder.iconView.setTag(imgName);
				holder.iconView.setImageDrawable(DrawableLoader.loadDrawable(imgName));

				holder.actionButton.setImageDrawable(DrawableLoader
						.loadDrawable(actionImg));
			}

			return rowView;
		}
	}

}
