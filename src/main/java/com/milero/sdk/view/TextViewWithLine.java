/*
 * Compound view that inflates a shared layout holding a text view and a line view, then styles
 * both from XML attributes or from chained setters. Construction runs init first to find the two
 * children and parseAttr second to apply the attributes, because styling needs both children to
 * exist. Text color is applied to the text and to the line's background together, both in
 * parseAttr and in setTextColor. Line height and the line's top margin go straight into the line's
 * LinearLayout params, and a zero value for either means leave it unchanged.
 */
package com.milero.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.SystemUtils;

public class TextViewWithLine extends FrameLayout {

    private TextView    contentView;
    private View        lineView;

    public TextViewWithLine(Context context) {
        this(context, null);
    }

    public TextViewWithLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before parseAttr, since parseAttr writes into contentView and lineView,
        // which stay null until init has found them.
        init();
        parseAttr(context, attrs);
    }

    private int getAttrId(String name) {
        return ResourceUtil.getAttr(getContext(), name);
    }

    private int[] getAttrsId(String... attr) {
        int[] ids = new int[attr.length];
        for (int i = 0; i < attr.length; i++) {
            ids[i] = ResourceUtil.getAttr(getContext(), attr[i]);
        }
        return ids;
    }

    private void init() {
        // Inflating with a null root drops the root's own XML layout params; addView then gives it
        // FrameLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "ppa_text_view"), null);
        contentView = view.findViewById(ResourceUtil.getId(getContext(), "tv_content"));
        lineView = view.findViewById(ResourceUtil.getId(getContext(), "v_line"));
        addView(view);
    }

    private void parseAttr(Context context, AttributeSet attrs) {
        int[] textAttrId = getAttrsId("text");
        int[] textColorAttrId = getAttrsId("textColor");
        int[] textSizeAttrId = getAttrsId("textSize");
        int[] lineSizeAttrId = getAttrsId("lineSize");
        int[] linePaddingTopAttrId = getAttrsId("linePaddingTop");

        int textResId = ResourceUtil.getStyleable(context, "TextViewWithLine_text");
        int textColorResId = ResourceUtil.getStyleable(context, "TextViewWithLine_textColor");
        int textSizeResId = ResourceUtil.getStyleable(context, "TextViewWithLine_textSize");
        int lineSizeResId = ResourceUtil.getStyleable(context, "TextViewWithLine_lineSize");
        int linePaddingTopResId = ResourceUtil.getStyleable(context, "TextViewWithLine_linePaddingTop");

        // Each attribute is resolved through its own one-entry TypedArray and read at the index
        // that ResourceUtil.getStyleable looks up by name, with 0 as the default. All five arrays
        // are recycled once their values are copied out.
        TypedArray ta_text = context.obtainStyledAttributes(attrs, textAttrId);
        TypedArray ta_textColor = context.obtainStyledAttributes(attrs, textColorAttrId);
        TypedArray ta_textSize = context.obtainStyledAttributes(attrs, textSizeAttrId);
        TypedArray ta_lineSize = context.obtainStyledAttributes(attrs, lineSizeAttrId);
        TypedArray ta_linePaddingTop = context.obtainStyledAttributes(attrs, linePaddingTopAttrId);

        String text = ta_text.getString(textResId);
        int textColor = ta_textColor.getColor(textColorResId, 0);
        int textSize = ta_textSize.getDimensionPixelOffset(textSizeResId, 0);
        int lineSize = ta_lineSize.getDimensionPixelOffset(lineSizeResId, 0);
        int linePaddingTop = ta_linePaddingTop.getDimensionPixelOffset(linePaddingTopResId, 0);

        ta_textColor.recycle();
        ta_text.recycle();
        ta_textSize.recycle();
        ta_lineSize.recycle();
        ta_linePaddingTop.recycle();

        // Zero doubles as "not set": a size of 0 or a color of 0 (fully transparent) leaves the
        // inflated defaults in place, so an explicit transparent color is ignored.
        // TextView.setTextSize(float) takes scaled pixels, so the pixel value read above is
        // converted first.
        if (textSize != 0) {
            contentView.setTextSize(SystemUtils.px2dp(context, textSize));
        }
        if (textColor != 0) {
            contentView.setTextColor(textColor);
            lineView.setBackgroundColor(textColor);
        }
        contentView.setText(text);
        setLine(lineSize, linePaddingTop);
    }

    private void setLine(int lineSize, int linePaddingTop) {
        if (lineSize == 0 && linePaddingTop == 0) {
            return;
        }
        // The cast holds only while v_line's parent in the inflated layout is a LinearLayout; any
        // other parent type would throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lineView.getLayoutParams();
        if (lineSize != 0) {
            // Both values are already px, as layout params take them.
            params.height = lineSize;
        }
        if (linePaddingTop != 0) {
            params.topMargin = linePaddingTop;
        }
        // Setting the params again makes the line request a new layout with the edited height and
        // margin.
        lineView.setLayoutParams(params);
    }

    /**
     * Sets only the height, in pixels. Passing 0 for the margin leaves the existing top margin
     * alone, and a height of 0 changes nothing because setLine returns early.
     */
    public TextViewWithLine setLineHeight(int lineHeight) {
        setLine(lineHeight, 0);
        return this;
    }

    public TextViewWithLine setLinePaddingTop(int linePaddingTop) {
        setLine(0, linePaddingTop);
        return this;
    }

    private void test(Context context, AttributeSet attrs) {

    }

    public TextViewWithLine setText(String text) {
        contentView.setText(text);
        return this;
    }

    /**
     * Colors the line as well, as the XML path does, so text and line keep the same color.
     */
    public TextViewWithLine setTextColor(int color) {
        contentView.setTextColor(color);
        lineView.setBackgroundColor(color);
        return this;
    }
}
