/*
 * Runs every 25 ms on the grid's handler to drive scrolling. While an item is dragged near the top
 * or bottom edge it scrolls 20 pixels per tick; otherwise, after release, it keeps applying a
 * decaying fling velocity. Each tick then lets the grid clamp or spring back overscroll, and
 * relays out only when something moved.
 */
package com.fenvetix.ui.component;

final class DraggableGridView$ScrollTicker implements Runnable
{
    final DraggableGridView  grid;
    
    DraggableGridView$ScrollTicker(DraggableGridView gridview)
    {
        super();
        grid = gridview;
    }

    /**
     * 拖动时靠近上下边缘自动滚动，否则按惯性继续滑动。
     */
    public void run()
    {	
    	// Cleared each tick, so the grid blocks drag reordering only while an edge scroll ran in
    	// this tick.
    	grid.autoScrolling = false;
        if(grid.dragIndex != -1)
        {
        	if(grid.touchY < grid.itemHeight / 2 && grid.scrollOffset > 0)
        	{
        		grid.decreaseScroll(20);//下移20
        		grid.autoScrolling = true;
        	} else if(grid.touchY > grid.getBottom() - grid.getTop() - grid.itemHeight / 2 && grid.scrollOffset < grid.getMaxScroll())
        	{
        		grid.increaseScroll(20);//上移20
        		grid.autoScrolling = true;
        	}
        } else
        if(grid.flingVelocity != 0.0F && !grid.touching)
        {
        	grid.increaseScroll((int)grid.flingVelocity);
        	grid.flingVelocity *= 0.9D;
        	// Example: a velocity of 10 stays at or above 0.25 for 35 decays and is zeroed on the
        	// 36th, which is about 0.9 s of drift.
        	if(Math.abs(grid.flingVelocity) < 0.25D)
        		grid.flingVelocity = 0.0F;
        	grid.layoutDirty = true;
        }
            
        grid.handleScroll(0);
        if(grid.layoutDirty)
            grid.onLayout(false, grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        
        // Re-posting itself keeps the loop alive until the grid removes the callback.
        grid.handler.postDelayed(this, 25L);//25毫秒，通过延时发送消息，
    }
}
