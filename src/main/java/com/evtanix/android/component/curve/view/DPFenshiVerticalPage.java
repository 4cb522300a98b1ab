/*
 * Builds a two-part layout tree in initView and hangs it on the inherited rootGroup. The upper
 * part is a MetalCurveLayer with key 65. It holds an indicator and a MetalCursorLayer, and the
 * cursor carries three scales. The lower part is a CurveSecondaryLayer with key 35. It holds a
 * LineCursorLayer that carries an indicator, a vertical scale and a separator. Sizes come from
 * CurveConstants.PIXEL_VALUES entries and ScreenParams.density, and every layer shares the
 * inherited layoutContext. The constructors only pass through to CurveSurfaceView.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import unnamed.CurveConstants;
import unnamed.CurveIndicator;
import unnamed.CurveSecondaryLayer;
import unnamed.CurveSeparator;
import unnamed.LayoutGroup;
import unnamed.LineCursorLayer;
import unnamed.MetalCursorLayer;
import unnamed.MetalCurveLayer;
import unnamed.ScreenParams;

public class DPFenshiVerticalPage extends CurveSurfaceView {
	public DPFenshiVerticalPage(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		int[] pixIndexs = CurveConstants.PIXEL_VALUES;
		float density = ScreenParams.density;
		// Worked example: at density 2, edgeSpace is (int)16.0 = 16, and each side margin below
		// uses half of it, 8. A density of 0 or less falls back to 10, giving margins of 5. The
		// other density-scaled values below then become 0.
		int edgeSpace = (int)(density > 0 ? (8 * density) : 10);
		// Unscaled base size. It is multiplied by density for the cursor margin and the scale
		// paddings, so density 1.5 gives (int)7.5 = 7.
		int scaleBorder = 5;
		CurveCursor.Mode mode = CurveCursor.Mode.Cursor;

		MetalCurveLayer element = new MetalCurveLayer();
		element.setOrientation(1);
		element.setLayoutContext(layoutContext);
		LayoutGroup.LayoutParams layoutParams = new LayoutGroup.LayoutParams();
		// A fixed key for the upper layer; the lower layer uses 35. DpFenshiOverLayPage takes
		// these keys from static fields instead.
		layoutParams.key = 65;
		layoutParams.width = -1;
		layoutParams.height = -1;
		element.setLayoutParams(layoutParams);
		
		CurveIndicator indicator;

		// Indicator type 4 with a height of 1. Its paddings come from PIXEL_VALUES entries 24 and
		// 25. It becomes a touch listener of element here, but it is added as a child only at the
		// addChild calls further down.
		indicator = new CurveIndicator();
		indicator.setIndicatorType(4);
		layoutParams = new LayoutGroup.LayoutParams();
		layoutParams.width = -1;
		layoutParams.height = 1;
		layoutParams.leftMargin = edgeSpace / 2;
		layoutParams.leftPadding = pixIndexs[24];
		layoutParams.rightPadding = pixIndexs[25];
		indicator.setLayoutParams(layoutParams);
		indicator.setParentElement(element);
		indicator.setTextSize(pixIndexs[4]);
		element.addTouchListener(indicator);

		MetalCursorLayer cursor;

		// The main cursor is built with Cursor mode and cursor type 6. element is both its parent
		// and its element listener. It is element's second touch listener, after the indicator.
		cursor = new MetalCursorLayer(mode, 4, 4);
		layoutParams = new LayoutGroup.LayoutParams();
		layoutParams.height = -1;
		layoutParams.width = -1;
		layoutParams.leftMargin = edgeSpace / 2;
		layoutParams.rightMargin = edgeSpace / 2;
		// Truncated toward zero, so density 1.5 gives a bottom margin of 15.
		layoutParams.bottomMargin = (int) (density * 10);
		cursor.setLayoutParams(layoutParams);
		cursor.setCursorMargin((int) (scaleBorder * density));
		cursor.setCursorTheme(CurveConstants.getCursorTheme(layoutContext));
		cursor.setCursorType(6);
		cursor.setElementListener(element);
		cursor.setParentElement(element);
		element.addTouchListener(cursor);
		// Children are added only after both have been configured, indicator first and cursor
		// second, so element sees them in that order.
		element.addChild(indicator);
		element.addChild(cursor);

		CurveScale scale;
		
		// These three scales are never added to element directly. They reach the layout only
		// through cursor.addElement. This first one has a fixed width of PIXEL_VALUES[0] and
		// left-aligned labels.
		scale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
		layoutParams = new LayoutGroup.LayoutParams();
		layoutParams.width = pixIndexs[0];
		layoutParams.height = -2;
		layoutParams.leftPadding = (int) (scaleBorder * density);
		layoutParams.rightPadding = (int) (scaleBorder * density);
		scale.setLayoutParams(layoutParams);
		scale.setParentElement(element);
		scale.setTextAlign(Paint.Align.LEFT);
		scale.setTextSize(pixIndexs[3]);
		cursor.addElement(scale);
		
		// The second vertical scale sets only paddings, so its width and height stay at the
		// LayoutParams defaults. It draws its text inside, uses right scale alignment and color
		// mode 1.
		scale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
		layoutParams = new LayoutGroup.LayoutParams();
		layoutParams.leftPadding = (int) (scaleBorder * density);
		layoutParams.rightPadding = (int) (scaleBorder * density);
		scale.setLayoutParams(layoutParams);
		scale.setParentElement(element);
		scale.setTextInside(true);
		scale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
		scale.setColorMode(1);
		scale.setTextSize(pixIndexs[3]);
		cursor.addElement(scale);
		
		// The horizontal scale draws no labels and keeps default layout params; its text size is
		// still set.
		scale = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
		layoutParams = new LayoutGroup.LayoutParams();
		scale.setLayoutParams(layoutParams);
		scale.setParentElement(element);
		scale.setDrawLabels(false);
		scale.setTextSize(pixIndexs[3]);
		cursor.addElement(scale);
		
		// layoutContext is passed to the constructor and also set again through setLayoutContext.
		CurveSecondaryLayer lLayer = new CurveSecondaryLayer(layoutContext);
		lLayer.setOrientation(1);
		lLayer.setLayoutContext(layoutContext);
		layoutParams = new LayoutGroup.LayoutParams();
		layoutParams.key = 35;
		layoutParams.width = -1;
		layoutParams.height = -1;
		lLayer.setLayoutParams(layoutParams);

		// volIndicator is a touch listener of lLayer but is never added as its child. It is
		// attached to volCursor as an element instead, further down.
		CurveIndicator volIndicator = new CurveIndicator();
		volIndicator.setIndicatorType(0);
		layoutParams = new LayoutGroup.LayoutParams();
		layoutParams.width = -1;
		layoutParams.height = -2;
		layoutParams.leftMargin = edgeSpace / 2;
		layoutParams.gravity = 3;
		layoutParams.leftPadding = pixIndexs[22];
		layoutParams.rightPadding = pixIndexs[23];
		volIndicator.setLayoutParams(layoutParams);
		volIndicator.setParentElement(lLayer);
		volIndicator.setShowDetail(true);
		volIndicator.setTextSize(pixIndexs[4]);
		lLayer.addTouchListener(volIndicator);

		LineCursorLayer volCursor;

		// Line mode with cursor type 4; the main cursor uses type 6. It shares the same cursor
		// theme source as the main cursor.
		volCursor = new LineCursorLayer(CurveCursor.Mode.Line, 2, 4);
		layoutParams = new LayoutGroup.LayoutParams();
		layoutParams.height = -1;
		layoutParams.width = -1;
		// The top margin scales with density, while the bottom margin is a fixed 5 pixels at every
		// density.
		layoutParams.topMargin = (int) (density * 8);
		layoutParams.bottomMargin = 5;
		layoutParams.leftMargin = edgeSpace / 2;
		layoutParams.rightMargin = edgeSpace / 2;
		volCursor.setCursorType(4);
		volCursor.setCursorTheme(CurveConstants.getCursorTheme(layoutContext));
		volCursor.setLayoutParams(layoutParams);
		volCursor.setParentElement(lLayer);
		volCursor.setElementListener(lLayer);
		lLayer.addChild(volCursor);
		lLayer.addTouchListener(volCursor);
		// Elements are added to volCursor in this order: indicator, then vertical scale, then
		// separator.
		volCursor.addElement(volIndicator);
		
		scale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
		layoutParams = new LayoutGroup.LayoutParams();
		layoutParams = new LayoutGroup.LayoutParams();
		layoutParams.width = pixIndexs[0];
		layoutParams.height = -2;
		scale.setLayoutParams(layoutParams);
		scale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
		scale.setParentElement(lLayer);
		scale.setTextAlign(Paint.Align.RIGHT);
		scale.setTextSize(pixIndexs[3]);
		volCursor.addElement(scale);
		
		// The separator uses default layout params and belongs to lLayer as its parent.
		CurveSeparator separator = new CurveSeparator();
		separator.setParentElement(lLayer);
		layoutParams = new LayoutGroup.LayoutParams();
		separator.setLayoutParams(layoutParams);
		volCursor.addElement(separator);

		// rootGroup is configured last. element is added before lLayer, so the key-65 layer comes
		// first under orientation 1.
		rootGroup.setOrientation(1);
		layoutParams = new LayoutGroup.LayoutParams();
		layoutParams.width = -1;
		layoutParams.height = -1;
		rootGroup.setLayoutParams(layoutParams);
		rootGroup.addChild(element);
		rootGroup.addChild(lLayer);
	}

	public DPFenshiVerticalPage(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public DPFenshiVerticalPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
