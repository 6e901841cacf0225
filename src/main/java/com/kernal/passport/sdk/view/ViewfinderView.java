/*
 * Draws a camera viewfinder overlay: a guide rectangle sized by document type and screen
 * orientation, with corner marks, a dimmed surround and optional edge highlights. In one style it
 * instead draws a quadrilateral from the latest Frame and veils the area outside it. Static
 * setters for camera mode and document type, and the static cornerColor, configure every instance
 * at once; onDraw reads them on each pass, so they should be set before drawing. updateFrame
 * stores a new Frame, updates the hint TextView and schedules a redraw 50 ms later. onDraw then
 * picks the orientation, and drawViewfinder recomputes frameRect and paints everything with one
 * shared Paint.
 */
package com.kernal.passport.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import kernal.idcard.android.Frame;

public final class ViewfinderView extends View {
	private final Paint paint;
	private Rect frameRect;
	private int viewWidth; // View宽高
	private int viewHeight;
	/**
	 * Eight alpha steps, rising from 0 to 255 and falling back; pulseIndex walks through them one
	 * step per document-type-3000 draw.
	 */
	private static final int[] pulseAlphas = {0, 64, 128, 192, 255, 192, 128, 64};//边框闪动透明度数组
	
	/**
	 * Static, so shared by every instance; onDraw draws only for 0 or 2 and for 1 or 3, and any
	 * other value leaves the view blank.
	 */
	private static int cameraMode;
	//证件类型
	private static int documentType;
	
	/**
	 * These three are set only once, on the first drawViewfinder call, from the thirds of the
	 * height and the middle of the width used then; later size changes do not update them.
	 */
	private int zoneTop;             //分区边界点
	private int centerX;
	private int zoneBottom;
		
	/**
	 * Must be set before updateFrame is called with a non-null message, because that call
	 * dereferences it.
	 */
	private TextView messageView;    //用来显示提示信息
	/**
	 * Each edge flag is 0 or 1; the show methods only ever set 1 and nothing in this class clears
	 * it, so once shown an edge stays highlighted on every later style-0 draw.
	 */
	private int leftEdge = 0;        //显示左边
	private int topEdge = 0;         //显示上边
	private int rightEdge = 0;       //显示右边
	private int bottomEdge = 0;      //显示下边
	private int pulseIndex;         //边框闪动索引
	
	/**
	 * 0 draws the dimmed surround, corner marks and edge highlights; 1 draws either a dashed guide
	 * or the quadrilateral from currentFrame; other values draw none of these, though type 3000
	 * still gets its border.
	 */
	private int drawStyle = 0;       //画框类型
	
	/**
	 * When all eight values of currentFrame equal this point (with X and Y swapped in portrait),
	 * drawStyle 1 shows the dashed guide instead of the quadrilateral.
	 */
	public int referenceX;
	public int referenceY;
	
	private boolean zonesInitialized = false; //初始化
	/**
	 * Starts as a fresh Frame so drawStyle 1 has values to compare before the first updateFrame.
	 */
	private Frame currentFrame = new Frame();
	
	//颜色值
	public static int cornerColor;
	
	/**
	 * The Paint is built once here and reused on every draw, with its color and style changed as
	 * each part is painted.
	 */
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		WindowManager wm = (WindowManager)
	    context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay();
		
		 // Initialize these once for performance rather than calling them every time in onDraw().
		 paint = new Paint();// Paint 类包含了画笔颜色、画笔样式（空心、实心）、字体、字体大小和样式以及对位图的处理方式等方面
		 pulseIndex= 0;
	}
	
	public final void showLeftEdge()
	{
		leftEdge = 1;
	}
	
	public final void showTopEdge()
	{
		topEdge = 1;
	}
	
	public final void showRightEdge()
	{
		rightEdge = 1;
	}
	
	public final void showBottomEdge()
	{
		bottomEdge = 1;
	}
	
	public final void setDrawStyle(int drawStyle)
	{
		this.drawStyle = drawStyle;
	}
	
	public static void setDocumentType(int type)
	{
		documentType = type;
	}
	
	public static void setCameraMode(int cMode)
	{
		cameraMode = cMode;
	}
	
	//设置显示提示信息的控件
	public final void setMessageView(TextView messageView) {
		this.messageView = messageView;
	}
	
	//更新当前流中的结构，并重绘
	public final void updateFrame(Frame frame, String message) {
		
		// The frame is kept by reference and read on the next draw.
		currentFrame = frame;
		// A null message leaves the hint text unchanged; an empty one clears it.
		if (message != null) {
			if (!message.equals(""))
			{
				messageView.setText(message);
			}
			else
			{
				messageView.setText("");
			}
		}
		
		// Only the area from 0,0 to the width and height recorded by the last onDraw is
		// invalidated, and that width may be the reduced 4:3 width.
		postInvalidateDelayed(50L, 0, 0, 
				viewWidth, viewHeight); // 延迟刷新视图
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		
        // The canvas size is read on every draw, so rotation or resizing is picked up and stored
        // for updateFrame's invalidate area.
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
        // Modes 0 and 2 may shrink the width for 4:3 landscape; modes 1 and 3 always use the full
        // canvas.
        if ((cameraMode == 0) ||
			(cameraMode == 2)) {
        	if (viewWidth > viewHeight)
        	{
        		// Only an exact float ratio matches: 1024x768 gives 1.3333334f and a width of 768,
        		// so the frame is laid out on the left three quarters; the two listed models keep
        		// the full width.
        		if (!Build.MODEL.equals("GT-P7500") && !Build.MODEL.equals("SM-T520") && (float)(viewWidth)/(float)(viewHeight) == 1.3333334f)
                {//4:3横屏时缩减画布宽度（部分机型除外）
                	viewWidth = viewWidth * 3 / 4;
                }
	        	drawViewfinder(canvas, viewWidth, viewHeight, false);
	        }
	        else
	        {//竖屏
	        	drawViewfinder(canvas, viewWidth, viewHeight, true);
	        }
        }
        else if ((cameraMode == 1) ||
			(cameraMode == 3)) {
        	if (viewWidth > viewHeight)
        	{
	        	drawViewfinder(canvas, viewWidth, viewHeight, false);
	        }
	        else
	        {//竖屏
	        	drawViewfinder(canvas, viewWidth, viewHeight, true);
	        }
        }
	}

	//按证件类型和屏幕方向计算取景框并绘制
	private void drawViewfinder(Canvas canvas, int viewWidth, int viewHeight, boolean verticalScreen) {
		// Type 3000 uses a fixed box over the middle third of the height; for example, landscape
		// 1280x720 gives 256,240 to 1088,480.
		if (documentType == 3000)
		{
			if (verticalScreen == false)
			{
				frameRect = new Rect((int)(viewWidth*0.2), viewHeight/3, (int)(viewWidth*0.85), viewHeight*2/3);				
			}
			else
			{
				frameRect = new Rect((int)(viewWidth*0.15), viewHeight/3, (int)(viewWidth*0.80), viewHeight*2/3);
			}
		}
		else if (documentType == 2 ||
				 documentType == 4 ||
				 documentType == 1013 ||
				 documentType == 22 ||
				 documentType == 1030 ||
				 documentType == 1031 ||
				 documentType == 1032 ||
				 documentType == 1005 ||
				 documentType == 1001 ||
				 documentType == 2001 ||
				 documentType == 2004 ||
				 documentType == 2002 ||
				 documentType == 2003 ||
				 documentType == 14 ||
				 documentType == 15 ||
				 documentType == 25 ||
				 documentType == 26)
		{
			if (verticalScreen == false)
			{
				// The cast covers the difference, then integer division halves it: for 1280x720
				// the height is 524.86, the top is (int)195.14/2 = 97, the bottom is
				// (int)1244.86/2 = 622, and the box runs from 256,97 to 1088,622.
				frameRect = new Rect((int)(viewWidth*0.20), (int)(viewHeight-viewWidth*0.41004673)/2, (int)(viewWidth*0.85), (int)(viewHeight+viewWidth*0.41004673)/2);				
			}
			else
			{
				// Portrait spans 95% of the width: 720x1280 gives a height of 427.5 and a box from
				// 18,426 to 702,853.
				frameRect = new Rect((int)(viewWidth*0.025), (int)(viewHeight-viewWidth*0.59375)/2, (int)(viewWidth*0.975), (int)(viewHeight+viewWidth*0.59375)/2);
			}
		}
		else if (documentType == 5 ||
				 documentType == 6)
		{
			if (verticalScreen == false)
			{
				frameRect = new Rect((int)(viewWidth*0.24), (int)(viewHeight-viewWidth*0.41004673)/2, (int)(viewWidth*0.81), (int)(viewHeight+viewWidth*0.41004673)/2);
			}
			else
			{
				frameRect = new Rect((int)(viewWidth*0.025), (int)(viewHeight-viewWidth*0.64)/2, (int)(viewWidth*0.975), (int)(viewHeight+viewWidth*0.64)/2);
			}
		}
		else			
		{
			if (verticalScreen == false)
			{
				frameRect = new Rect((int)(viewWidth*0.2), (int)(viewHeight-viewWidth*0.45)/2, (int)(viewWidth*0.85), (int)(viewHeight+viewWidth*0.45)/2);
			}
			else
			{
				frameRect = new Rect((int)(viewWidth*0.025), (int)(viewHeight-viewWidth*0.659)/2, (int)(viewWidth*0.975), (int)(viewHeight+viewWidth*0.659)/2);
			}
		}
		if (frameRect == null)
		{
			return;
		}
		if (zonesInitialized == false)
		{
			zonesInitialized = true;
			zoneTop = viewHeight/3;
			zoneBottom = viewHeight*2/3;
			centerX = viewWidth/2;
		}
		
		// Four translucent black bands cover the view around frameRect, leaving the frame itself,
		// including its right column and bottom row, undimmed.
		if (drawStyle == 0)
		{
			// Draw the exterior (i.e. outside the framing rect) darkened 在扫描的时候边框之外的颜色变暗的效果
	        paint.setColor(Color.argb(48, 0, 0, 0));
	        //边框上方矩形
	        canvas.drawRect(0, 0, viewWidth, frameRect.top, paint);
	        //边框左侧矩形
	        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom + 1, paint);
	        //边框右侧矩形
	        canvas.drawRect(frameRect.right + 1, frameRect.top, viewWidth, frameRect.bottom + 1, paint);
	        //边框下方矩形
	        canvas.drawRect(0, frameRect.bottom + 1, viewWidth, viewHeight, paint);
		}
		
		paint.setColor(Color.rgb(238,65,86));
		// A cornerColor of 0 selects the default green; any other value is used as is, alpha
		// included.
		if (cornerColor == 0)
		{
			paint.setColor(Color.rgb(77,223,68));
		}
		else
		{
			paint.setColor(cornerColor);
		}
		
		// Corner arms are data (50) pixels long and bars are linewidth (4) thick, set 2 pixels
		// inside the edge; for example, the left bar spans left+2 to left+6.
		int data=50;
		int linewidth=4;
		if (documentType == 3000)
		{
			// Type 3000 draws a full four-sided border and returns early, so corner marks and edge
			// highlights are never drawn for it.
			canvas.drawRect(frameRect.left+linewidth-2, frameRect.top, frameRect.right-linewidth+2, frameRect.top + linewidth, paint);
	        canvas.drawRect(frameRect.left+linewidth-2, frameRect.top, frameRect.left+linewidth+2, frameRect.bottom + linewidth, paint);
	        canvas.drawRect(frameRect.right-linewidth-2, frameRect.top, frameRect.right-linewidth+2, frameRect.bottom + linewidth, paint);
			canvas.drawRect(frameRect.left+linewidth-2, frameRect.bottom, frameRect.right-linewidth+2, frameRect.bottom + linewidth, paint);
			// pulseIndex advances by one per draw and wraps from 7 back to 0 through the modulo.
			paint.setAlpha(pulseAlphas[pulseIndex]);
			pulseIndex = (pulseIndex + 1) % pulseAlphas.length;
			return;
		}
		else
		{
			if (drawStyle == 0)
			{
				// Each corner gets a vertical and a horizontal bar meeting there; the top corners
				// hang down from top and the bottom corners rise to bottom.
				canvas.drawRect(frameRect.left+linewidth-2, frameRect.top, frameRect.left+linewidth-2+data, frameRect.top + linewidth, paint);
		        canvas.drawRect(frameRect.left+linewidth-2, frameRect.top, frameRect.left+linewidth+2, frameRect.top + data, paint);

		        canvas.drawRect(frameRect.right-linewidth-2, frameRect.top, frameRect.right-linewidth+2, frameRect.top + data, paint);
		        canvas.drawRect(frameRect.right-linewidth-2-data, frameRect.top, frameRect.right-linewidth+2, frameRect.top + linewidth, paint);

		        canvas.drawRect(frameRect.left+linewidth-2, frameRect.bottom-data, frameRect.left+linewidth+2, frameRect.bottom, paint);
		        canvas.drawRect(frameRect.left+linewidth-2, frameRect.bottom-linewidth, frameRect.left+linewidth-2+data, frameRect.bottom, paint);
		        
		        canvas.drawRect(frameRect.right-linewidth-2, frameRect.bottom-data, frameRect.right-linewidth+2, frameRect.bottom, paint);
		        canvas.drawRect(frameRect.right-linewidth-2-data, frameRect.bottom-linewidth, frameRect.right-linewidth-2, frameRect.bottom, paint);
			}
			else if (drawStyle == 1)
			{
				// Landscape uses the Frame values directly as canvas points (a,b), (c,d), (e,f)
				// and (g,h).
				if (verticalScreen == false)
				{
					//证件边缘坐标都等于参考点时画虚线框
					if (currentFrame.a == referenceX &&
							currentFrame.b == referenceY &&
							currentFrame.c == referenceX &&
							currentFrame.d == referenceY &&
							currentFrame.e == referenceX &&
							currentFrame.f == referenceY &&
							currentFrame.g == referenceX &&
							currentFrame.h == referenceY)
					{
						// The dashed outline uses the hard-coded landscape geometry of the type 2
						// group rather than frameRect, so it looks the same for every document
						// type.
						paint.setColor(Color.rgb(0, 255, 0));
						paint.setStrokeWidth(5);
						paint.setAntiAlias(true);
						paint.setStyle(Paint.Style.STROKE);
						DashPathEffect effect = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
						paint.setPathEffect(effect);
						int left = (int)(viewWidth*0.2);
						int top = (int)(viewHeight-viewWidth*0.41004673)/2;
						int right = (int)(viewWidth*0.85);
						int bottom = (int)(viewHeight+viewWidth*0.41004673)/2;
						Path path = new Path();
						path.moveTo(left, top);
						path.lineTo(right, top);
						path.lineTo(right, bottom);
						path.lineTo(left, bottom);
						path.close();
						canvas.drawPath(path, paint);
						// reset clears the stroke style, dash effect and color; the Paint is
						// shared with later draws and would otherwise keep drawing dashed
						// outlines.
						paint.reset();
					}
					else
					{	
						//画边缘线
				        paint.setStrokeWidth(6);
						paint.setAntiAlias(true); 
				        // The sides join (a,b) to (e,f) and (c,d), and join (g,h) to both, so
				        // (g,h) is the point opposite (a,b).
				        canvas.drawLine(currentFrame.a, currentFrame.b, currentFrame.e, currentFrame.f, paint); 
				        canvas.drawLine(currentFrame.a, currentFrame.b, currentFrame.c, currentFrame.d, paint); 
				        canvas.drawLine(currentFrame.c, currentFrame.d, currentFrame.g, currentFrame.h, paint); 
				        canvas.drawLine(currentFrame.e, currentFrame.f, currentFrame.g, currentFrame.h, paint);
						
						//设置图片周边为罩灰
						paint.setColor(Color.argb(80, 255, 255, 255));
	                    // Four translucent white polygons each join one side of the quadrilateral
	                    // to the view borders, veiling the area outside it.
	                    Path path = new Path();
				        path.moveTo(currentFrame.e, currentFrame.f);
				        path.lineTo(currentFrame.a, currentFrame.b);
				        path.lineTo(viewWidth, 0);
				        path.lineTo(0,0);
				        path.close();//使这些点构成封闭的多边形
				        canvas.drawPath(path, paint);
				        
				        path = new Path();
				        path.moveTo(0, 0);
				        path.lineTo(currentFrame.e, currentFrame.f);
				        path.lineTo(currentFrame.g, currentFrame.h);
				        path.lineTo(0,viewHeight);
				        path.close();
				        canvas.drawPath(path, paint);
				        
				        path = new Path();
				        path.moveTo(currentFrame.a, currentFrame.b);
				        path.lineTo(viewWidth, 0);
				        path.lineTo(viewWidth, viewHeight);
				        path.lineTo(currentFrame.c, currentFrame.d);
				        path.close();
				        canvas.drawPath(path, paint);
				        
				        path = new Path();
				        path.moveTo(currentFrame.g, currentFrame.h);
				        path.lineTo(currentFrame.c, currentFrame.d);
				        path.lineTo(viewWidth, viewHeight);
				        path.lineTo(0,viewHeight);
				        path.close();
				        canvas.drawPath(path, paint);
					}
				}
				else
				{
					//证件边缘坐标都等于参考点时画虚线框
					if (currentFrame.a == referenceY &&
							currentFrame.b == referenceX &&
							currentFrame.c == referenceY &&
							currentFrame.d == referenceX &&
							currentFrame.e == referenceY &&
							currentFrame.f == referenceX &&
							currentFrame.g == referenceY &&
							currentFrame.h == referenceX)
					{
						// Reached when the Frame values match the reference point with X and Y
						// swapped, in line with the portrait mapping used below.
						paint.setColor(Color.rgb(0, 255, 0));
						paint.setStrokeWidth(5);
						paint.setAntiAlias(true);
						paint.setStyle(Paint.Style.STROKE);
						DashPathEffect effect = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
						paint.setPathEffect(effect);
						// The portrait guide is 80% of the width wide and 1.28 widths tall,
						// centred; 720x1280 gives 72,179 to 648,1100.
						int left = (int)(viewWidth*0.1);
						int top = (int)(viewHeight-viewWidth*1.28)/2;
						int right = (int)(viewWidth*0.9);
						int bottom = (int)(viewHeight+viewWidth*1.28)/2;
						Path path = new Path();
						path.moveTo(left, top);
						path.lineTo(right, top);
						path.lineTo(right, bottom);
						path.lineTo(left, bottom);
						path.close();
						canvas.drawPath(path, paint);
						paint.reset();
					}
					else
					{	
						//画边缘线
				        paint.setStrokeWidth(6);
						paint.setAntiAlias(true); 
				        // Each pair is mapped to the canvas as (viewWidth minus the second value,
				        // the first value); with viewWidth 720, a=100 and b=50 become the point
				        // (670, 100).
				        canvas.drawLine(viewWidth - currentFrame.b, currentFrame.a, viewWidth - currentFrame.f, currentFrame.e, paint); 
				        canvas.drawLine(viewWidth - currentFrame.b, currentFrame.a, viewWidth - currentFrame.d, currentFrame.c, paint); 
				        canvas.drawLine(viewWidth - currentFrame.d, currentFrame.c, viewWidth - currentFrame.h, currentFrame.g, paint); 
				        canvas.drawLine(viewWidth - currentFrame.f, currentFrame.e, viewWidth - currentFrame.h, currentFrame.g, paint);
						
						//设置图片周边为罩灰
						paint.setColor(Color.argb(80, 255, 255, 255));
	                    // These are the same four veil polygons as in landscape, built from the
	                    // mapped points.
	                    Path path = new Path();
				        path.moveTo(viewWidth - currentFrame.f, currentFrame.e);
				        path.lineTo(viewWidth - currentFrame.b, currentFrame.a);
				        path.lineTo(viewWidth, 0);
				        path.lineTo(0,0);
				        path.close();//使这些点构成封闭的多边形
				        canvas.drawPath(path, paint);
				        
				        path = new Path();
				        path.moveTo(0, 0);
				        path.lineTo(viewWidth - currentFrame.f, currentFrame.e);
				        path.lineTo(viewWidth - currentFrame.h, currentFrame.g);
				        path.lineTo(0,viewHeight);
				        path.close();
				        canvas.drawPath(path, paint);
				        
				        path = new Path();
				        path.moveTo(viewWidth - currentFrame.b, currentFrame.a);
				        path.lineTo(viewWidth, 0);
				        path.lineTo(viewWidth, viewHeight);
				        path.lineTo(viewWidth - currentFrame.d, currentFrame.c);
				        path.close();
				        canvas.drawPath(path, paint);
				        
				        path = new Path();
				        path.moveTo(viewWidth - currentFrame.h, currentFrame.g);
				        path.lineTo(viewWidth - currentFrame.d, currentFrame.c);
				        path.lineTo(viewWidth, viewHeight);
				        path.lineTo(0,viewHeight);
				        path.close();
				        canvas.drawPath(path, paint);
					}
				}
			}
		}
		
        // Highlights are drawn in the corner color along the whole of each flagged side, over the
        // corner marks; style 1 skips them.
        if (drawStyle == 0)
        {
        	if (leftEdge == 1)
	        {
	        	canvas.drawRect(frameRect.left+linewidth-2, frameRect.top, frameRect.left+linewidth+2, frameRect.bottom, paint);
	        }
	        if (topEdge == 1)
	        {
	        	canvas.drawRect(frameRect.left+linewidth-2, frameRect.top, frameRect.right-linewidth+2, frameRect.top + linewidth, paint);
	        }
	        if (rightEdge == 1)
	        {
	        	canvas.drawRect(frameRect.right-linewidth-2, frameRect.top, frameRect.right-linewidth+2, frameRect.bottom, paint);
	        }
	        if (bottomEdge == 1)
	        {
	        	canvas.drawRect(frameRect.left+linewidth-2, frameRect.bottom-linewidth, frameRect.right-linewidth-2, frameRect.bottom, paint);
	        }
        }
	}
}
