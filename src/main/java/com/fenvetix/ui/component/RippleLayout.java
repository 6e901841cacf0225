/*
 * Builds a pulsing ripple effect: XML attributes set the colour, stroke, radius, duration, count
 * and maximum scale, then createRipples adds rippleCount equal circle views centred in this
 * layout. Each view gets scaleX, scaleY and alpha animators whose start delays are staggered by
 * duration divided by the count. All animators play together in one AnimatorSet, which starts when
 * the view is attached and is cancelled when it is detached. The child views read strokeWidth and
 * paint directly from this layout, so initPaint runs before the ripples are created.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.fenvetix.ui.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class RippleLayout extends RelativeLayout {

    private static final int defaultColor = Color.rgb(0x33, 0x99, 0xcc);// #3399cc
    private int rippleCount;
    private int duration;
    private int rippleDelay;
    private float scale;
    private RelativeLayout.LayoutParams layoutParams;

    private int color = defaultColor;
    /**
     * Package-private because each ripple view subtracts it from its drawn radius.
     */
    float strokeWidth = 0;
    private float radius = 60;
    /**
     * Shared by every ripple view; initPaint replaces the instance made in the constructor.
     */
    Paint paint;
    private boolean initialized = false;
    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        animatorSet = new AnimatorSet();
        animators = new ArrayList<Animator>();
        paint = new Paint();
        init(context, attrs);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animatorSet = new AnimatorSet();
        animators = new ArrayList<Animator>();
        paint = new Paint();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor preview no children or animators are created, so the preview shows
        // an empty layout.
        if (isInEditMode()) {
            return;
        }
        if (null != attrs) {
            readAttributes(context, attrs);
        }
        initPaint();
        initLayoutParams();
        createRipples();
    }

    /**
     * Read the parameters from XML.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleLayout);
        color = typedArray.getColor(R.styleable.RippleLayout_rColor, defaultColor);
        strokeWidth = typedArray.getDimension(R.styleable.RippleLayout_rStrokeWidth, 0);
        radius = typedArray.getDimension(R.styleable.RippleLayout_rRadius, 60);
        // With the defaults of 3000 ms and 6 ripples, computeRippleDelay gives a 500 ms stagger.
        duration = typedArray.getInt(R.styleable.RippleLayout_rDuration, 3000);
        rippleCount = typedArray.getInt(R.styleable.RippleLayout_rippleNums, 6);
        scale = typedArray.getFloat(R.styleable.RippleLayout_rScale, 4);
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    private void initLayoutParams() {
        // The square is sized so that the drawn circle keeps the given radius: radius 60 and
        // stroke 5 give 130 px, and the ripple view draws 65 - 5 = 60.
        int size = (int) ((radius + strokeWidth) * 2);
        layoutParams = new LayoutParams(size, size);
        // -1 is the RelativeLayout TRUE value, so each ripple is centred; every ripple shares this
        // one params object.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    }

    private void computeRippleDelay() {
        // Integer division: 3000 / 6 = 500 ms, while 3000 / 7 truncates to 428 ms.
        rippleDelay = duration / rippleCount;
    }

    private void createRipples() {
        computeRippleDelay();
        // Set up before the loop so that the set's duration and interpolator apply to the
        // animators gathered below.
        configureAnimatorSet();
        for (int i = 0; i < rippleCount; i++) {
            RippleLayout$RippleView rippleView = new RippleLayout$RippleView(this, getContext());
            rippleView.setVisibility(VISIBLE);
            addView(rippleView, layoutParams);
            addRippleAnimators(rippleView, i);
        }
        // Everything starts at once, so only the per-animator start delays spread the ripples
        // apart.
        animatorSet.playTogether(animators);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard avoids restarting a running set; after a detach cancels it, a later attach
        // starts it again.
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    private void configureAnimatorSet() {
        // AnimatorSet.setDuration applies this duration to each child animator, overriding the
        // per-animator values.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void addRippleAnimators(RippleLayout$RippleView rippleView, int rippleIndex) {
        // Scale animation on the ripple
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "scaleX", 1.0f, scale);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // Ripple i waits i * rippleDelay before its first cycle, then restarts every duration, so
        // the phase offset holds; with a 500 ms delay, index 2 starts at 1000 ms.
        scaleXAnimator.setStartDelay(rippleDelay * rippleIndex);
        scaleXAnimator.setDuration(duration);
        animators.add(scaleXAnimator);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "scaleY", 1.0f, scale);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setStartDelay(rippleDelay * rippleIndex);
        scaleYAnimator.setDuration(duration);
        animators.add(scaleYAnimator);

        // Alpha animation on the ripple
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "alpha", 1.0f, 0f);
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setStartDelay(rippleDelay * rippleIndex);
        animators.add(alphaAnimator);
    }

}
