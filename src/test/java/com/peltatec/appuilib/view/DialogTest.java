/*
 * Robolectric tests for the item selector, the colour picker and the recommended-apps dialog. Each
 * test shows a dialog on a freshly set-up Activity and clicks or touches its views by resource id.
 * It then checks what reached the shared results list, through the record callback or a listener
 * lambda, and whether the dialog is still showing.
 */
package com.peltatec.appuilib.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltatec.appuilib.DrawableResources;
import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.data.AppInfo;
import com.peltatec.appuilib.util.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private final List<Object> results = new ArrayList<Object>();

	/**
	 * Appends every reported value to results, so a test can check the order of reports across
	 * several dialogs.
	 */
	private final ResultCallback<Object, Void> record = new ResultCallback<Object, Void>() {
		@Override
		public Void onResult(Object data) {
			results.add(data);
			return null;
		}
	};

	/**
	 * Reads which drawable resource the ImageView's drawable was created from, so selection marks
	 * can be compared with resource ids.
	 */
	private static int resourceOf(Dialog dialog, int imageId) {
		return shadowOf(((ImageView) dialog.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Builds and shows a two-item dialog with the given zero-based index marked as selected,
	 * reporting to record.
	 */
	private ItemSelectDialog itemDialog(int index) {
		ItemSelectDialog dialog = new ItemSelectDialog(activity);
		dialog.setItems("Time Format", new String[] {"12-Hour", "24-Hour"}, index);
		dialog.setListener(record);
		dialog.show();
		return dialog;
	}

	@Test
	public void itemSelectMarksTheIndexAndReportsTheTappedItem() {
		ItemSelectDialog dialog = itemDialog(1);
		assertEquals(DrawableResources.dialog_item_unselected, resourceOf(dialog, IdResources.item1_select_tag));
		assertEquals(DrawableResources.dialog_item_selected, resourceOf(dialog, IdResources.item2_select_tag));
		assertEquals("24-Hour", ((TextView) dialog.findViewById(IdResources.item2_txt)).getText().toString());
		// A click on the inner content layout must not close the dialog; the tap on the item2 row
		// below does.
		dialog.findViewById(IdResources.view_layout).performClick();
		assertTrue(dialog.isShowing());
		dialog.findViewById(IdResources.item2).performClick();
		assertFalse(dialog.isShowing());

		// Together with the item2 tap, results must read 1 then 0, because rows report their
		// zero-based index. The cancel button and the outer dialog_layout report nothing.
		itemDialog(1).findViewById(IdResources.item1).performClick();
		itemDialog(0).findViewById(IdResources.dialog_btn_cancel).performClick();
		itemDialog(0).findViewById(IdResources.dialog_layout).performClick();
		assertEquals(Arrays.asList((Object) 1, 0), results);
	}

	@Test
	public void colorPickerReportsThePickedColourOnOk() {
		ColorPickerDialog dialog = new ColorPickerDialog(activity, 0xff3366cc);
		dialog.setListener(color -> results.add(color));
		dialog.show();
		// Runs posted main-looper work so the dialog's views are laid out and sized before the
		// panels and picker are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ColorPickerPanelView newPanel = (ColorPickerPanelView) dialog.findViewById(IdResources.new_color_panel);
		assertEquals(0xff3366cc, ((ColorPickerPanelView) dialog.findViewById(IdResources.old_color_panel)).getColor());
		assertEquals(0xff3366cc, newPanel.getColor());

		ColorPickerView picker = (ColorPickerView) dialog.findViewById(IdResources.color_picker_view);
		// Touches two pixels inside the bottom-left corner of the drawn area, past the drawing
		// offset. The move to the full height keeps the point on the bottom edge, which must give
		// opaque black 0xff000000.
		float left = picker.getDrawingOffset() + 2;
		float bottom = picker.getHeight() - picker.getDrawingOffset() - 2;
		picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left, bottom, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, left, picker.getHeight(), 0));
		assertEquals(0xff000000, newPanel.getColor());
		// Only OK delivers the new colour, so results then holds exactly that one value.
		dialog.findViewById(IdResources.btn_ok).performClick();
		assertEquals(Collections.singletonList((Object) 0xff000000), results);

		ColorPickerDialog other = new ColorPickerDialog(activity, 0xff3366cc);
		other.setListener(color -> results.add(color));
		other.show();
		// Tapping the outer layout dismisses this dialog without reporting, so results stays at
		// one entry.
		other.findViewById(IdResources.dialog_layout).performClick();
		assertFalse(other.isShowing());
		assertEquals(1, results.size());
	}

	@Test
	public void recommendedAppsAreListedAndEachButtonReportsItsCode() {
		AppInfo app = new AppInfo();
		app.packageName = "com.example.one";
		app.name = "One";
		app.description = "The first app";
		app.iconName = "promotion_icon_app_lock";
		List<Object> items = new ArrayList<Object>();
		// Each button gets a fresh dialog. Results must end as 0, 1, 2, so cancel, exit and more
		// report those codes in this order.
		int[] buttons = {IdResources.btn_cancel, IdResources.btn_exit, IdResources.btn_more};
		for (int button : buttons) {
			RecommendAppDialog dialog = new RecommendAppDialog(activity);
			// The app list feeds the rows; the lambda gets tapped items and record gets button
			// codes.
			dialog.updateApps(Collections.singletonList(app), data -> items.add(data), record);
			dialog.show();
			ListView list = (ListView) dialog.findViewById(IdResources.app_listview);
			View row = list.getAdapter().getView(0, null, list);
			// The icon is looked up by its drawable name from iconName, not by a fixed id.
			assertEquals(activity.getResources().getIdentifier("promotion_icon_app_lock", "drawable",
					activity.getPackageName()), shadowOf(((ImageView) row.findViewById(IdResources.app_icon)).getDrawable())
					.getCreatedFromResId());
			assertEquals("One", ((TextView) row.findViewById(IdResources.app_name)).getText().toString());
			assertEquals("The first app", ((TextView) row.findViewById(IdResources.app_description)).getText().toString());
			// The row tap reports the AppInfo itself, once per loop, which gives three identical
			// entries.
			list.performItemClick(row, 0, 0);
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
		}
		assertEquals(Arrays.asList((Object) app, app, app), items);
		assertEquals(Arrays.asList((Object) 0, 1, 2), results);
	}
}
