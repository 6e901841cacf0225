/*
 * Builds a compound view by inflating a layout into this LinearLayout. It then looks up three
 * icons, three labels and two line views inside that layout. Both constructors call initViews, so
 * the view is fully built whether it is created in code or from XML.
 */
package com.fenvetix.cloudbox.activity.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;

public class RecordProgresssView extends LinearLayout {
    private ImageView stepIcon1;
    private ImageView stepIcon2;
    private ImageView stepIcon3;
    private TextView stepLabel1;
    private TextView stepLabel2;
    private TextView stepLabel3;
    private View lineView1;
    private View lineView2;
    private Context context;

    public RecordProgresssView(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    /**
     * This two-argument constructor is the one used when the view is inflated from an XML layout.
     */
    public RecordProgresssView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews() {
        // The layout is attached to this view, so the findViewById calls below search the newly
        // inflated children.
        LayoutInflater.from(this.context).inflate(R.layout.record_progress_view, this);

        stepIcon1 = (ImageView) findViewById(R.id.imgPayOrderStepIcon1);
        stepIcon2 = (ImageView) findViewById(R.id.imgPayOrderStepIcon2);
        stepIcon3 = (ImageView) findViewById(R.id.imgPayOrderStepIcon3);

        stepLabel1 = (TextView) findViewById(R.id.textPayOrderStepLabel1);
        stepLabel2 = (TextView) findViewById(R.id.textPayOrderStepLabel2);
        stepLabel3 = (TextView) findViewById(R.id.textPayOrderStepLabel3);

        lineView1 = findViewById(R.id.lineView1);
        lineView2 = findViewById(R.id.lineView2);

        // setLayerType exists only from API 11 (HONEYCOMB), so older devices skip this step. The
        // @TargetApi annotation above only silences the lint check. On newer devices both line
        // views are drawn with a software layer.
        if (Build.VERSION.SDK_INT > 10) {
            lineView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            lineView2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
