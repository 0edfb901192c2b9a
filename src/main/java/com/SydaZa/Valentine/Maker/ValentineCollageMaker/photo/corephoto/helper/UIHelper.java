package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper;

import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

import java.util.List;

/**
 * Menu machinery of every editor and camera helper. The menu bar lives in menusLl, and at most one
 * panel (operation grid or list, sliders, colours) lives in operationsLl. All views are built in
 * code. The callbacks do nothing here; subclasses override the ones they need.
 */
public class UIHelper {
	private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
			Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE, 0xFF9C27B0, 0xFFE91E63};
	protected EditorBaseActivityHolder activity;
	protected ViewGroup operationsLl;
	protected ViewGroup menusLl;
	protected List curOps;
	protected int curOpType;
	/**
	 * The highlighted item of the open grid or list; -1 means none.
	 */
	protected int curOpIndex = -1;
	protected boolean enableHalfEffect;
	protected boolean halfEffect;
	/**
	 * Label size of the items, in sp.
	 */
	protected int textSize = 12;
	/**
	 * Padding around the items, in dp.
	 */
	protected int paddingSize = 5;
	/**
	 * The item views of the last grid or list, in curOps order.
	 */
	private ViewGroup opItems;
	private View busyLayer;

	public UIHelper(EditorBaseActivityHolder holder) {
		activity = holder;
	}

	/**
	 * One item: the operation's asset thumbnail (or its own bitmap when it has no path) over its
	 * name. A tap calls onMenuClick or onOperationClick with the item's position.
	 */
	private View createItem(IOperation op, final int position, final boolean isMenu) {
		float density = activity.getResources().getDisplayMetrics().density;
		LinearLayout item = new LinearLayout(activity);
		item.setOrientation(LinearLayout.VERTICAL);
		item.setGravity(Gravity.CENTER);
		int padding = (int) (paddingSize * density);
		item.setPadding(padding, padding, padding, padding);
		ImageView thumb = new ImageView(activity);
		thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		thumb.setImageBitmap(op.getThumbPath() != null ? AppUtils.getInstantce().readAssetBitmap(op.getThumbPath()) : op.getThumb());
		item.addView(thumb, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
		TextView name = new TextView(activity);
		name.setText(op.getName());
		name.setTextSize(textSize);
		name.setTextColor(Color.WHITE);
		item.addView(name);
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isMenu)
					onMenuClick(position);
				else
					onOperationClick(position);
			}
		});
		return item;
	}

	/**
	 * Fills items with one view per entry of curOps and highlights curOpIndex.
	 */
	private void fillOperations(ViewGroup items) {
		for (int i = 0; i < curOps.size(); i++)
			items.addView(createItem((IOperation) curOps.get(i), i, false));
		opItems = items;
		updateSelectedOp(false);
	}

	/**
	 * Puts panel into operationsLl in place of whatever was open there.
	 */
	private void showPanel(View panel) {
		operationsLl.removeAllViews();
		operationsLl.setBackgroundResource(getMenuBgColor());
		operationsLl.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		operationsLl.setVisibility(View.VISIBLE);
	}

	/**
	 * Closes the open panel. Returns true if one was open.
	 */
	public boolean dismissViewModal() {
		return dismissViewModal(null, 0);
	}

	protected boolean dismissViewModal(AnimatorListenerAdapter listener) {
		return dismissViewModal(listener, 0);
	}

	/**
	 * Closes the open panel at once, so the duration is not used, and then runs the listener's
	 * onAnimationEnd (with a null Animator), also when nothing was open. Returns true if a panel was
	 * open.
	 */
	protected boolean dismissViewModal(AnimatorListenerAdapter listener, int duration) {
		boolean wasOpen = operationsLl.getChildCount() > 0;
		operationsLl.removeAllViews();
		operationsLl.setVisibility(View.GONE);
		if (listener != null)
			listener.onAnimationEnd(null);
		return wasOpen;
	}

	/**
	 * Returns the colour resource id that the menu bar and the panels take as background.
	 */
	protected int getMenuBgColor() {
		return android.R.color.transparent;
	}

	/**
	 * Fills menusLl with one item per entry of curOps.
	 */
	protected void showMenuList() {
		menusLl.removeAllViews();
		menusLl.setBackgroundResource(getMenuBgColor());
		for (int i = 0; i < curOps.size(); i++)
			menusLl.addView(createItem((IOperation) curOps.get(i), i, true));
	}

	/**
	 * Shows curOps as a two-row grid that scrolls sideways.
	 */
	protected void showOperationGrid(int opType) {
		curOpType = opType;
		GridLayout grid = new GridLayout(activity);
		grid.setOrientation(GridLayout.VERTICAL);
		grid.setRowCount(2);
		fillOperations(grid);
		HorizontalScrollView scroll = new HorizontalScrollView(activity);
		scroll.addView(grid);
		showPanel(scroll);
	}

	/**
	 * Shows curOps as one row. With enableHalfEffect the row starts with the half-effect switch,
	 * which calls onHalfEffectChange.
	 */
	protected void showOperationList(int opType) {
		curOpType = opType;
		LinearLayout panel = new LinearLayout(activity);
		panel.setGravity(Gravity.CENTER_VERTICAL);
		if (enableHalfEffect) {
			Switch half = new Switch(activity);
			half.setText("Half");
			half.setTextColor(Color.WHITE);
			half.setChecked(halfEffect);
			half.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					onHalfEffectChange(isChecked);
				}
			});
			panel.addView(half);
		}
		LinearLayout row = new LinearLayout(activity);
		fillOperations(row);
		HorizontalScrollView scroll = new HorizontalScrollView(activity);
		scroll.addView(row);
		panel.addView(scroll);
		showPanel(panel);
	}

	/**
	 * One slider per value, each labelled by the matching entry of the string-array arrayRes. The
	 * sliders run from 0 to 1 in steps of 0.01 and report to onProgressChanged.
	 */
	protected void showOperationSb(int opType, int arrayRes, float[] values) {
		curOpType = opType;
		String[] labels = activity.getResources().getStringArray(arrayRes);
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < values.length; i++) {
			LinearLayout row = new LinearLayout(activity);
			row.setGravity(Gravity.CENTER_VERTICAL);
			TextView label = new TextView(activity);
			label.setText(labels[i]);
			label.setTextColor(Color.WHITE);
			row.addView(label);
			SeekBar sb = new SeekBar(activity);
			sb.setMax(100);
			sb.setProgress((int) (values[i] * 100));
			sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					UIHelper.this.onProgressChanged(progress / 100f);
				}

				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			row.addView(sb, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			panel.addView(row);
		}
		showPanel(panel);
	}

	/**
	 * A text-entry dialog; OK passes the text to onTextAdded.
	 */
	protected void showTextDialog(String text) {
		final EditText edit = new EditText(activity);
		edit.setText(text);
		new AlertDialog.Builder(activity).setView(edit)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onTextAdded(edit.getText().toString());
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	protected void showText(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	protected void showColorPickDialog(int color) {
		showColorPickDialog(color, false);
	}

	/**
	 * A row of colour swatches, with transparent first when withAlpha is set; a tap passes the
	 * colour to onColorChanged. The current colour is not marked.
	 */
	protected void showColorPickDialog(int color, boolean withAlpha) {
		LinearLayout row = new LinearLayout(activity);
		int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
		for (int i = withAlpha ? -1 : 0; i < COLORS.length; i++) {
			final int swatchColor = i < 0 ? Color.TRANSPARENT : COLORS[i];
			View swatch = new View(activity);
			swatch.setBackgroundColor(swatchColor);
			swatch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onColorChanged(swatchColor);
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 8, size / 8, size / 8, size / 8);
			row.addView(swatch, lp);
		}
		HorizontalScrollView scroll = new HorizontalScrollView(activity);
		scroll.addView(row);
		showPanel(scroll);
	}

	/**
	 * Shows a progress wheel over the screen. It posts to the UI thread, so the GL thread may call it.
	 */
	protected void showBusyLayer() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (busyLayer == null) {
					busyLayer = new ProgressBar(activity);
					((ViewGroup) activity.findViewById(android.R.id.content)).addView(busyLayer,
							new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
				}
				busyLayer.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Hides the progress wheel; safe from any thread, like showBusyLayer.
	 */
	protected void hideBusyLayer() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (busyLayer != null)
					busyLayer.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Highlights item curOpIndex of the last grid or list. The flag is unused; every caller passes
	 * false.
	 */
	protected void updateSelectedOp(boolean b) {
		if (opItems == null)
			return;
		for (int i = 0; i < opItems.getChildCount(); i++)
			opItems.getChildAt(i).setBackgroundColor(i == curOpIndex ? 0x80FFFFFF : Color.TRANSPARENT);
	}

	protected void onMenuClick(int position) {
	}

	protected void onOperationClick(int position) {
	}

	protected void onProgressChanged(float value) {
	}

	protected void onColorChanged(int color) {
	}

	protected void onTextAdded(String text) {
	}

	protected void onHalfEffectChange(boolean enabled) {
	}
}
