/*
 * Shows a title, a message, an optional button and a progress bar. The progress is stored as a
 * fraction from 0 to 1 and drawn on a 0–1000 scale. Values set before createCustomView are stored,
 * and building the view applies them and starts any pending animation. animateProgress runs a
 * background thread that moves the bar toward a target every 50 ms. A shared updateCount, bumped
 * under the dialog's lock by each new animation and by each accepted setProgress, ends the older
 * loops.
 */
package com.fenvetix.ui.dialog;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvetix.ui.R;

public class ProgressBarDialog extends BaseDialog {

    @Override
    final int getStyleRes() {
        return R.style.dialog_normal;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null)
            return;
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        final int width = dm.widthPixels;
        android.view.ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // The window takes 85% of the screen width, for example 1080 px gives 918 px.
        params.width = (int) (width * 0.85f);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
    }

    private View contentView;

    private String title;

    private String message;

    private String buttonText;

    private TextView messageView;

    private Button button;

    ProgressBarDialog.ButtonCallBack callback;

    ProgressBar progressBar;

    @Override
    final View createCustomView() {
        if (contentView != null) {
            return contentView;
        }

        contentView = View.inflate(getActivity(), R.layout.ui_progressbar_dialog_layout, null);

        TextView titleView = (TextView) contentView.findViewById(R.id.progressbar_dialog_layout_title);
        messageView = (TextView) contentView.findViewById(R.id.dialog_middle_text);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        button = (Button) contentView.findViewById(R.id.button);
        View view = contentView.findViewById(R.id.ui_dialog_bottom_divider);
        contentView.findViewById(R.id.ui_dialog_top_divider);

        if (title != null && !title.equals("")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (message != null && !message.equals("")) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }

        // The button and its divider are shown only when there is button text. A click runs the
        // callback and then dismisses.
        if (buttonText != null && !buttonText.equals("")) {
            button.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            button.setText(buttonText);
            button.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (callback != null) {
                        callback.onButtonClick();
                    }
                    ProgressBarDialog.this.dismissAllowingStateLoss();

                }
            });
        }

        progressBar.setMax((int) 1000);
        progressBar.setProgress((int) (this.progress * 1000));
        // The stored fraction scales to the bar, for example 0.25 becomes 250 of 1000. The
        // animation then runs from the stored start toward targetProgress.
        animateProgress(this.progress, this.targetProgress, this.duration);

        return contentView;
    }

    volatile double progress = 0;

    double targetProgress = 0;

    double duration = 1000.0;

    volatile int updateCount = 0;

    private void animateProgress(double progress, double targetProgress, double duration) {
        // Nothing runs when the target is not above the start.
        if (progress >= targetProgress) {
            return;
        }
        synchronized (this) {
            // Bumping the counter makes any loop that is already running stop at its next check.
            updateCount++;
        }
        final double progressStart = progress;
        final double progressEnd = targetProgress;
        final double timeStep = 50.0;
        // The step is in bar units per millisecond. From 0 to 1 over 1000 ms gives 1 per ms, so 50
        // per 50 ms tick and about 20 ticks in all.
        final double progressStep = (progressEnd - progressStart) * 1000 / duration;
        Runnable runnable = new Runnable() {

            public void run() {
                // the animation stops once another update changes updateCount
                int success = updateCount;
                int i = 0;
                while (updateCount == success) {
                    i++;

                    int progress = (int) (progressStart * 1000 + progressStep * timeStep * i);
                    synchronized (ProgressBarDialog.this) {
                        // The counter is checked again under the lock, so a setProgress that just
                        // ran is not overwritten.
                        if (updateCount != success) {
                            break;
                        }
                        // The bar and the stored fraction only move forward here, so a lower
                        // computed value is ignored.
                        if ((double) progress > ProgressBarDialog.this.progress * 1000) {
                            progressBar.setProgress(progress);
                        }
                        if (ProgressBarDialog.this.progress < ((double) progress) / 1000) {
                            ProgressBarDialog.this.progress = ((double) progress) / 1000;
                        }
                    }
                    SystemClock.sleep((long) (timeStep));
                    // The loop stops once the bar reaches the target.
                    if (progressBar.getProgress() >= (int) (progressEnd * 1000)) {
                        break;
                    }
                }
            }

        };

        // Each call starts its own thread. Older threads end through the counter check.
        new Thread(runnable).start();
    }

    public final ProgressBarDialog setMessage(String message) {
        if (contentView != null) {
            if (messageView != null) {
                messageView.setText(message);
            }
        } else {
            this.message = message;
        }
        return this;
    }

    /**
     * The title is read only when the view is first built, so a later call changes nothing on
     * screen.
     */
    public final ProgressBarDialog setTitle(String title) {

        this.title = title;
        return this;
    }

    public final ProgressBarDialog setProgress(double value) {
        if (contentView != null) {
            int intValue = (int) (value * 1000);
            if (progressBar != null) {
                // After the view is built, only values at or above the current progress are
                // applied. Each accepted value also cancels running animations.
                if (value >= this.progress) {
                    synchronized (this) {
                        updateCount++;
                        progressBar.setProgress(intValue);
                        this.progress = value;
                    }
                }
            }
        } else {
            // Before the view is built, the value becomes the target instead, so createCustomView
            // animates from the stored progress (0 at first) up to it over duration.
            this.targetProgress = value;
        }
        return this;
    }

    private ProgressBarDialog setProgressValues(double value, double targetProgress, double duration) {
        // With no view yet, setProgress stores value as the target, and the lines below then
        // overwrite the start, target and duration for createCustomView.
        this.setProgress(value);
        this.progress = value;
        this.targetProgress = targetProgress;
        this.duration = duration;
        return this;
    }

    public final void setButtonText(String str) {
        // Only the empty string is rejected. A null value still replaces the text.
        if (!"".equals(str))
            this.buttonText = str;
    }

    public final void setProgressAnimated(double targetProgress, double duration) {
        if (contentView != null) {
            // A pending animation runs only when this is called before the view exists. Afterwards
            // it starts immediately from the current progress.
            animateProgress(this.progress, targetProgress, duration);
        } else {
            setProgressValues(this.progress, targetProgress, duration);
        }
    }

    public final void setButtonCallBack(ProgressBarDialog.ButtonCallBack callback) {
        this.callback = callback;
    }

    public interface ButtonCallBack {
        void onButtonClick();
    }


}
