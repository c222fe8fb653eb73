package com.welvaren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.welvaren.base.plugin.base.DensityUtil;
import com.welvaren.base.plugin.base.init.SdkInit;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: images by file name from the assets, the pressed pair, and the text lookup. */
@RunWith(RobolectricTestRunner.class)
public class ImagesAndTextTest {

	@Test
	public void assetsLoadAndTextComesBack() {
		SdkInit.init(RuntimeEnvironment.getApplication());

		Drawable bg = DrawableLoader.loadDrawable("base_bg.png");
		assertNotNull(bg);
		assertEquals(96, bg.getIntrinsicWidth());
		assertNull(DrawableLoader.loadDrawable("no_such_image.png"));
		assertNull(DrawableLoader.loadDrawable(RuntimeEnvironment.getApplication(), "/no/such/file.png"));
		assertNotNull(DrawableLoader.loadDrawable(RuntimeEnvironment.getApplication(), "base_authlogout_img_default.png"));

		StateListDrawable pair = DrawableLoader.loadDrawable("base_login_btn_back.png", "base_login_btn_back_pressed.png");
		pair.setState(new int[]{android.R.attr.state_pressed});
		Drawable pressed = pair.getCurrent();
		pair.setState(new int[]{});
		assertNotNull(pressed);
		assertNotNull(pair.getCurrent());
		assertNotSame(pressed, pair.getCurrent());

		assertEquals("jp", DensityUtil.sCurrentLanguage);
		assertSame("請輸入密碼", LocalizedText.localize("請輸入密碼"));
	}
}
