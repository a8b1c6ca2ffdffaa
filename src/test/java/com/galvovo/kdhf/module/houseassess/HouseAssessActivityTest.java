/*
 * Tests the automatic assessment form and holds the static helpers that the manual-form and
 * community-search tests share. openForm waits for the house types, pickCity drives the picker
 * popup's three wheels, submit taps and waits for the progress dialog, and refusedInTurn walks the
 * validation order one field at a time. Successful submits are checked on the server's orders list
 * and then on the result screen. The result screen leads on either to the order detail or to the
 * picture upload.
 */
package com.galvovo.kdhf.module.houseassess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;
import com.galvovo.kdhf.module.order.OrderDetailActivity;
import com.galvovo.kdhf.uploadFiles.UpLoadPictureActivity;
import com.galvovo.kdhf.uploadFiles.UpLoadPictureActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import antistatic.spinnerwheel.AbstractWheel;
import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class HouseAssessActivityTest extends Screens {

	/** The form with its cities and house info loaded. */
	static <T extends Activity> T openForm(Class<T> screen) {
		T a = open(screen, (Intent) null);
		// The house-type spinner receives an adapter only once the server's form data has
		// answered, so it serves as the ready signal.
		Backend.waitFor(() -> ((Spinner) a.findViewById(R.id.cled_housetype)).getAdapter() != null);
		return a;
	}

	/** The order the server stored last, checked to be the logged-in user's. */
	static Server.Order lastOrder(Server.User user) {
		// Takes the newest entry of the server's orders; with an empty list, get(-1) throws.
		Server.Order order = Backend.server().orders.get(Backend.server().orders.size() - 1);
		assertEquals(user, order.user);
		return order;
	}

	/** Picks the city through the screen's picker, turning each wheel to the given item. */
	static void pickCity(Activity a, int province, int city, int area) {
		a.findViewById(R.id.tv_city1).performClick();
		// The tap opens the picker as a popup window, found as the application's latest popup.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The wheels are set top-down, province then city then area, because each lower wheel's
		// list follows the wheel above it.
		View content = popup.getContentView();
		((AbstractWheel) content.findViewById(R.id.province_picker)).setCurrentItem(province);
		((AbstractWheel) content.findViewById(R.id.city_picker)).setCurrentItem(city);
		((AbstractWheel) content.findViewById(R.id.area_picker)).setCurrentItem(area);
		content.findViewById(R.id.tv_confirm).performClick();
		// Confirming writes the pick into the form and must close the popup.
		assertFalse(popup.isShowing());
	}

	/** Submits the form and waits for the server's answer. */
	static void submit(Activity a) {
		a.findViewById(R.id.tv_assess).performClick();
		// The dialog shown by the tap is taken as the latest dialog, and the helper returns only
		// after it stops showing.
		Dialog progress = ShadowDialog.getLatestDialog();
		Backend.waitFor(() -> !progress.isShowing());
	}

	static Runnable typing(Activity a, int id, String text) {
		// The typing is deferred so that refusedInTurn can run it after checking the matching
		// refusal toast.
		return () -> type(a, id, text);
	}

	/** Submits once a step: the answer is the step's toast, then the step's action fills in that field. */
	static void refusedInTurn(Activity a, Object[][] steps) {
		for (Object[] step : steps) {
			submit(a);
			// step[0] is the expected toast and step[1] the Runnable that fills the field; a
			// refusal must never finish the form.
			assertEquals(step[0], ShadowToast.getTextOfLatestToast());
			assertFalse(a.isFinishing());
			((Runnable) step[1]).run();
		}
	}

	/**
	 * Starts the screen with the server down and checks its error popup; once the server is back, its retry
	 * loads the house types and the cities the picker offers.
	 */
	static <T extends Activity> T retriedAfterServerDown(Class<T> screen) {
		Server down = Backend.server();
		down.stop();
		// The server is down before the screen opens, so its first load fails and shows the error
		// popup.
		T a = open(screen, (Intent) null);
		Backend.waitFor(() -> a.findViewById(R.id.popup_retry) != null);
		assertEquals("网络连接失败", text(a, R.id.popup_message));
		Backend.restart(down);
		// The retry runs only after the restart, so this second load succeeds.
		a.findViewById(R.id.popup_retry).performClick();
		Spinner types = a.findViewById(R.id.cled_housetype);
		Backend.waitFor(() -> types.getAdapter() != null);
		// The popup's views leave the activity once the load succeeds.
		assertNull(a.findViewById(R.id.popup_retry));
		assertEquals("公寓", types.getAdapter().getItem(1));
		// The loaded types list three entries, with the expected name at index 1.
		assertEquals(3, types.getAdapter().getCount());
		pickCity(a, 3, 0, 0);
		// Picking province 3 proves the retried load also filled the picker's cities.
		assertEquals("北京市 北京市  朝阳区", text(a, R.id.cled_city));
		return a;
	}

	@Test
	public void formLoadsCitiesAndHouseInfoAndRetriesWhenTheServerWasDown() {
		HouseAssessActivity a = retriedAfterServerDown(HouseAssessActivity.class);
		Spinner towards = a.findViewById(R.id.cled_houseorientation);
		// The orientation spinner is filled by the same load, with five entries.
		assertEquals(5, towards.getAdapter().getCount());
		assertEquals("南北", towards.getAdapter().getItem(1));
	}

	@Test
	public void cityPickerTurnsCitiesWithTheProvinceAndAreasWithTheCity() {
		HouseAssessActivity a = openForm(HouseAssessActivity.class);
		// Picks the second province, its second city and that city's second area.
		pickCity(a, 1, 1, 1);
		assertEquals("浙江省 宁波市  鄞州区", text(a, R.id.cled_city));
		// A new picker starts on the first province; its first city's areas follow.
		pickCity(a, 2, 0, 1);
		assertEquals("广东省 深圳市  福田区", text(a, R.id.cled_city));
	}

	@Test
	public void moneyInputIsShapedAsItIsTyped() {
		HouseAssessActivity a = openForm(HouseAssessActivity.class);
		// Each pair is what is typed and what the field must then hold: decimals past four are
		// cut, so "3.141592" becomes "3.1415"; a lone "." becomes "0."; a digit typed after a
		// leading 0 is dropped, so "05" stays "0".
		String[][] cases = {{"3.141592", "3.1415"}, {"12.3456", "12.3456"}, {".", "0."}, {"05", "0"}, {"0.5", "0.5"}};
		for (String[] c : cases) {
			type(a, R.id.cled_money, c[0]);
			// The typed input is the assertion message, so a failure names the case.
			assertEquals(c[0], c[1], text(a, R.id.cled_money));
		}
		// The manual form must shape money input by the same rules.
		ArtificialAssessActivity manual = open(ArtificialAssessActivity.class, (Intent) null);
		for (String[] c : cases) {
			type(manual, R.id.cled_money, c[0]);
			assertEquals(c[0], c[1], text(manual, R.id.cled_money));
		}
	}

	@Test
	public void eachMissingFieldIsRefusedWithItsToastThenTheOrderIsPriced() {
		Server.User user = Backend.login();
		HouseAssessActivity a = openForm(HouseAssessActivity.class);
		// "12a" appears as a step because the form refuses its format itself before the order is
		// sent; the later "18" clears that refusal.
		refusedInTurn(a, new Object[][] {{"请输入借款金额", typing(a, R.id.cled_money, "100")},
				{"请输入借款期限", typing(a, R.id.cled_loanmonth, "12")},
				{"请选择城市区域", (Runnable) () -> pickCity(a, 0, 0, 0)},
				{"请选择小区", (Runnable) () -> SearchCommunityActivityTest.pickHouse(a, "锦绣", "锦绣花园", "1号楼", "101室")},
				// "12a" is refused by the form itself, before the order is sent.
				{"请输入总楼层", typing(a, R.id.cled_housenum, "12a")}, {"层高格式不正确，请重新输入", typing(a, R.id.cled_housenum, "18")},
				{"请输入建筑面积", typing(a, R.id.cled_housearea, "90")},
				{"请输入竣工年份", typing(a, R.id.cled_houseCompleteddate, "2005")}});
		// The format toast was overwritten by later toasts, so the check asks whether it was shown
		// at any point.
		assertTrue(ShadowToast.showedToast("层高格式不正确，请重新输入"));
		submit(a);
		// With every field filled, a successful submit finishes the form.
		assertTrue(a.isFinishing());

		Server.Order order = lastOrder(user);
		// Type 1 marks an automatic order; the house type and orientation are the spinners'
		// defaults, since neither spinner was touched.
		assertEquals(1, order.type);
		assertEquals("558.00万元", order.fields.get("price"));
		assertEquals("锦绣花园1号楼101室", order.fields.get("address"));
		assertEquals("普通住宅", order.fields.get("house_type"));
		assertEquals("南", order.fields.get("towards"));

		AssessResultActivity result = openStarted(AssessResultActivity.class);
		assertEquals("558.00万元", text(result, R.id.tv_money));
		Spanned money = (Spanned) ((TextView) result.findViewById(R.id.tv_money)).getText();
		// The size span begins at the amount's last character, so only that final character is
		// drawn at a different size.
		assertEquals(money.length() - 1, money.getSpanStart(money.getSpans(0, money.length(), AbsoluteSizeSpan.class)[0]));
		assertEquals("评估完成", text(result, R.id.tv_msg));
		assertTrue(text(result, R.id.tv_contentMsg).startsWith("锦绣花园1号楼101室"));
		// The progress bar is full for a completed automatic assessment.
		assertEquals(100, ((ProgressBar) result.findViewById(R.id.rb_progress)).getProgress());
		result.findViewById(R.id.tv_assess).performClick();
		assertEquals(String.valueOf(order.id), started(OrderDetailActivity.class).getStringExtra("orderId"));
		// The button opens the order detail with the order's id and finishes the result screen.
		assertTrue(result.isFinishing());
	}

	@Test
	public void anAreaFarFromTheRecordedOneLeadsToThePictureUploadAndItsEndToTheOrder() throws Exception {
		Server.User user = Backend.login();
		HouseAssessActivity a = openForm(HouseAssessActivity.class);
		type(a, R.id.cled_money, "100");
		type(a, R.id.cled_loanmonth, "12");
		pickCity(a, 0, 0, 0);
		SearchCommunityActivityTest.pickHouse(a, "锦绣", "锦绣花园", "1号楼", "101室");
		type(a, R.id.cled_housenum, "18");
		// The only change from the priced case is the area of 120, which sends the result screen
		// to the upload branch with its upload button.
		type(a, R.id.cled_housearea, "120");
		type(a, R.id.cled_houseCompleteddate, "2005");
		submit(a);
		assertTrue(a.isFinishing());
		Server.Order order = lastOrder(user);

		AssessResultActivity result = openStarted(AssessResultActivity.class);
		assertEquals("744.00万元", text(result, R.id.tv_money));
		assertEquals("上传照片", text(result, R.id.tv_assess));
		result.findViewById(R.id.tv_assess).performClick();
		UpLoadPictureActivity upload = openStarted(UpLoadPictureActivity.class);
		assertEquals(String.valueOf(order.id), upload.getIntent().getStringExtra("orderId"));
		// The result screen stays open while the upload runs and finishes only when the upload
		// ends.
		assertFalse(result.isFinishing());

		View send = upload.findViewById(R.id.btn_upload);
		// The send button becomes visible only after the upload screen has loaded, so it is not
		// tapped before that.
		Backend.waitFor(() -> send.getVisibility() == View.VISIBLE);
		UpLoadPictureActivityTest.addPhoto(upload, "far.jpg");
		send.performClick();
		Backend.waitFor(upload::isFinishing);
		// A finished upload starts the order detail for the same order id.
		assertEquals(String.valueOf(order.id), started(OrderDetailActivity.class).getStringExtra("orderId"));
		assertTrue(result.isFinishing());
	}

	@Test
	public void manualAssessmentOpensWithTheFormsValues() {
		HouseAssessActivity a = openForm(HouseAssessActivity.class);
		type(a, R.id.cled_money, "100");
		type(a, R.id.cled_loanmonth, "12");
		pickCity(a, 1, 0, 0);
		((Spinner) a.findViewById(R.id.cled_housetype)).setSelection(2);
		// The activity's listener records the spinner position asynchronously; tapping too early
		// would carry the old position.
		Backend.waitFor(() -> a.houseTypePosition == 2);
		// The manual button starts ArtificialAssessActivity carrying the form's current values.
		a.findViewById(R.id.tv_labour).performClick();

		ArtificialAssessActivity manual = openStarted(ArtificialAssessActivity.class);
		Spinner types = manual.findViewById(R.id.cled_housetype);
		// The manual form loads its own house types before its selection can be read.
		Backend.waitFor(() -> types.getAdapter() != null);
		assertEquals("100", text(manual, R.id.cled_money));
		assertEquals("12", text(manual, R.id.cled_loanmonth));
		assertEquals("浙江省 杭州市  西湖区", text(manual, R.id.cled_city));
		// The house type is carried across by position, so position 2 is selected there too.
		assertEquals("别墅", types.getSelectedItem());
		// The certificate number takes 杭州's format.
		assertEquals(View.VISIBLE, manual.findViewById(R.id.rl_main).getVisibility());
		assertEquals(View.GONE, manual.findViewById(R.id.ce_zi2).getVisibility());
		assertEquals("余/杭房权证", text(manual, R.id.tv_realtyNum2));
	}
}
