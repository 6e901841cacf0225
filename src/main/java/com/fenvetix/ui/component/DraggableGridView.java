/*
 * Lays out child views in a scrolling grid with overscroll spring-back, long-press drag reordering
 * and animated deletion. onMeasure derives the column count, item size, spacing and left offset.
 * onLayout and getItemOrigin place each child from its index and scrollOffset, and pointToPosition
 * maps touch points back to indices. The grid is its own touch, click and long-click listener: a
 * lift sets dragIndex, moves call reorderItems to animate other children toward shifted slots
 * recorded in itemOrder, and release runs finishDrag to re-add the children in the new order. A
 * ticker posted on the shared handler applies auto-scroll and fling, and a deleted child shrinks
 * before a handler message detaches it.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.fenvetix.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DraggableGridView extends ViewGroup implements Handler.Callback, View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, Animation.AnimationListener, DragGridViewItem.OnDeleteClickListener {
    
	/**
	 * When true, a long press that lifts an item also sets inEditMode, which shows delete icons on
	 * DragGridViewItem children.
	 */
	private boolean editMode = false;//长按进入编辑模式
    /**
     * When false, handleScroll clamps scrolling to the content range; when true, it allows up to
     * half the view height past either end.
     */
    private boolean overreach = true;//允许越界回弹
    /**
     * Zero or below means onMeasure takes the column count from columnWidth or uses the default of
     * 4.
     */
    private int numColumns = -1;
    private int horizontalSpacing = 0;//横向 间隔
    private int verticalSpacing = 0;//纵向 间隔
    private int columnWidth = 0;//列宽
    private int rowHeight = 0;//行高
    private int itemWidth = 0;//每个项目宽度
    int itemHeight = 0;//每个项目 高度
    private int columnCount = 0;//列数
    Handler handler = new Handler(this);//处理延时
    /**
     * -1 when nothing is dragged; otherwise the index of the lifted child, which follows the
     * finger and is drawn last.
     */
    int dragIndex = -1;//点击选中的图标位置
    /**
     * Pixels the content is scrolled up; it is below 0 or above getMaxScroll() only while
     * overscrolling.
     */
    int scrollOffset = 0;//滑动的距离
    private int leftOffset = 0;//左边偏移位置
    /**
     * Set to the last move delta in pixels; the ticker applies and decays it once the finger is
     * up.
     */
    float flingVelocity = 0;//滑动 相对速度
    private int touchX = -1;//点击图标的x坐标
    int touchY = -1;//点击图标的y坐标
    /**
     * Slot chosen by the last reorder in this drag; -1 means no reorder happened, so release puts
     * the item back at its own slot.
     */
    private int hoverIndex = -1;//最后一次移动到的位置
    /**
     * Cleared when a move exceeds 2 pixels or a delete is running, so the click or long click that
     * follows is ignored.
     */
    private boolean clickEnabled = true;//点击 可用，区别长按
    boolean touching = false;//点击
    private boolean inEditMode = false;//处于编辑状态
    private boolean allowRearrange = true;//可重新安排（改变顺序）
    /**
     * Entry i is the slot child i is currently animated to, or -1 when it sits at its own index.
     */
    private ArrayList<Integer> itemOrder = new ArrayList<Integer>();//数据集列表中的位置
    private OnEditModeListener editModeListener;//编辑模式监听
    private OnItemClickListener itemClickListener;//单个图标点击 监听
    private OnTouchListener touchListener;
    private OnClickListener clickListener;
    private int gridWidth = 0;//表格宽度
    private int gridHeight = 0;//表格高度
    /**
     * Set by scroll changes; the ticker relays out only while it is true, and onLayout clears it.
     */
    boolean layoutDirty = false;//已变化
    boolean autoScrolling = false;//自动滚动
    /**
     * Children whose shrink animation is running. While any remain, touches are ignored, and a
     * second delete tap on the same view is dropped.
     */
    private Map<View, Boolean> deletingViews = new HashMap<View,Boolean>();//准备删除的View

    private Runnable scrollRunnable = new DraggableGridView$ScrollTicker(this);

    @Override
    public final void onDeleteClick(View view) {
    	if(touching)
    		return;
    	if (deletingViews.containsKey(view))
    		return;

    	int pos = indexOfChild(view);
    		
    	// If an edit-mode listener is set, it decides whether the child goes. removeView only
    	// starts the shrink, so the child stays attached until handleMessage runs.
    	if (editModeListener == null || editModeListener.onDeleteItem())
    		removeView(view);
   
    }

    
    /**
     * Handles message 100, posted by onAnimationEnd, and detaches the child through
     * super.removeView, bypassing the animated override. The itemOrder entry at the same index
     * goes with it. The view leaves deletingViews even if it was no longer a child, so touches
     * resume once the map is empty.
     */
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {//删除动画播放完毕
        	View view = (View)msg.obj;
        	int pos = indexOfChild(view);
        	if (pos >= 0) {
            	itemOrder.remove(pos);
            	super.removeView(view);
        	}
        	deletingViews.remove(view);
        }
        return false;
    }

    /**
     * Posts the removal as message 100, so the child is detached on a later pass of the message
     * queue rather than inside this callback.
     */
    public void onAnimationEnd(Animation animation) {
    	//将消息放到消息队列
    	if (animation instanceof DraggableGridView$DeleteAnimation) {
    		View view = ((DraggableGridView$DeleteAnimation)animation).getView();
            Message msg = new Message();
            msg.what = 100;
            msg.obj = view;
            handler.sendMessage(msg);
    	}
    	
    }

    public void onAnimationRepeat(Animation animation) {
	}

    public void onAnimationStart(Animation animation) {
	}
	
	/**
	 * Stores the listener instead of registering it with View, because setupListeners makes the
	 * grid its own click listener and onClick forwards to this one.
	 */
	public void setOnClickListener(OnClickListener listener) {
		clickListener = listener;
	}

    /**
     * readAttributes also registers the listeners and posts the ticker, so the grid responds as
     * soon as it is built.
     */
    public DraggableGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Inserts a -1 itemOrder entry at the child's index, or appends one for a negative index,
     * which ViewGroup also treats as the end. DragGridViewItem children report delete taps back to
     * onDeleteClick.
     */
    public void addView(View view, int index, android.view.ViewGroup.LayoutParams params)
    {
        super.addView(view, index, params);
        if(index < 0)
            itemOrder.add(Integer.valueOf(-1));//如果是插到最后，加到列表最后
        else
            itemOrder.add(index, Integer.valueOf(-1));
        if (view instanceof DragGridViewItem) {
        	((DragGridViewItem)view).setOnDeleteClickListener(this);
        }
    }
    
    /**
     * Starts the shrink animation instead of detaching. removeViewAt goes through here too, so
     * every removal is animated.
     */
    public void removeView(View view) {
    	animateRemove(view);
    }
    
    public void removeViewAt(int index) {
    	removeView(getChildAt(index));
    }

    /**
     * Places each child at its index slot, shifted by scrollOffset. The dragged child is skipped
     * because touch moves keep it under the finger. Children displaced by reorderItems keep their
     * index slots here and appear moved only through fill-after animations.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        layoutDirty = false;
        int count = getChildCount();
//当图标不是被点击图标，排列图标位置
        for(int i = 0; i < count; i++)
            if(i != dragIndex)
            {
                Point pos = getItemOrigin(i);
                layoutChild(i, pos.x, pos.y, pos.x + itemWidth, pos.y + itemHeight);
            }
    }

    /**
     * Derives the grid geometry from the attribute fields and the measure spec, then measures
     * every child with itemWidth and itemHeight.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        boolean wrapWidth;
        boolean wrapHeight;
        LayoutParams lp = getLayoutParams();
        if(lp != null)
        {
            wrapHeight = lp.height == -2;
            wrapWidth = lp.width == -2;
        } else//边界情况
        {
            wrapHeight = false;
            wrapWidth = false;
        }
        gridWidth = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
        gridHeight = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
        
//确定横向图标个数
        if(columnWidth <= 0 && numColumns <= 0)//如果列宽和列数 不合法
        {
        	/**确定 列数*/
            columnCount = 4;//默认为4
            // Example: width 400, spacing 10 and the default 4 columns give (400 - 30) / 4 = 92
            // pixels per item.
            itemWidth = (gridWidth - horizontalSpacing * (columnCount - 1)) / columnCount;
        } else
        if(columnWidth > 0 && numColumns <= 0)//如果列宽合法 列数不合法
        {
        	/**确定 列数*/
            itemWidth = columnWidth;
            columnCount = 0;
            // Counts the columns that end inside or exactly at the width. Example: width 400, column
            // 100, spacing 10 gives columns at x = 0, 110 and 220, so 3 columns; x = 330 would end
            // at 430.
            for(int x = 0; x + columnWidth <= gridWidth; x += columnWidth + horizontalSpacing)
                columnCount++;//统计能放的列数
        } else
        if(columnWidth <= 0 && numColumns > 0)//列宽不合法，数量合法
        {
        	/**确定 列宽*/
            columnCount = numColumns;
            itemWidth = (gridWidth - horizontalSpacing * (columnCount - 1)) / columnCount;
        } else
        if(columnWidth >= 0 && numColumns > 0)//都合法
        {
        	/**确定 列数*/
            columnCount = numColumns;
            itemWidth = columnWidth;
            // When the requested columns overflow, the width shrinks to fit. Example: 3 columns of
            // 150 with spacing 10 need 470 in a width of 400, so items become (400 - 20) / 3 =
            // 126.
            if(columnCount * itemWidth + horizontalSpacing * (columnCount - 1) > gridWidth)
                itemWidth = (gridWidth - horizontalSpacing * (columnCount - 1)) / columnCount;
        }
//排版
        if(columnCount <= 0)
            columnCount = 1;
        if(itemWidth < 0)
            itemWidth = 0;
        // Without a row height, items are square.
        if(rowHeight <= 0)//如果行高不合法，自动设置为项目宽
            itemHeight = itemWidth;
        else
        {
            itemHeight = rowHeight;
            if(itemHeight < 0)
                itemHeight = 0;
        }
        
        int spaceNeeded = columnCount * itemWidth + (columnCount - 1) * horizontalSpacing;
        // If the items and spacing still overflow, the spacing is recomputed so the row fills the
        // width exactly. Otherwise the leftover width is split evenly. Example: width 400 with 3
        // columns of 100 and spacing 10 needs 320, giving a left offset of 40.
        if(columnCount > 1 && gridWidth < spaceNeeded)
        {
            horizontalSpacing = (gridWidth - columnCount * itemWidth) / (columnCount - 1);//计算间隔
            leftOffset = 0;
        } else
        {
            leftOffset = (gridWidth - spaceNeeded) / 2;//求左边距
        }
        int rows = (int)Math.ceil((double)getChildCount() / (double)columnCount);
        // Example: 10 children in 4 columns make 3 rows; with items 92 high and spacing 10 that is
        // 3 * 102 - 10 = 296. An empty grid gives -10, hence the clamp below.
        int desiredHeight = rows * (itemHeight + verticalSpacing) - verticalSpacing;//总共需要高度
        
        if(desiredHeight < 0)
            desiredHeight = 0;
        int heightMode = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
        
        // Only when wrapHeight is set does the content height affect the result: it caps the spec
        // height under the at-most mode and replaces it when the mode is 0. Otherwise the spec
        // height stands, and any extra content scrolls.
        if(wrapHeight)//高度为 wrap_content
            if(heightMode == 0x80000000)//at most 最大
            {
                if(desiredHeight < gridHeight)
                    gridHeight = desiredHeight;
            } else
            if(heightMode == 0)//没设置大小
                gridHeight = desiredHeight;
        setMeasuredDimension(gridWidth, gridHeight);//设置界面大小
        // spaceNeeded is reused here as the child count.
        spaceNeeded = getChildCount();
        for(int i = 0; i < spaceNeeded; i++)
            getChildAt(i).measure(android.view.View.MeasureSpec.
            		makeMeasureSpec(itemWidth, 1073741824), android.view.View.MeasureSpec.makeMeasureSpec(itemHeight, 1073741824));

    }

    /**
     * Draws the dragged child last so it appears above the others, with the later children moved
     * one step earlier. Example: with 5 children and dragIndex 1, the drawing order is 0, 2, 3, 4,
     * 1.
     */
    protected int getChildDrawingOrder(int childCount, int current)
    {
        if(dragIndex == -1)//如果没有拖动图标
            return current;
        if(current == childCount - 1)//最后绘制拖动的图标
            return dragIndex;
        if(current >= dragIndex)
            return current + 1;
        else
            return current;
    }

    /**
     * Forwards to the listener set through setOnClickListener unless the gesture scrolled or a
     * delete was running.
     */
    public void onClick(View v)
    {
        if(!clickEnabled)
            return;
        if(clickListener != null)//如果已经设置了点击监听，使用它处理点击
            clickListener.onClick(v);
        int position = getPositionUnderTouch();
        
        if(itemClickListener != null && position != -1)
        	getChildAt(position);
    }
    
    /**
     * Uses the point saved on the last down or move, because a long-click callback carries no
     * coordinates. The item is lifted only if rearranging is allowed, but a valid draggable
     * position still consumes the long click.
     */
    public boolean onLongClick(View v)
    {
        if(!clickEnabled || inEditMode)//点击图标不可用或者 正处于编辑状态
            return false;
        int position = getPositionUnderTouch();
        if(position == -1 || !isDraggable(position))//点击位置不合法或者不可被拖动
            return false;
        if (editMode)//如果长按进入编辑模式
        	enterEditMode();
        if(isAllowRearrange())
        {
            dragIndex = position;
            animatePickUp();
        }
        return true;
    }
    
    /**
     * Returns true while an item is dragged, which keeps View's own touch handling (and so click
     * and long-click detection) from running. Otherwise events also reach that handling.
     */
    public boolean onTouch(View v, MotionEvent event)
    {
        if(touchListener != null && touchListener.onTouch(v, event))//点击监听消耗了事件
            return true;
        // While any child is shrinking, touches are passed on but clicks are disabled.
        if (deletingViews.size() > 0) {
        	clickEnabled = false;
        	return false;
        }
        switch(event.getAction() & 0xff)
        {
        case MotionEvent.ACTION_DOWN:
        		clickEnabled = true;
        		touchX = (int)event.getX();
        		touchY = (int)event.getY();
        		touching = true;
        	
        		// 编辑状态下按下时，直接拾起按下位置的图标
        		if (inEditMode && isAllowRearrange()) {
        			int pos = pointToPosition(touchX, touchY);
        			if (pos >= 0 && isDraggable(pos)) {
        				dragIndex = pos;
        				animatePickUp();
        			}
        		}
        	break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // If the item hovered over a new slot, finishDrag commits the order; otherwise the
            // item is laid back at its own slot. Clearing the animation then drops the pick-up
            // scale and fade.
            if(dragIndex != -1)
            {
            	View view = getChildAt(dragIndex);
                if(hoverIndex != -1)//拖动完成，动画按顺序插入
                    finishDrag();
                else//从大位置 到 复位，没有改变数据列表中的位置
                {
                    Point dest = getItemOrigin(dragIndex);
                    layoutChild(dragIndex, dest.x, dest.y, dest.x + itemWidth, dest.y + itemHeight);
                }
                if(view != null)
                	view.clearAnimation();
                hoverIndex = -1;
                dragIndex = -1;
            }
        	touching = false;//抬手和取消 都关闭触摸
            break;
        case MotionEvent.ACTION_MOVE:
            // Positive when the finger moves up. Example: previous y 300 and current y 280 give
            // delta 20, which raises scrollOffset by 20.
            int delta = touchY - (int)event.getY();
            // When the user is dragging a view, it stays underneath the finger
            if(dragIndex != -1)
            {
                int x = (int)event.getX();
                int y = (int)event.getY();
                // Centers the dragged item on the finger.
                int x1 = x - itemWidth / 2;
                int y1 = y - itemHeight /2;
                layoutChild(dragIndex, x1, y1, x1 + itemWidth, y1 + itemHeight);
                
                int newIndex = findTargetPosition(x, y);
                // Reorders only when the target slot changed, no edge auto-scroll ran in this
                // tick, and the target child can be dragged.
                if(hoverIndex != newIndex && !autoScrolling && newIndex != -1 && isDraggable(newIndex))
                {
                    reorderItems(newIndex);
                    hoverIndex = newIndex;
                }
            } else
            {
                handleScroll(delta);
                // A move of more than 2 pixels counts as a scroll and cancels the pending click.
                if(Math.abs(delta) > 2)
                    clickEnabled = false;
                onLayout(false, getLeft(), getTop(), getRight(), getBottom());
            }
            touchX = (int)event.getX();
            touchY = (int)event.getY();
            // The ticker uses this only after release and only when nothing is dragged.
            flingVelocity = delta;
            break;

        default:
            return dragIndex != -1;
        }
        return dragIndex != -1;
    }

    private void setNumColumns(int cols)
    {
        numColumns = cols;
        requestLayout();
    }

    private void setVerticalSpacing(int spacing)
    {
        verticalSpacing = spacing;
        requestLayout();
    }

    private void setHorizontalSpacing(int spacing)
    {
         horizontalSpacing = spacing;
        requestLayout();
    }

    private void setColumnWidth(int width)
    {
        columnWidth = width;
        requestLayout();
    }

    private void setRowHeight(int height)
    {
        rowHeight = height;
        requestLayout();
    }

    private void setEditMode(boolean longClickEnterEditMode)
    {
        editMode = longClickEnterEditMode;
    }

    private void setOverreach(boolean overreach)
    {
        this.overreach = overreach;
    }

    private boolean isOverreach()
    {
        return overreach;
    }

    private boolean isAllowRearrange()
    {
        return allowRearrange;
    }

    private void setAllowRearrange(boolean longPressReorders)
    {
        allowRearrange = longPressReorders;
    }

    private void enterEditMode()
    {
        inEditMode = true;
        updateChildStates();
    }

    private boolean isEditing()
    {
        return inEditMode;
    }

    private void setupListeners()
    {
        setOnTouchListener(this);//设置 触摸监听
        super.setOnClickListener(this);//设置点击监听
        setOnLongClickListener(this);//设置 长按监听
    }

    /**
     * Maps x to a column. It returns -1 when x is at or left of leftOffset, when the column index
     * reaches columnCount, or when the remainder exceeds itemWidth. Adding one spacing first makes
     * each step itemWidth + spacing. Example: leftOffset 40, items 100, spacing 10 and x 160 give
     * 120 + 10 = 130, column 1 with remainder 20.
     */
    private int getColumnAt(int x)
    {
        x -= leftOffset;//图标与列左边的距离
        if(x <= 0)
            return -1;
        x += horizontalSpacing;
        int colWidth = horizontalSpacing + itemWidth;
        int col = x / colWidth;//第几列
        int rem = x % colWidth;
        if(col >= columnCount)
            return -1;
        if(rem > itemWidth)
            return -1;
        else
            return col;
    }

    /**
     * Same scheme as getColumnAt but for rows. Callers pass y plus scrollOffset, so y is in
     * content coordinates. It returns -1 at or past the last row the children fill.
     */
    private int getRowAt(int y)
    {
        int rows = (int)Math.ceil((double)getChildCount() / (double)columnCount);//总行数
        y += verticalSpacing;
        int rowheight = itemHeight + verticalSpacing;//总行高
        int row = y / rowheight;//第几行
        int rem = y % rowheight;
        if(row >= rows)
            return -1;
        if(rem > itemHeight)
            return -1;
        else
            return row;
    }
    
    /**
     * Picks the slot for the dragged item by probing a quarter item width left and right of the
     * finger. Both probes hitting the same item, or both missing, means no change. Otherwise the
     * right item's slot is used, or the slot after the left item. That slot drops by one when the
     * dragged item comes before it, because its own slot is vacated. Example: dragIndex 0 with the
     * finger between items 2 and 3 gives 3, then 2.
     */
    private int findTargetPosition(int x, int y) {
    	int row = getRowAt(y + scrollOffset);
    	if (row == -1)
    		return -1;
    	
    	int leftPos = pointToPosition(x - itemWidth / 4, y);
    	int rightPos = pointToPosition(x + itemWidth / 4, y);
    	if (leftPos == -1 && rightPos == -1)
			return -1;
    	if (leftPos == rightPos)
    		return -1;
		else {
			int result = rightPos >= 0 ? rightPos : leftPos + 1;

			if (dragIndex < result)
				result--;
			
			return result;
		}
    }

    /**
     * Converts a view-relative point to a child index. It returns -1 for points outside a column
     * or row, or past the last child of a partial last row. Example: with 4 columns, row 2 and
     * column 1 give 9, which is valid only with at least 10 children.
     */
    private int pointToPosition(int x, int y)
    {
        int column = getColumnAt(x);
        int row = getRowAt(y + scrollOffset);
        if(column == -1 || row == -1)
            return -1;
        int position = row * columnCount + column;
        if(position >= getChildCount())
            return -1;
        else
            return position;
    }

    /**
     * Top-left corner of a slot in view coordinates, with the scroll subtracted. Example: 4
     * columns, 92-pixel items, spacings of 10, leftOffset 0 and scroll 50 put position 5 (row 1,
     * column 1) at (102, 52).
     */
    private Point getItemOrigin(int position)
    {
        int col = position % columnCount;//第几列
        int row = position / columnCount;//第几行
        
        int x = col > 0 ? leftOffset + (itemWidth + horizontalSpacing) * col : leftOffset;
        int y = row > 0 ? (itemHeight + verticalSpacing) * row - scrollOffset : -scrollOffset;
//图标左上角坐标
        return new Point(x, y);
    }

    private void animatePickUp()
    {
        View view = getChildAt(dragIndex);
        
        // The center-and-back arithmetic always yields the slot origin, so the lifted item starts
        // where it sat.
        int x = getItemOrigin(dragIndex).x + itemWidth / 2;
        int y = getItemOrigin(dragIndex).y + itemHeight / 2;
        
        int x1 = x - itemWidth / 2;
        int y1 = y - itemHeight /2;
        layoutChild(dragIndex, x1, y1, x1 + itemWidth, y1 + itemHeight);
        
        AnimationSet as = new AnimationSet(true);
        // The pivot is the item's bottom-right corner in its own pixels, so the item grows out
        // from that corner as it scales from two thirds to full size.
        ScaleAnimation sa = new ScaleAnimation(0.667F, 1.0F, 0.667F, 1.0F, itemWidth, itemHeight);
        sa.setDuration(animDuration);
        AlphaAnimation aa = new AlphaAnimation(1.0F, 0.8F);
        aa.setDuration(animDuration);
        as.addAnimation(sa);
        as.addAnimation(aa);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(as);
    }

    /**
     * Animates the other children toward the slots they would hold if the dragged item moved to
     * newPosition, without changing the child list. Children between the old and new positions
     * shift one slot toward the vacated index; all others target their own index. Each animation
     * starts from the slot recorded in itemOrder, relative to the child's laid-out position, so a
     * displaced child continues from where its last animation left it. Example: dragIndex 1 and
     * newPosition 3 send children 2 and 3 to slots 1 and 2.
     */
    private void reorderItems(int newPosition)
    {
        int count = getChildCount();
        for(int i = 0; i < count; i++)
        {
            View view = getChildAt(i);
            if(i != dragIndex)
            {
                int j;
//要当前位置要移动的位置
                if(dragIndex < newPosition && i >= dragIndex + 1 && i <= newPosition)
                    j = i - 1;
                else if(newPosition < dragIndex && i >= newPosition && i < dragIndex)
                    j = i + 1;
                else
                    j = i;
                int oldPosition;
                if(itemOrder.get(i).intValue() == -1)
                    oldPosition = i;
                else
                    oldPosition = itemOrder.get(i).intValue();
                if(oldPosition != j)//记录包含和显示图片位置不同的
                {
                	//根据数组的索引，获取显示物品的坐标位置
                    Point oldLocation = getItemOrigin(oldPosition);
                    Point newLocation = getItemOrigin(j);
                    int left = view.getLeft();
                    int top = view.getTop();
//计算出两个图标的相对位置
                    Point oldOffset = new Point(oldLocation.x - left, oldLocation.y - top);
                    Point newOffset = new Point(newLocation.x - left, newLocation.y - top);
//通过动画效果移动，改变实际显示图标的位置
                    TranslateAnimation ta = new TranslateAnimation(0, oldOffset.x, 0, newOffset.x, 0, oldOffset.y, 0, newOffset.y);
                    ta.setInterpolator(new AccelerateDecelerateInterpolator());
                    ta.setDuration(animDuration);
                    ta.setFillEnabled(true);
                    ta.setFillAfter(true);
                    view.clearAnimation();
                    view.startAnimation(ta);
//更改数组中图标的位置
                    itemOrder.set(i, Integer.valueOf(j));
                }
            }
        }

    }
    
    /**
     * Marks the view as deleting first, so touches and repeat delete taps are blocked until
     * handleMessage clears it.
     */
    private void animateRemove(View view) {
    	deletingViews.put(view, false);
    	DraggableGridView$DeleteAnimation animation = new DraggableGridView$DeleteAnimation(this, view);
    	animation.setAnimationListener(this);
    	view.startAnimation(animation);
    }

    /**
     * Commits the drag by detaching all children, moving the dragged view to hoverIndex by
     * adjacent swaps and re-adding the list in that order. The children then sit at the slots the
     * reorder animations showed. Animations are cleared first, so re-added children draw at their
     * laid-out places. Example: dragIndex 1 and hoverIndex 3 swap (1, 2), then (2, 3).
     */
    private void finishDrag()
    {
        ArrayList<View> children = new ArrayList<View>();
        int count = getChildCount();
        for(int i = 0; i < count; i++)
        {
            getChildAt(i).clearAnimation();
            children.add(getChildAt(i));
        }

        removeAllViews();
        do
        {
            if(dragIndex == hoverIndex)//位置没有变化
                break;
            // A target one past the end moves the dragged view to the end in a single step.
            if(hoverIndex == children.size())
            {
                children.add(children.remove(dragIndex));
                dragIndex = hoverIndex;
            } else
            if(dragIndex < hoverIndex)
            {
                Collections.swap(children, dragIndex, dragIndex + 1);
                dragIndex++;
            } else
            if(dragIndex > hoverIndex)
            {
                Collections.swap(children, dragIndex, dragIndex - 1);
                dragIndex--;
            }
        } while(true);
        count = children.size();
        for(int i = 0; i < count; i++)
        {
            // -1 marks child i as sitting at its own index again.
            itemOrder.set(i, Integer.valueOf(-1));//重置位置
            addView(children.get(i));
        }

        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
    }

    /**
     * Applies a scroll step, then enforces the bounds. Scrolling stops hard at half the view
     * height beyond either end, or exactly at the ends when overreach is off. While a finger drags
     * past an end, movement meets resistance; once released, the excess springs back by a third of
     * itself on each call. The ticker's handleScroll(0) every 25 ms drives that spring-back.
     * Example: -30 goes -20, -14, -10, -7, -5, -4, -3 and then snaps to 0.
     */
    final void handleScroll(int offset)
    {
        int p = getHeight() / 2;//界面中间
        int maxScroll = Math.max(getMaxScroll(), 0);//滑到底部时的位置
        if(!isOverreach())//不允许越界
            p = 0;
        increaseScroll(offset);
        if(scrollOffset < -p)
        {
            setScrollOffset(-p);
            flingVelocity = 0;
        } else
        if(scrollOffset > maxScroll + p)
        {
            setScrollOffset(maxScroll + p);
            flingVelocity = 0;
        } else
        if(scrollOffset < 0)
        {
            if(scrollOffset >= -3)//小于三时，设置为0
            {
                setScrollOffset(0);
                return;
            }
            if(!touching)//没触摸
            {
                decreaseScroll(scrollOffset / 3);//减少滑动
                return;
            }
            // The step was already applied above, so it is undone and reapplied scaled. Example: p
            // 400 and a step of -20 that reaches -100 give f = 0.75, so the offset ends at -95
            // instead of -100.
            float f = 1.0F - (float)(-scrollOffset) / (float)p;//越界越多，跟随手指越少
            
            decreaseScroll(offset);
            increaseScroll((int)((float)offset * f));
        } else
        if(scrollOffset > maxScroll)
        {
            if(scrollOffset <= maxScroll + 3)
            {
                setScrollOffset(maxScroll);
                return;
            }
            if(!touching)
            {
                increaseScroll((maxScroll - scrollOffset) / 3);
                return;
            }
            float f = (float)(scrollOffset - maxScroll) / (float)p;
            f = 1.0F - f;
            decreaseScroll(offset);
            increaseScroll((int)((float)offset * f));
        }
    }

    /**
     * Content height minus view height. Example: 3 rows of 92 with spacing 10 in a view 250 high
     * give 296 - 250 = 46. It is negative when the content fits, which handleScroll raises to 0.
     */
    final int getMaxScroll()
    {
        int rows = (int)(Math.ceil((double)getChildCount() / (double)columnCount));
        return rows * itemHeight + (rows - 1) * verticalSpacing - getHeight();//全部图标的高度-界面高度=能滑动的距离
    }

   
    private int getPositionUnderTouch()
    {
        return pointToPosition(touchX, touchY);
    }

    /**
     * Removes any pending tick before posting, so attaching never starts a second ticker loop
     * alongside the one readAttributes posted. The first tick runs half a second later.
     */
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        handler.removeCallbacks(scrollRunnable);
        handler.postAtTime(scrollRunnable, SystemClock.uptimeMillis() + 500L);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Registers the grid as its own listener and starts the ticker even without attributes. With
     * attributes, an unset numColumns reads as -1, so the columns then come from columnWidth or
     * the default of 4.
     */
    private void readAttributes(AttributeSet attrs)
    {
        setupListeners();
        handler.removeCallbacks(scrollRunnable);
        handler.postAtTime(scrollRunnable, SystemClock.uptimeMillis() + 500L);
        // getChildDrawingOrder is consulted only while this is enabled.
        setChildrenDrawingOrderEnabled(true);//可改变box排列顺序
        if(attrs == null)
            return;
        setNumColumns(1);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DraggableGridView);
        setHorizontalSpacing((int)ta.getDimension(R.styleable.DraggableGridView_horizontalSpacing, 0.0F));
        setVerticalSpacing((int)ta.getDimension(R.styleable.DraggableGridView_verticalSpacing, 0.0F));
        setNumColumns(ta.getInt(R.styleable.DraggableGridView_numColumns, -1));
        setColumnWidth((int)ta.getDimension(R.styleable.DraggableGridView_columnWidth, 0.0F));
        setRowHeight((int)ta.getDimension(R.styleable.DraggableGridView_rowHeight, 0.0F));
        setEditMode(ta.getBoolean(R.styleable.DraggableGridView_isLongClickEditMode, false));
        setAllowRearrange(ta.getBoolean(R.styleable.DraggableGridView_isAllowRearrange, true));
        setOverreach(ta.getBoolean(R.styleable.DraggableGridView_isOverreach, true));
        ta.recycle();
    }

    /**
     * Lays out a child only if its new or current bounds overlap the grid, so children that stay
     * offscreen keep their old positions until they scroll near. Each placed DragGridViewItem has
     * its delete icon shown or hidden to match edit mode.
     */
    private void layoutChild(int elementOffset, int l, int t, int r, int b)
    {
        View view = getChildAt(elementOffset);//根据位置获取子View
        if(view == null)
            return;
        if(isInBounds(l, t, r, b) || isInBounds(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()))
        {
            view.layout(l, t, r, b);
            if(view instanceof DragGridViewItem)
            {
                if(isEditing())
                    ((DragGridViewItem)view).showDeleteIcon();
                else
                    ((DragGridViewItem)view).hideDeleteIcon();
            }
        }
    }

    /**
     * True when the rectangle touches the grid's measured area, edges included. Example: with a
     * height of 800, a child spanning 790 to 882 counts, and one starting at 801 does not.
     */
    private boolean isInBounds(int l, int t, int r, int b)
    {
        int w = gridWidth;
        int h = gridHeight;
        if(l > w)
            return false;
        if(r < 0)
            return false;
        if(t > h)
            return false;
        return b >= 0;
    }

    private void setScrollOffset(int offset)
    {
        scrollOffset = offset;
        layoutDirty = true;
    }

    /**
     * A zero step leaves layoutDirty untouched, so the ticker's handleScroll(0) alone causes no
     * relayout.
     */
    final void increaseScroll(int amount)
    {
        scrollOffset += amount;
        if(amount != 0)
            layoutDirty = true;
    }

    final void decreaseScroll(int amount)
    {
        scrollOffset -= amount;
        if(amount != 0)
            layoutDirty = true;
    }

    /**
     * Only DragGridViewItem children can refuse dragging; plain views and indexes without a child
     * count as draggable.
     */
    private boolean isDraggable(int position)
    {
        View view = getChildAt(position);
        return view == null || !(view instanceof DragGridViewItem) || ((DragGridViewItem)view).getAllowDrag();
    }

    /**
     * Refreshes delete icons on on-screen DragGridViewItem children when edit mode changes;
     * offscreen ones are updated by layoutChild as they come into view.
     */
    private void updateChildStates()
    {
        int childcount = getChildCount();
        for(int i = 0; i < childcount; i++)
        {
            View v = getChildAt(i);
            if(isInBounds(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()) && (v instanceof DragGridViewItem))
            {
                if(isEditing())
                    ((DragGridViewItem)v).showDeleteIcon();
                else
                    ((DragGridViewItem)v).hideDeleteIcon();
            }
        }
    }
    
	/**
	 * Duration in ms shared by the pick-up and reorder animations.
	 */
	private static int animDuration = 200;

    /**
     * Asked before a delete-icon tap removes a child; returning false keeps it.
     */
    public interface OnEditModeListener {
        boolean onDeleteItem();
    }

    /**
     * Type of the item-click field; the grid reports no clicks through it yet.
     */
    public interface OnItemClickListener {
    }
}
