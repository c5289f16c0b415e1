/*
 * Adds a game flow graph and a score header to the play-by-play list on tablets, and keeps the
 * graph cursor and the list in step. Two more loaders fetch game flow and box score data for the
 * game id. loadWithNode parses each response into a field, and populate then draws the header or
 * the graph. Dragging the graph cursor scrolls the list and selects the period of that play. When
 * the list settles on a non-scoring play, updatePositions moves the cursor to the next scoring
 * play. mUpdateGameFlow stops these two directions from feeding back into each other.
 */
package com.belravel.nba.mobile.gamestats.plays;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.gameflow.BaseGameFlowView;
import com.belravel.nba.mobile.gamestats.gameflow.GameFlowCoordinator;
import com.belravel.nba.mobile.gamestats.gameflow.GameFlowListener;
import com.belravel.nba.mobile.gamestats.gameflow.NewCursorView;
import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobile.gamestats.plays.list.PlayRow;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

public class TabletPlayByPlayFragment extends PlayByPlayFragment {
    public static final String TAG = "TabletPlayByPlayFragment";

    @BindView(R.id.game_flow_cursor_view)
    NewCursorView mCursorView;

    @BindView(com.belravel.tennis.bnpparibas.R.id.game_flow_view)
    BaseGameFlowView mGameFlowView;

    @BindView(R.id.schedule_item_left_team)
    TextView mLeftTeamFullName;

    @BindView(R.id.schedule_item_right_team)
    TextView mRightTeamFullName;

    @BindView(R.id.schedule_item_left_time)
    TextView mDate;

    @BindView(R.id.schedule_item_right_time)
    TextView mTime;

    @BindView(R.id.schedule_item_left_team_score)
    TextView mLeftTeamScore;

    @BindView(R.id.schedule_item_right_team_score)
    TextView mRightTeamScore;

    @BindView(R.id.schedule_item_left_team_record)
    TextView mLeftTeamRecord;

    @BindView(R.id.schedule_item_right_team_record)
    TextView mRightTeamRecord;

    @BindView(R.id.schedule_item_logo_left)
    ImageView mLogoLeft;

    @BindView(R.id.schedule_item_logo_right)
    ImageView mLogoRight;

    @BindView(R.id.game_flow_away_team)
    TextView mGameFlowAwayTeam;

    @BindView(R.id.game_flow_home_team)
    TextView mGameFlowHomeTeam;

    /**
     * The game id is stored under "ARG_GAME_ID" so the loaders can read it back through getGameId.
     */
    public static Fragment newInstance(String gameId) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_GAME_ID", gameId);

        TabletPlayByPlayFragment playByPlayFragment = new TabletPlayByPlayFragment();
        playByPlayFragment.setArguments(args);
        return playByPlayFragment;
    }

    /**
     * Loader type keys. populate and loadWithNode switch on these, and any other type gets only
     * the superclass handling.
     */
    private static final int TYPE_GAME_FLOW_DATA = 1;

    private static final int TYPE_BOX_SCORE_DATA = 3;

    /**
     * Parsed in loadWithNode. While this is null, the matching loader reports that a load is
     * required, and once it is set no further load is required.
     */
    private GameFlowData mGameFlowData;

    private BoxScoreData mBoxScoreData;

    private GameFlowCoordinator mGameFlowCoordinator;

    private Point mCurrentPoint;

    /**
     * True only after the list has gone idle. The cursor listener clears it before scrolling the
     * list, so that scroll cannot move the cursor again.
     */
    private boolean mUpdateGameFlow;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views used below must already be bound when the superclass call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mGameFlowView.showBottomSectionMarkers(false);
        mGameFlowView.setCursor(mCursorView);
        mGameFlowCoordinator = new GameFlowCoordinator(getActivity(), view, true);
        // Every touch is handed to the coordinator. Returning true consumes it, so the graph view
        // does no touch handling of its own.
        mGameFlowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGameFlowCoordinator.handleTouchEvent(event);
                return true;
            }
        });
        // The graph stays disabled until loadGameFlow has non-empty data to plot.
        mGameFlowView.setEnabled(false);
        return view;
    }


    @Override
    protected void populate(int type) {
        // If the fragment is detached there is no activity, and calls such as getString in
        // loadBoxScore would fail, so nothing is drawn.
        super.populate(type);
        if (getActivity() == null) {
            return;
        }
        switch (type){
            case TYPE_GAME_FLOW_DATA:
                loadGameFlow();
            break;

            case TYPE_BOX_SCORE_DATA:
                loadBoxScore();
            break;
        }
    }

    /**
     * Requires mBoxScoreData to be set by loadWithNode. The away team fills the left side and the
     * home team fills the right side. A logo is loaded only when LogoFactory returns a non-empty
     * URL; otherwise the image view keeps its current content.
     */
    private void loadBoxScore(){
        if (mRightTeamFullName != null) {
            mRightTeamFullName.setText(mBoxScoreData.homeTeam.full_name);
        }
        if (mLeftTeamFullName != null) {
            mLeftTeamFullName.setText(mBoxScoreData.awayTeam.full_name);
        }
        mRightTeamScore.setText(mBoxScoreData.homeTeam.score);
        mLeftTeamScore.setText(mBoxScoreData.awayTeam.score);
        mLeftTeamRecord.setText(mBoxScoreData.awayTeam.record);
        mRightTeamRecord.setText(mBoxScoreData.homeTeam.record);

        final String awayLogoUrl = LogoFactory.logoUrl( mBoxScoreData.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
        if (!TextUtils.isEmpty(awayLogoUrl)) {
            Picasso.get().load(awayLogoUrl).into(mLogoLeft);
        }
        final String homeLogoUrl = LogoFactory.logoUrl( mBoxScoreData.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
        if (!TextUtils.isEmpty(homeLogoUrl)) {
            Picasso.get().load(homeLogoUrl).into(mLogoRight);
        }
        // A final game shows the final text and a game in progress shows its clock. Any other
        // state leaves mTime unchanged.
        if (mBoxScoreData.box_state == BoxScoreData.BoxState.FINAL) {
            mTime.setText(getString(R.string.game_flow_game_final_text));
        } else if (mBoxScoreData.box_state == BoxScoreData.BoxState.CURRENT) {
            mTime.setText(mBoxScoreData.clock);
        }
        mDate.setText(mBoxScoreData.date_formatted_dow);



    }

    /**
     * Requires mGameFlowData to be set by loadWithNode. Empty data leaves the graph disabled, but
     * the team labels, cursor bound and coordinator are still updated.
     */
    private void loadGameFlow() {
        if (!mGameFlowData.isEmpty()) {

            Point latestPoint = mGameFlowData.getLatestPoint();

            // The colours follow the client side. With client_is_home true, clientColor comes from
            // latestPoint.home_team and opponentColor from away_team. With it false, the two swap.
            int clientColor = LogoFactory.primaryColorIntForTriCode(
                    mGameFlowData.client_is_home ? latestPoint.home_team : latestPoint.away_team);
            int opponentColor = LogoFactory.primaryColorIntForTriCode(
                    mGameFlowData.client_is_home ? latestPoint.away_team : latestPoint.home_team);
            mGameFlowView.setData(mGameFlowData);
            mGameFlowView.setTeamColors(clientColor, opponentColor);
            mGameFlowView.setEnabled(true);
        }

        mGameFlowHomeTeam.setText(mGameFlowData.homeTriCode);
        mGameFlowAwayTeam.setText(mGameFlowData.awayTriCode);
        // The cursor's X range is capped at the graph's plottable width, so dragging cannot place
        // it past the plotted area.
        mCursorView.setXBound(mGameFlowView.getPlottableWidth());

        // Only the first load sets this. Later loads keep the earlier point.
        if (mCurrentPoint == null) {
            mCurrentPoint = mGameFlowData.getLatestPoint();
        }

        // The coordinator gets the data before the listener is added, so the listener is only
        // called once data is present.
        mGameFlowCoordinator.setData(mGameFlowData);
        mGameFlowCoordinator.addListener(mGameFlowListener);
        mGameFlowView.setVisibility(View.VISIBLE);
    }

    private GameFlowListener mGameFlowListener = new GameFlowListener() {
        @Override
        public void populate(GameFlowData data, Point point) {
            if (point != null){
                Log.d(TAG,"scrolled to point"+ point);
                // A null index means the play is not in the list, so the list is not scrolled and
                // the flag stays as it was.
                Integer index = findListPosition(point.id);
                if ( index != null){
                    mUpdateGameFlow= false;
                    mPlayByPlayRecylerView.smoothScrollToPosition(index);
                }
                // Independent of the scroll: the period buttons follow the play even when its list
                // position is not found.
                PlayRow playRow = getPlay(point.id);
                if (playRow != null)
                selectQuarter(playRow.play.period);
            }
        }
    };

    @Override
    protected void initLoaders() {
        super.initLoaders();

        // Game flow loader. Canned data is off, and the id plus the string resource path identify
        // the request. A null URL leaves the address to DataSupportLoader.
        addLoader(new DataSupportLoader(TYPE_GAME_FLOW_DATA, this) {
            @Override
            protected boolean cannedEnabled() {
                return false;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAMESTATS_FLOW;
            }

            @Override
            protected String getLoadingId() {
                return getGameId();
            }

            @Override
            protected String getLoadingUrl() {
                return null;
            }

            @Override
            protected boolean loadRequired() {
                return  mGameFlowData == null;
            }
        });

        // Same setup as the game flow loader, but for the box score path and field.
        addLoader(new DataSupportLoader(TYPE_BOX_SCORE_DATA, this) {
            @Override
            protected boolean cannedEnabled() {
                return false;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
            }

            @Override
            protected String getLoadingId() {
                return getGameId();
            }

            @Override
            protected String getLoadingUrl() {
                return null;
            }

            @Override
            protected boolean loadRequired() {
                return  mBoxScoreData == null;
            }
        });
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        // The parsed object replaces any earlier one for that type. Other types are left to the
        // superclass.
        super.loadWithNode(type, node);

        switch (type){
            case TYPE_BOX_SCORE_DATA:
                mBoxScoreData = new BoxScoreData(node);
                break;
            case TYPE_GAME_FLOW_DATA:
                mGameFlowData = new GameFlowData(node);
                break;
        }
    }

    @Override
    protected void updatePositions(Play latestPlay) {
        super.updatePositions(latestPlay);
        // Move the game flow cursor to the next scoring play when the list lands on a non-scoring one
        if (mUpdateGameFlow){
            // Example: if the list settles on a non-scoring play with id 40 and the next scoring
            // play has id 43, the cursor moves to 43. If there is no later scoring play, the
            // cursor is left where it is.
            if (! latestPlay.scoring){
                Log.d(TAG, "Not on a scoring play");
                Integer latestId = getNextScoringPlay(latestPlay.id);
                if (latestId != null){
                    Log.d(TAG, "Updated to next scoring play");
                    mGameFlowCoordinator.setCurrentPoint(latestId);
                }
            }
        }
    }

    /**
     * Set when list scrolling stops, so list movement can drive the cursor again after a
     * cursor-driven scroll.
     */
    @Override
    protected void onScrollStateIdle() {
        mUpdateGameFlow =true;
    }
}
