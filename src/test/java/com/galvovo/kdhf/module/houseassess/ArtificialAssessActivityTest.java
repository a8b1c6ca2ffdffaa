/*
 * Tests the manual assessment form ArtificialAssessActivity, reusing HouseAssessActivityTest's
 * helpers to open the form, pick a city, submit and check refusals step by step. The
 * certificate-number fields change layout with the picked city. submitted reads back the house_num
 * the server stored, to check how the form composed the pieces. Each submit appends an order on
 * the server and lastOrder takes the newest one, so one test can submit several times in a row and
 * check each result.
 */
package com.galvovo.kdhf.module.houseassess;

import static com.galvovo.kdhf.module.houseassess.HouseAssessActivityTest.lastOrder;
import static com.galvovo.kdhf.module.houseassess.HouseAssessActivityTest.openForm;
import static com.galvovo.kdhf.module.houseassess.HouseAssessActivityTest.pickCity;
import static com.galvovo.kdhf.module.houseassess.HouseAssessActivityTest.refusedInTurn;
import static com.galvovo.kdhf.module.houseassess.HouseAssessActivityTest.retriedAfterServerDown;
import static com.galvovo.kdhf.module.houseassess.HouseAssessActivityTest.submit;
import static com.galvovo.kdhf.module.houseassess.HouseAssessActivityTest.typing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;
import com.galvovo.kdhf.uploadFiles.UpLoadPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class ArtificialAssessActivityTest extends Screens {

	/**
	 * Answers the view's visibility constant, for comparison with View.VISIBLE, GONE or INVISIBLE.
	 */
	static int shown(ArtificialAssessActivity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/** Submits the form and answers the certificate number the server now holds for the user. */
	static String submitted(ArtificialAssessActivity a, Server.User user) {
		submit(a);
		Server.Order order = lastOrder(user);
		// Order type 2 is what this form sends, unlike the automatic form's type 1.
		assertEquals(2, order.type);
		// The new order's id must reach the upload screen as the string extra "orderId".
		assertEquals(String.valueOf(order.id), started(UpLoadPictureActivity.class).getStringExtra("orderId"));
		return order.fields.get("house_num");
	}

	@Test
	public void opensEmptyAndRetriesWhenTheServerWasDown() {
		ArtificialAssessActivity a = retriedAfterServerDown(ArtificialAssessActivity.class);
		// After the retry, the spinner's default is its first house type and the money and term
		// fields are still empty.
		assertEquals("普通住宅", ((Spinner) a.findViewById(R.id.cled_housetype)).getSelectedItem());
		assertEquals("", text(a, R.id.cled_money));
		assertEquals("", text(a, R.id.cled_loanmonth));
	}

	@Test
	public void certificateNumberTakesThePickedCitysFormat() {
		Server.User user = Backend.login();
		ArtificialAssessActivity a = openForm(ArtificialAssessActivity.class);
		type(a, R.id.cled_money, "80");
		type(a, R.id.cled_loanmonth, "24");

		// The first province shows the three-part number with its middle field, and the pieces
		// typed into the three fields are joined into one certificate string.
		pickCity(a, 0, 0, 0);
		assertEquals(View.VISIBLE, shown(a, R.id.rl_main));
		assertEquals(View.GONE, shown(a, R.id.ce_main));
		assertEquals(View.VISIBLE, shown(a, R.id.ce_zi2));
		type(a, R.id.ce_zi, "2016");
		type(a, R.id.ce_zi2, "浦东");
		type(a, R.id.ce_zi3, "001234");
		assertEquals("沪房地2016字（浦东）第001234号", submitted(a, user));

		// The second province hides the middle field and makes one label invisible; the first
		// field is emptied when the city changes.
		pickCity(a, 1, 0, 0);
		assertEquals(View.GONE, shown(a, R.id.ce_zi2));
		assertEquals(View.INVISIBLE, shown(a, R.id.tv_realtyNum4));
		assertEquals("", text(a, R.id.ce_zi));
		type(a, R.id.ce_zi, "2016");
		type(a, R.id.ce_zi3, "5678");
		assertEquals("余/杭房权证2016字第5678号", submitted(a, user));

		// Only the last field is typed here; the first field's value from the previous pick still
		// appears inside the composed number.
		pickCity(a, 2, 0, 0);
		assertEquals(View.GONE, shown(a, R.id.ce_zi2));
		type(a, R.id.ce_zi3, "0001");
		assertEquals("粤（2016）深圳市不动产权第0001号", submitted(a, user));

		// For this city the three-part layout gives way to a single free-text field, which is
		// submitted exactly as typed.
		pickCity(a, 1, 1, 0);
		assertEquals(View.GONE, shown(a, R.id.rl_main));
		assertEquals(View.VISIBLE, shown(a, R.id.ce_main));
		type(a, R.id.ce_main, "甬房权证123");
		assertEquals("甬房权证123", submitted(a, user));
	}

	@Test
	public void eachMissingFieldIsRefusedThenTheOrderGoesToTheUploadAndTheResultFollows() {
		Server.User user = Backend.login();
		ArtificialAssessActivity a = openForm(ArtificialAssessActivity.class);
		// The step order follows the order in which the form checks its fields: each submit is
		// refused with the toast for the first field still missing, and then that step fills the
		// field.
		refusedInTurn(a, new Object[][] {{"请输入借款金额", typing(a, R.id.cled_money, "80")},
				{"请输入借款期限", typing(a, R.id.cled_loanmonth, "24")},
				{"请选择城市区域", (Runnable) () -> pickCity(a, 3, 0, 0)},
				{"请输入房产证号", typing(a, R.id.ce_main, "京房权证1")}});
		((Spinner) a.findViewById(R.id.cled_housetype)).setSelection(1);
		// The selection reaches the activity through its listener, so the test waits until
		// position 1 has been recorded as type id 2 before it submits.
		Backend.waitFor(() -> a.houseTypeId == 2);
		submit(a);
		Server.Order order = lastOrder(user);
		assertEquals("京房权证1", order.fields.get("house_num"));
		assertEquals("公寓", order.fields.get("house_type"));
		UpLoadPictureActivity upload = openStarted(UpLoadPictureActivity.class);
		assertEquals(String.valueOf(order.id), upload.getIntent().getStringExtra("orderId"));
		// The form stays open while the upload screen runs.
		assertFalse(a.isFinishing());

		// Back from the upload screen leads on to the result.
		Dialog loading = ShadowDialog.getLatestDialog();
		// The latest dialog is the upload screen's loading dialog; backing out before it closes
		// would interrupt the upload screen's load.
		Backend.waitFor(() -> !loading.isShowing());
		upload.onBackPressed();
		// Leaving the upload screen finishes the form and starts the result screen, which shows
		// the pending text for a manual order.
		assertTrue(a.isFinishing());
		AssessResultActivity result = openStarted(AssessResultActivity.class);
		assertEquals("待评估", text(result, R.id.tv_money));
		assertEquals("人工评估已提交", text(result, R.id.tv_msg));
	}
}
