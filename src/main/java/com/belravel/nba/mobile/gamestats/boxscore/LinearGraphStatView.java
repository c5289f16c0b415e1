/*
 * Draws one box-score stat as a pair of horizontal team bars, each with a value label, under a
 * stat label. Callers store a stat, a layout type, colours and a rounded-corner flag through the
 * setters. Each setter calls populate, which does nothing until a stat is set and otherwise
 * inflates a fresh layout for the type and sizes the bars by layout weight from the stat's values.
 * For INLINE_BOX_SCORE, onLayout later widens both bars when a value label is wider than its bar.
 * Setter order does not change the result, since every call rebuilds the view from all current
 * fields.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

public class LinearGraphStatView extends FrameLayout {

    /**
     * Picks the layout inflated in getStatLayout; BOX_SCORE_FLEX also takes its own sizing and
     * colouring branch in populate, and INLINE_BOX_SCORE gets the width correction in onLayout.
     */
    public enum Type {HEADLINE, BOX_SCORE, INLINE_BOX_SCORE, BOX_SCORE_FLEX}

    ;

    private Context context;

    private View home_group;
    private View away_group;
    private TextView home_value;
    private TextView away_value;
    private TextView label;
    private ImageView home_bar;
    private ImageView away_bar;
    private ImageView home_bar_trans;
    private ImageView away_bar_trans;
    private View graph_divider;

    /**
     * Layout weights derived in populate: the bar weights are the team values, and the trans
     * weights are what remains up to value.max.
     */
    private float weight_home;
    private float weight_away;
    private float weight_home_trans;
    private float weight_away_trans;
    private float weight_home_group;
    private float weight_away_group;
    private Type type;
    private BoxScoreStat value;

    private int awayColor;
    private int homeColor;

    private int awayTextColor;
    private int homeTextColor;

    private int statTitleColor;

    private boolean hasRoundedCorners = false;

    /**
     * Set only through the boolean constructor; when true, onLayout skips its width correction.
     */
    private boolean isReverse;

    public LinearGraphStatView(Context context) {
        this(context, null);
    }

    public LinearGraphStatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Chains to the two-argument constructor first, so the flag is stored after init has run.
     */
    public LinearGraphStatView(Context context, boolean reversed) {
        this(context, null);
        isReverse = reversed;
    }

    public LinearGraphStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.init(context);
    }

    private void init(Context context) {
        this.context = context;

    }

    /**
     * HEADLINE and BOX_SCORE both fall to the default layout. The type must be non-null here,
     * since a switch on a null enum throws NullPointerException.
     */
    private int getStatLayout(Type type) {
        switch (type) {
            case INLINE_BOX_SCORE:
                return R.layout.box_linear_graph_stat_inline_view;
            case BOX_SCORE_FLEX:
                return R.layout.box_linear_graph_stat_view_new;
            default:
                return R.layout.box_linear_graph_stat_view;
        }
    }

    /**
     * Called by every setter, so the stored colours, type and corner flag are only applied once a
     * stat is present. Each call replaces the layout with a new one from the current fields.
     */
    public void populate() {
        if (value == null) {
            return;
        }

        // Inflating with a null parent returns the layout's own root, which then replaces every
        // current child, so repeated calls never stack layouts.
        View root = inflate(context, getStatLayout(type), null);
        super.removeAllViews();
        super.addView(root);

        label = root.findViewById(R.id.linear_graph_stat_label);


        label.setText(value.name);


        // When either Config check is true, the home fields are bound to the away ids and the
        // reverse, so the home team draws on the other side. Only this branch sets content
        // descriptions, each named for the id side its bar sits on.
        if (!Config.isNRLApp() && !Config.isNBLApp()) {
            home_group = root.findViewById(R.id.linear_graph_home);
            away_group = root.findViewById(R.id.linear_graph_away);
            home_value = root.findViewById(R.id.linear_graph_bar_home_value_label);
            away_value = root.findViewById(R.id.linear_graph_bar_away_value_label);

            home_bar = root.findViewById(R.id.linear_graph_bar_home);
            home_bar_trans = root.findViewById(R.id.linear_graph_bar_home_trans);

            away_bar = root.findViewById(R.id.linear_graph_bar_away);
            away_bar_trans = root.findViewById(R.id.linear_graph_bar_away_trans);

        } else {
            home_group = root.findViewById(R.id.linear_graph_away);
            away_group = root.findViewById(R.id.linear_graph_home);
            home_value = root.findViewById(R.id.linear_graph_bar_away_value_label);
            away_value = root.findViewById(R.id.linear_graph_bar_home_value_label);

            home_bar = root.findViewById(R.id.linear_graph_bar_away);
            home_bar.setContentDescription(getContext().getString(R.string.acc_box_stat_graph_away_value_bar));
            home_bar_trans = root.findViewById(R.id.linear_graph_bar_away_trans);
            home_bar_trans.setContentDescription(getContext().getString(R.string.acc_box_stat_graph_away_value_bar));

            away_bar = root.findViewById(R.id.linear_graph_bar_home);
            away_bar.setContentDescription(context.getString(R.string.acc_box_stat_graph_home_value_bar));
            away_bar_trans = root.findViewById(R.id.linear_graph_bar_home_trans);
            away_bar_trans.setContentDescription(context.getString(R.string.acc_box_stat_graph_home_value_bar));
        }


        // Each bar and its trans spacer together fill value.max. For example, with max 10, home 7
        // and away 4, the home bar weighs 7 beside a spacer of 3, and away weighs 4 beside 6, so
        // each bar covers its value as a fraction of max.
        weight_home = value.getHomeValueAsFloat();
        weight_home_trans = value.max - weight_home;
        weight_away = value.getAwayValueAsFloat();
        weight_away_trans = value.max - weight_away;

        // In the BOX_SCORE_FLEX branch these texts are replaced by homeValue and awayValue.
        home_value.setText(value.home);
        away_value.setText(value.away);


        // Used as the bar height only for BOX_SCORE and INLINE_BOX_SCORE.
        int width = (int) root.getContext().getResources().getDimension(R.dimen.box_score_graph_bar_width);

        // Both bars share one row by weight with no spacers, so their widths split in the ratio of
        // the two values; for 7 and 4 the home bar takes 7/11 of the free space. The margin of 6
        // is in pixels, since setMargins takes pixels: away gets it on its right and home on its
        // left.
        if (type == Type.BOX_SCORE_FLEX) {
            LinearLayout.LayoutParams away_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight_away);
            away_params.gravity = Gravity.CENTER_VERTICAL;

            LinearLayout.LayoutParams home_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight_home);
            home_params.gravity = Gravity.CENTER_VERTICAL;

            int margin = 6;

            // adding margins
            away_params.setMargins(0, 0, margin, 0);
            home_params.setMargins(margin, 0, 0, 0);

            away_bar.setLayoutParams(away_params);
            home_bar.setLayoutParams(home_params);

            home_value.setText(value.homeValue);
            away_value.setText(value.awayValue);
            away_value.setTextColor(awayTextColor);
            home_value.setTextColor(homeTextColor);

            // A stat where both values read "0" shows both numbers in the label's colour instead
            // of the team text colours.
            if (value.homeValue.equals("0") && value.awayValue.equals("0")) {
                away_value.setTextColor(statTitleColor);
                home_value.setTextColor(statTitleColor);
            }

            label.setTextColor(statTitleColor);

            // The backgrounds set here are cast to GradientDrawable to recolour them, so these
            // drawables must be shape drawables. When exactly one side reads "0", the other side's
            // bar gets rounded on all corners, and the zero value's text takes the other team's
            // text colour.
            if (hasRoundedCorners) {
                away_bar.setBackgroundResource(R.drawable.rounded_left_corner);
                home_bar.setBackgroundResource(R.drawable.rounded_right_corner);

                if (value.homeValue.equals("0") ^ value.awayValue.equals("0")) {
                    if (value.homeValue.equals("0")) {
                        away_bar.setBackgroundResource(R.drawable.rounded_corners);
                        home_value.setTextColor(awayTextColor);
                    } else {
                        home_bar.setBackgroundResource(R.drawable.rounded_corners);
                        away_value.setTextColor(homeTextColor);
                    }
                }

                ((GradientDrawable) away_bar.getBackground()).setColor(awayColor);
                ((GradientDrawable) home_bar.getBackground()).setColor(homeColor);

            }

        } else {
            //Set the layout param size for the inner bars
            LinearLayout.LayoutParams away_params = new LinearLayout.LayoutParams(0, type == Type.BOX_SCORE || type == Type.INLINE_BOX_SCORE ? width : LinearLayout.LayoutParams.WRAP_CONTENT, weight_away);
            away_params.gravity = Gravity.CENTER_VERTICAL;
            away_bar.setLayoutParams(away_params);

            LinearLayout.LayoutParams home_params = new LinearLayout.LayoutParams(0, type == Type.BOX_SCORE || type == Type.INLINE_BOX_SCORE ? width : LinearLayout.LayoutParams.WRAP_CONTENT, weight_home);
            home_params.gravity = Gravity.CENTER_VERTICAL;
            home_bar.setLayoutParams(home_params);


            // Spacer views may be absent from some layouts, hence the null checks; the bars
            // themselves are not checked.
            LinearLayout.LayoutParams away_trans_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight_away_trans);
            away_trans_params.gravity = Gravity.CENTER_VERTICAL;
            if (away_bar_trans != null)
                away_bar_trans.setLayoutParams(away_trans_params);

            LinearLayout.LayoutParams home_trans_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight_home_trans);
            home_trans_params.gravity = Gravity.CENTER_VERTICAL;
            if (home_bar_trans != null)
                home_bar_trans.setLayoutParams(home_trans_params);


            away_value.setTextColor(awayColor);
            home_value.setTextColor(homeColor);

            //Set the colors of the bar
            home_bar.setBackgroundColor(homeColor);
            // The value labels end in the text colours, which stay 0 (fully transparent in Android
            // colour ints) until the four-argument setColors is called.
            away_bar.setBackgroundColor(awayColor);
            away_value.setTextColor(awayTextColor);
            home_value.setTextColor(homeTextColor);
        }
        super.invalidate();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after each layout pass, once children are measured. If a value label is wider than
        // its bar, both bars are widened by the overflow plus 5 pixels. For example, a 40-pixel
        // label over a 30-pixel bar sets that bar to 45 and adds 15 to the other. requestLayout
        // applies the new widths on a following pass.
        if (type == Type.INLINE_BOX_SCORE && !isReverse) {

            // Handle home value if it is greater than bar
            if (home_value.getMeasuredWidth() > home_bar.getMeasuredWidth()) {
                home_bar.getLayoutParams().width = home_bar.getMeasuredWidth() + (home_value.getMeasuredWidth() - home_bar.getMeasuredWidth()) + 5;
                away_bar.getLayoutParams().width = away_bar.getMeasuredWidth() + (home_value.getMeasuredWidth() - home_bar.getMeasuredWidth()) + 5;
            }

            // Handle away value if it is greater than bar
            if (away_value.getMeasuredWidth() > away_bar.getMeasuredWidth()) {
                away_bar.getLayoutParams().width = away_bar.getMeasuredWidth() + (away_value.getMeasuredWidth() - away_bar.getMeasuredWidth()) + 5;
                home_bar.getLayoutParams().width = home_bar.getMeasuredWidth() + (away_value.getMeasuredWidth() - away_bar.getMeasuredWidth()) + 5;
            }

            home_bar.requestLayout();
            away_bar.requestLayout();

        }
    }

    /**
     * Stores bar colours only; the text colours keep their previous values.
     */
    public void setColors(int away_color, int home_color) {

        this.awayColor = away_color;
        this.homeColor = home_color;

        this.populate();
    }

    /**
     * Also sets the value label colours, which every branch of populate applies.
     */
    public void setColors(int away_color, int home_color, int away_text_color, int home_text_color) {

        this.awayColor = away_color;
        this.homeColor = home_color;
        this.awayTextColor = away_text_color;
        this.homeTextColor = home_text_color;

        this.populate();
    }

    /**
     * statTitleColor keeps its previous value here, which is 0 unless set by the three-argument
     * form.
     */
    public void setValue(BoxScoreStat value, Type type) {
        this.value = value;
        this.type = type;
        this.populate();
    }

    /**
     * statTitleColor is read only in the BOX_SCORE_FLEX branch of populate.
     */
    public void setValue(BoxScoreStat value, Type type, int color) {
        this.value = value;
        this.type = type;
        this.statTitleColor = color;
        this.populate();
    }

    /**
     * The flag cannot be turned off again, and it affects only the BOX_SCORE_FLEX branch.
     */
    public void enableRoundedCorners() {
        this.hasRoundedCorners = true;
        this.populate();

    }
}
