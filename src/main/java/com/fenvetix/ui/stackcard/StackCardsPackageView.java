/*
 * Lays out a RelativeLayout's children as a vertical card stack and lets the user scroll, select
 * and reorder them by touch. The last child is the front card: up to stackSize cards are spaced
 * itemPadding apart, the next two sit faded near the top, and any further cards are GONE.
 * dispatchTouchEvent passes every event to handleTouch first. Vertical scrolls go through the
 * GestureDetector to scrollCards, and a far enough pull rotates the front card to index 0 via
 * shiftStack. Taps map a child position to an item index for selectItem. A long press starts a
 * drag that shows a bitmap copy of the card in a WindowManager overlay until the finger lifts. The
 * fields topIndex, scrollOffset, moved, farMoved, dragging and dragIndex carry this state between
 * touch events.
 */
package com.fenvetix.ui.stackcard;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvetix.ui.R;

public class StackCardsPackageView extends RelativeLayout{
    /**
     * Vertical gap in pixels between cards of the visible stack; an XML attribute can override
     * this default.
     */
    private int itemPadding = 150;
    /**
     * Largest number of cards laid out fully; smaller child counts lower it to the child count.
     */
    private int stackSize = 3;
    private int othersPadding = 50;
    /**
     * Distance in pixels a long-pressed card is lifted by animation.
     */
    int upPadding = 80;
    /**
     * Counts how many times the front child has been rotated to index 0, wrapping to 0.
     * animateCards sets it back to 0 each time it runs.
     */
    int topIndex = 0;
    private boolean pendingRefresh;
    private int downRawX,downRawY;
    private Adapter adapter;
    /**
     * The default listener hands the tapped item index to selectItem.
     */
    StackCardsPackageView$OnItemClickListener itemClickListener = new StackCardsPackageView$OnItemClickListener() {
        @Override
        public void onItemClick(int index) {
            StackCardsPackageView.this.selectItem(index);
        }
    };
    private StackCardsPackageView$OnScrolledListener scrollListener;
    private float downY;
    /**
     * Downward scroll accumulated since ACTION_DOWN, never below 0. It is reset on down, on
     * up/cancel and by each shiftStack.
     */
    float scrollOffset = 0;
    float scrollBase = 0;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP/CANCEL. handleTouch runs before children see the
     * up event, so a click posted by that up already sees it false.
     */
    boolean touchActive;
    /**
     * True from a long press until ACTION_UP or ACTION_CANCEL. While it is set, vertical scrolling of the stack is
     * ignored.
     */
    boolean dragging = false;
    private GestureDetector gestureDetector;
    /**
     * Child index of the card being dragged, kept in step with the card as moveCard reorders it.
     */
    int dragIndex = -1;
    /**
     * Set by vertical travel beyond the touch slop since ACTION_DOWN. It suppresses the click that follows a
     * swipe.
     */
    boolean moved = false;
    /**
     * True while vertical travel from the down point exceeds 300 px. scrollCards needs it before
     * shifting the stack.
     */
    private boolean farMoved = false;

    View draggedView;

    public StackCardsPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public StackCardsPackageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Called from both constructors, so the gesture detector, overlay image and window manager
     * exist before any touch or layout uses them. Attribute values absent from XML keep the field
     * defaults.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StackCardsPackageView);
        stackSize = a.getInt(R.styleable.StackCardsPackageView_stack_size, stackSize);
        itemPadding = a.getDimensionPixelOffset(R.styleable.StackCardsPackageView_item_padding, itemPadding);
        othersPadding = a.getDimensionPixelOffset(R.styleable.StackCardsPackageView_others_padding, othersPadding);
        upPadding = a.getDimensionPixelOffset(R.styleable.StackCardsPackageView_up_padding, upPadding);
        a.recycle();
        gestureDetector = new GestureDetector(context, createGestureListener());
        dragImage = new ImageView(getContext());
        // Tag 0 means the overlay is not attached to the window manager and 1 means it is. Every
        // addView/removeView on it checks or updates this tag.
        dragImage.setTag(0);
        dragParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Item index recorded by moveCard and set to -1 after most handled touch events. handleTouch
     * also declares a local of the same name.
     */
    private int dropIndex;
    ImageView dragImage;
    WindowManager.LayoutParams dragParams;
    WindowManager windowManager;

    protected void onLayout(boolean changed, int l, int t, int r, int b){
        super.onLayout(changed, l, t, r, b);
        // Runs after the RelativeLayout pass so the setY calls in layoutCards override its
        // vertical placement.
        layoutCards();
    }

    /**
     * Places every child at its stack slot and installs fresh click and long-click listeners on
     * each layout pass. The listeners capture the child's index and the child count from that
     * pass.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void layoutCards() {
        int childCount = getChildCount();

        for(int i = 0; i < childCount; ++i) {
            final int position = i;
            final View child = getChildAt(i);

            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("BBB", "走起");
                    //点击移动的时候 滑动后点击不执行事件
                    if (moved) {
                        return;
                    }
                    if (StackCardsPackageView.this.itemClickListener != null && touchActive == false) {
                        // Maps a child position to an item index. With 5 children and topIndex 0,
                        // position 4 (the front) gives 0 and position 2 gives 2. With topIndex 3,
                        // position 0 gives 7, which the wrap turns into 7 - 4 = 3.
                        int j = childCount - 1 - position + topIndex;
                        Log.e("index", j + "=" + childCount + "-1-" + position + "+" + topIndex);
                        if (j > childCount - 1) {
                            j = j - (childCount - 1);
                        }
                        StackCardsPackageView.this.itemClickListener.onItemClick(j);
                    }
                }
            });
            child.setOnLongClickListener(new OnLongClickListener() {
                @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
                @Override
                public boolean onLongClick(View v) {
                    // The front card cannot start a drag; returning false leaves the long press
                    // unconsumed.
                    if (position == childCount - 1) {
                        return false;
                    }
                    draggedView = child;
                    child.animate().y(((float) child.getY() - (float) upPadding)).start();

                    dragIndex = position;
                    // Clearing the old cache first makes the bitmap copy show the card as it is
                    // now.
                    child.destroyDrawingCache();
                    child.setDrawingCacheEnabled(true);
                    Bitmap drag = Bitmap.createBitmap(child.getDrawingCache());
                    dragParams.gravity = Gravity.TOP | Gravity.CENTER;
                    dragParams.width = drag.getWidth();
                    dragParams.height = drag.getHeight();
                    dragParams.flags = 408;
                    dragParams.format = -3;
                    dragParams.windowAnimations = 0;
                    // Detaches any overlay left over from an earlier drag, so the same ImageView
                    // is never added to the window manager twice.
                    if ((Integer) dragImage.getTag() == 1) {
                        windowManager.removeView(dragImage);
                        dragImage.setTag(0);
                    }
                    dragImage.setImageBitmap(drag);
                    // The overlay stays invisible until the first drag move sets its alpha to 1.
                    dragImage.setAlpha((float) 0);
                    windowManager.addView(dragImage, dragParams);
                    dragImage.setTag(1);
                    // While this flag is set, onScroll stops scrolling the stack.
                    dragging = true;
                    return true;
                }
            });
            child.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // 1 for the last child (the front card), rising toward the back of the stack.
            int siblingIndex = childCount - i;
            int visibleCount = stackSize;
            if (childCount <= visibleCount) {
                visibleCount = childCount;
            }
            if (siblingIndex <= visibleCount) {
                child.setVisibility(View.VISIBLE);
                child.setAlpha(1);
                // With visibleCount 3, itemPadding 150 and othersPadding 50, the front card goes
                // to y 350, the next to 200 and the third to 50.
                child.setY((visibleCount - siblingIndex) * itemPadding + othersPadding);
            }else if (siblingIndex < visibleCount + 3) {
                child.setVisibility(View.VISIBLE);
                // With visibleCount 3, the card at siblingIndex 4 gets alpha 0.2 + 2/3 and y
                // (int)(2/3 × 50) = 33. At siblingIndex 5 it gets alpha 0.2 + 1/3 and y 16.
                child.setAlpha(0.2F + (float) (visibleCount + 3 - siblingIndex) / ((float) visibleCount + 0F));
                float percent = ((float) (visibleCount + 3) - (float) siblingIndex) / 3F;
                child.setY((int) (percent * (float) othersPadding));
            } else {
                //上滑动露出在下面的得隐藏
                child.setVisibility(View.GONE);
           }
        }
    }

    /**
     * Moves the front card to the back by re-adding it at index 0 and advances topIndex with
     * wraparound. Zeroing scrollOffset means another full itemPadding of pulling is needed before
     * the next shift.
     */
    private void shiftStack() {
        scrollOffset = 0;
        View child = this.getChildAt(this.getChildCount() - 1);
        this.removeView(child);
        this.addView(child, 0);
        if (this.topIndex < this.getChildCount() - 1) {
            ++this.topIndex;
        } else {
            this.topIndex = 0;
        }
        this.pendingRefresh = true;
    }
    /**
     * Rotates the front card to the back index - topIndex times, then animates every card to its
     * slot. If index is behind topIndex, adapter.getCount() - 1 is added to it: with a count of 5,
     * topIndex 3 and index 1, that gives 5, so there are 2 rotations. animateCards leaves topIndex
     * at 0 whatever the branch at the end chose.
     */
    public final void selectItem(int index) {
        if (index == this.topIndex) {
            return;
        }
        if (this.topIndex > index) {
            index += this.adapter.getCount() - 1;
        }
        int count = index - this.topIndex;
        for (index = 0; index < count; ++index) {
            View child = this.getChildAt(this.getChildCount() - 1);
            this.removeView(child);
            this.addView(child, 0);
            if (this.topIndex < this.getChildCount() - 1) {
                ++this.topIndex;
            } else {
                this.topIndex = 0;
            }
        }

        if (this.scrollListener == null || !this.farMoved) {
            this.topIndex = 0;
        }
        animateCards();
    }

    /**
     * Sees every event before the children do; the result of handleTouch is ignored and normal
     * dispatch always follows.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
    /**
     * Tracks down, move and up to update the scroll and drag state, feeds the gesture detector,
     * and moves the drag overlay.
     */
    private boolean handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downY = event.getY();
            this.touchActive = true;
            this.scrollOffset = 0;
            moved = false;
            Log.e("down", "按下");
        }
        // With fewer than two cards there is nothing to scroll or reorder, so the touch ends here.
        if (this.getChildCount() < 2) {
            this.touchActive = false;
            return false;
        } else {
            // Once the detector reports a scroll, the parent is told not to intercept, so the
            // swipe stays with the stack.
            if (this.gestureDetector.onTouchEvent(event)) {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                Log.e("move", "移动");
                float y = event.getY();
                float td = y - this.downY;
                Log.e("movejuli",String.valueOf ( td ));
                // Travel within the platform touch slop still counts as a tap; beyond it, the
                // following click is suppressed.
                if (Math.abs(td) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = false;
                } else {
                    moved = true;
                }
                if (Math.abs(td) > 300) {
                    farMoved = true;
                } else {
                    farMoved = false;
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
               /* Touch released */
                Log.e("up", "抬起或者取消");
                // Cards are animated back only when this view saw the matching ACTION_DOWN.
                if (this.touchActive) {
                    animateCards();
                }
                this.touchActive = false;
                this.scrollOffset = 0;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.e("down1", "按下");
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
                Log.e("move1", "移动");
                new StringBuilder().append(event.getRawX()).append(" ").append(event.getRawY());
                // Centres the overlay vertically on the finger, measured from the top given by the
                // gravity.
                dragParams.y = (int) (event.getRawY() - dragImage.getHeight() / 2);

                dragImage.setAlpha((float) 1);
                windowManager.updateViewLayout(dragImage, dragParams);

                int x = (int) event.getX();
                int y = (int) event.getY();

                // findDropIndex returns either the front slot or dragIndex, so a dragged card can
                // only move to the front.
                int dropIndex = findDropIndex(y);
                if (dropIndex != -1 && dropIndex != this.dragIndex) {
                    moveCard(this.dragIndex, dropIndex);
                    this.dragIndex = dropIndex;
                }
                // Hides the card at the drop slot while the overlay shows its copy.
                View dragView = StackCardsPackageView.this.getChildAt(dropIndex);
                dragView.setAlpha((float) 0);
                return true;
            } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && this.dragging) {
                Log.e("up1", "抬起");
                this.dragging = false;
                //移除拖曳的视图
                if ((Integer) dragImage.getTag() == 1) {
                    windowManager.removeView(dragImage);
                    dragImage.setTag(0);
                }
            } else {
                return true;
            }
            this.dropIndex = -1;
            return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaches the overlay so it does not stay in the window after this view leaves it.
        if ((Integer) dragImage.getTag() == 1) {
            windowManager.removeView(dragImage);
            dragImage.setTag(0);
        }
        this.dragging = false;
        super.onDetachedFromWindow();
    }

    /**
     * Moves the cards by a scroll step, where distance is the GestureDetector distanceY halved and
     * is negative when the finger moves down. A downward pull raises scrollOffset; an upward one
     * takes it below 0, where it is clamped and nothing moves.
     */
    private void scrollCards(float distance) {
        this.scrollOffset -= distance;
        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        } else {
            int childCount = this.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = this.getChildAt(i);
                int siblingIndex = childCount - i;
                int visibleCount = this.stackSize;
                if (childCount > this.stackSize) {
                    visibleCount = this.stackSize;
                } else {
                    visibleCount = childCount;
                }

                // The front card is excluded here, so it stays in place and only fades.
                if (siblingIndex <= visibleCount && siblingIndex > 1) {
                    child.offsetTopAndBottom((int)(-distance));
                } else if (siblingIndex < visibleCount + 3) {
                    // Cards behind the stack move at othersPadding / 3 / itemPadding of the step.
                    // With 50 and 150 that is 1/9, so a step of -9 moves them 1 px and a smaller
                    // step truncates to 0.
                    child.offsetTopAndBottom((int)(-distance / this.itemPadding  * (float)this.othersPadding / 3));
                }

                if (siblingIndex == 1) {
                    // The front card fades as the pull grows: an offset of 80 with itemPadding 150
                    // gives alpha 1 - 75/150 = 0.5.
                    child.setAlpha(1.0F - (this.scrollOffset - 5) / (float)this.itemPadding);
                }
                // After this increment the check below targets the first card behind the visible
                // stack, which brightens from 0.5 as the offset grows.
                ++visibleCount;
                if (siblingIndex == visibleCount) {
                    child.setAlpha((float)0.5 + (this.scrollOffset - 5) / (float)this.itemPadding);
                }
            }

            // Shifts once scrollOffset exceeds itemPadding minus this step, and only while
            // farMoved is set.
            if (this.scrollOffset - (float)this.itemPadding > -distance && this.farMoved) {
                shiftStack();
            }
            invalidate();
        }
    }

    /**
     * Animates every card over 400 ms to the same slots layoutCards uses, with alpha 1 for the
     * visible stack and 0.8 for the two behind it, then resets topIndex.
     */
    private void animateCards() {
        //获得所有的子视图
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int siblingIndex = getChildCount() - i;
            int visibleCount = stackSize;
            if (getChildCount() > stackSize) {
                visibleCount = stackSize;
            } else {
                visibleCount = getChildCount();
            }
            // visibleCount 总共显示出来的
            //siblingIndex 现在位于的
            if (siblingIndex <= visibleCount) {
                child.setVisibility(View.VISIBLE);
                child.animate().alpha(1).y((visibleCount - siblingIndex) * itemPadding + othersPadding)
                        .setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(400).start();
            } else if (siblingIndex < visibleCount + 3) {
                child.setVisibility(View.VISIBLE);
                child.animate().alpha(0.8F).y((float) (visibleCount + 3 - siblingIndex) / 3F * (float) othersPadding)
                        .setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(400).start();
            } else {
                child.setVisibility(View.GONE);
            }
        }
        if (StackCardsPackageView.this.scrollListener != null && this.pendingRefresh && this.farMoved) {
            this.pendingRefresh = false;
        }
        this.topIndex = 0;
    }

    /**
     * Scrolls only when no drag is active and the step is at least as vertical as it is
     * horizontal, passing half of distanceY.
     */
    private GestureDetector.SimpleOnGestureListener createGestureListener() {
        return new GestureDetector.SimpleOnGestureListener() {
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!dragging && !(Math.abs(distanceX) > Math.abs(distanceY))) {
                    scrollCards(distanceY / 2.0F);
                    return true;
                } else {
                    return false;
                }
            }
        };
    }
    /**
     * Moves the child at fromIndex to toIndex and records its item index. With 5 children,
     * topIndex 0 and fromIndex 1, dropIndex becomes 3. Because toIndex is the last slot, the card
     * is re-added at the end after removal and becomes the front card.
     */
    private void moveCard(int fromIndex, int toIndex) {
        int firstIndex = getChildCount() - fromIndex - 1 + topIndex;
        if (firstIndex > getChildCount() - 1) {
            firstIndex -= getChildCount();
        }

        View dragItem = getChildAt(fromIndex);
        removeViewAt(fromIndex);
        addView(dragItem, toIndex);
        dropIndex = firstIndex;
    }
    /**
     * Picks the front slot once the finger is less than 20 px above the front card's centre, or
     * anywhere below it; otherwise the drag index stays. For a card at y 350 with height 200 the
     * centre is 450, so a finger at y 431 selects the front slot.
     */
    private int findDropIndex(int y) {
        int dropIndex;
        View lastChild = this.getChildAt(this.getChildCount() - 1);
        float approxCardCenter = lastChild.getY() + (float)(lastChild.getHeight() / 2);

        if (approxCardCenter - (float)y < 20.0F) {
            dropIndex = this.getChildCount() - 1;
        } else {
            dropIndex = this.dragIndex;
        }
        return dropIndex;
    }

}
