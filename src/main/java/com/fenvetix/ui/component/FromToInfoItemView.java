/*
 * An IconItemView row that inflates l_tick_info_item into the container returned by the superclass
 * initViews. It then looks up three text lines on the left, a centre image and three text lines on
 * the right. initViews is final, so this layout is the last one added through that hook.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.ui.R;

/**
 * 从用户到用户信息显示项
 *
 */
public class FromToInfoItemView extends IconItemView {
	

	/**
	 * Set only by initViews; they stay null until initViews has run with a non-null container.
	 */
	private TextView leftFirstLine;
	private TextView leftSecondLine;
	private TextView leftThirdLine;
	private ImageView centerImage;
	private TextView rightFirstLine;
	private TextView rightSecondLine;
	private TextView rightThirdLine;


	public FromToInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 在父视图中加载左右各三行文本及中间图片
	 */
	@Override
	final protected ViewGroup initViews(ViewGroup container) {
		// A null result from the superclass means there is no slot to inflate into, and the null
		// is passed on.
		ViewGroup parent = super.initViews(container);
		if (parent == null)return null;
		LayoutInflater.from(getContext()).inflate(R.layout.l_tick_info_item, parent);
		// The lookups search this whole row, including the parent class layout, so these ids must
		// not clash with ids in l_rowitemview.
		leftFirstLine = (TextView)this.findViewById(R.id.left_first_line_text);
		leftSecondLine = (TextView)this.findViewById(R.id.left_second_line_text);
		leftThirdLine = (TextView)this.findViewById(R.id.left_third_line_text);
		centerImage = (ImageView) this.findViewById(R.id.center_imageview);
		rightFirstLine = (TextView)this.findViewById(R.id.right_first_line_text);
		rightSecondLine = (TextView)this.findViewById(R.id.right_second_line_text);
		rightThirdLine = (TextView)this.findViewById(R.id.right_third_line_text);
		return parent;
	}

}
