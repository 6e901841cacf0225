/*
 * Lets the user draw a gesture twice and, when both draws match, stores a digest of it on the
 * session user and returns RESULT_OK. initPage sets up the navigation bar and the LockPatternView.
 * The view's pattern callback then drives a two-step state held in firstPattern: empty means
 * waiting for the first draw, and non-empty means waiting for the confirming draw. A mismatch
 * empties firstPattern and starts over. A first draw of one to three cells is rejected and the
 * screen stays on the first step.
 */
package com.fenvetix.platform.activity.login;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.foundation.encryption.Digest;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.BaseActionBarActivity;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.common.ScreenAdapter;
import com.fenvetix.ui.module.lockpattern.LockPatternView;

import java.util.ArrayList;
import java.util.List;

public class SetGestureLockActivity extends BaseActionBarActivity implements View.OnClickListener,
        LockPatternView.OnPatternListener {

    /**
     * Never null after initPage. The value "com.set.gesture.guide" selects the skip button in
     * place of back.
     */
    private String intentAction = "";
    private TextView promptText;
    private LockPatternView lockPatternView;
    /**
     * Holds the first accepted draw. Whether it is empty decides which step the next draw belongs
     * to.
     */
    private List<LockPatternView.Cell> firstPattern = new ArrayList<>();

    @Override
    protected final void initPage() {
        setContentView(R.layout.activity_setgesturelock);
        // getAction can return null, so the value is replaced with "" to keep the equals check in
        // proceedAfterLogin from throwing.
        intentAction = getIntent().getAction();
        if (intentAction == null) {
            intentAction = "";
        }
        proceedAfterLogin();
        // Runs after proceedAfterLogin because that method is what looks up lockPatternView.
        // Before it, the field is still null.
        ScreenAdapter.adaptLockPatternSize(this, lockPatternView);
    }

    private void proceedAfterLogin() {
        this.navigationBar.setTitle(R.string.plat_set_gesture_password);
        this.navigationBar.setBackgroundColorRes(R.color.white);
        this.navigationBar.setTitleColorRes(R.color.black);
        this.navigationBar.setActionColorRes(R.color.black);
        this.navigationBar.setBackgroundColor(getResources().getColor(R.color.white));

        // opened from the login guide: offer "skip" instead of "back"
        if (intentAction.equals("com.set.gesture.guide")) {
            this.navigationBar.setRightText(R.string.plat_skip);
            this.navigationBar.setBackVisibility(View.GONE);
            this.navigationBar.setRightVisibility(View.VISIBLE);
        } else {
            this.navigationBar.setBackImage(R.drawable.nav_back_black);
            this.navigationBar.setBackVisibility(View.VISIBLE);
            this.navigationBar.setRightVisibility(View.GONE);
        }

        // The listener gets this activity so it can set the result and finish it.
        this.navigationBar.setOnNavBarClickListener(new SetGestureLockActivity$NavBarClickListener(this));

        promptText = (TextView) findViewById(R.id.setgldraw);
        lockPatternView = (LockPatternView) findViewById(R.id.setgllock);
        lockPatternView.setOnPatternListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without a result, the same as the navigation bar's back item.
        finish();
    }

    @Override
    public final void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern == null) return;
        // An empty pattern skips the length check and is copied in as empty, so the next draw is
        // still treated as the first.
        if (firstPattern.size() <= 0) {
            if (pattern.size() > 0) {
                // Four cells is the shortest pattern accepted. With three cells, the error prompt
                // shows and firstPattern stays empty.
                if (pattern.size() < 4) {
                    promptText.setText(R.string.plat_set_gesture_password_error);
                    promptText.setTextColor(Color.parseColor("#ff3e3e"));
                    lockPatternView.clearPattern();
                    return;
                }
            }
            promptText.setText(R.string.plat_reset_gesture_password_prompt);
            promptText.setTextColor(getResources().getColor(R.color.color_gray_666666));

            // The cells are copied because the view's list is cleared right after.
            firstPattern.clear();
            firstPattern.addAll(pattern);
            lockPatternView.clearPattern();

        } else {
            // List.equals compares the two lists element by element and in order, so the same
            // cells drawn in a different order count as a mismatch.
            if (firstPattern.equals(pattern)) {
                //设置成功
                promptText.setText(R.string.plat_set_success);
                promptText.setTextColor(getResources().getColor(R.color.color_gray_666666));
                ToastUtil.showToast(this, getString(R.string.plat_set_success), 0);

                // 保存手势
                StringBuilder sb = new StringBuilder();
                // Each cell adds its row and then its column as decimal digits. Cells (0,0), (1,1)
                // and (2,2) give "001122", which is the string passed to Digest.hash.
                for (int i = 0; i < firstPattern.size(); i++) {
                    LockPatternView.Cell cell = firstPattern.get(i);
                    sb.append(cell.getRow());
                    sb.append(cell.getColumn());
                }
                // Resets the skip flag that SetGestureLockActivity$NavBarClickListener sets under
                // the same per-mobile key.
                LklPreferences.getInstance().putBoolean("igonre_set_gesture" + ApplicationEx.getInstance().getSession().getUser().getMobile(), false);
                // RESULT_OK here is what UserLoginManager.onActivityResult checks for request code
                // 7 before it sets RESULT_OK on its own caller.
                User user = ApplicationEx.getInstance().getSession().getUser();
                user.setGesturePassword(Digest.hash(sb.toString()));
                user.save();
                setResult(RESULT_OK);
                finish();

            } else {
                //设置失败
                promptText.setText(R.string.plat_reset_gesture_password_error);
                promptText.setTextColor(Color.parseColor("#ff3e3e"));
                // Emptying the first draw makes the next draw a new first step, so both draws must
                // be repeated.
                firstPattern.clear();
            }
            // Runs after a match or a mismatch. The first-draw branch clears the view separately.
            lockPatternView.clearPattern();
        }
    }

    @Override
    protected final boolean isTintedStatusBar() {
        return true;
    }
}
