/*
 * Shows a tennis event's detail screen. After the parent loads the event, loadWithNode fetches a
 * card XML document on a background thread and fills the recycler list with the cards that are not
 * hidden. Event cards are also passed to EventDataHelper when it reports that the stored events
 * need updating. A star in the title bar toggles the event in the private file
 * "my_tennis_schedule", which holds a serialized ArrayList of EventRow matched by event id.
 * populateTitlebar must run before checkEventInSchedule, because the star view and context are set
 * there, and populateViews must create the adapter before any cards arrive.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.calendar.events.EventDetailActivity;
import com.belravel.nba.mobile.calendar.events.EventDetailData;
import com.belravel.nba.mobile.calendar.events.EventRow;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.calendar.events.db.EventDataHelper;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobileapp.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TennisEventDetailActivity extends EventDetailActivity {
    /**
     * Visible cards from the latest card response, in document order, as handed to the adapter.
     */
    private Card[] cardData;
    @BindView(R.id.event_detail_recycler_view)
    RecyclerView eventRecyclerList;
    /**
     * Created in populateViews but given cards and attached to the list only in onNext, so the
     * list stays empty until the card XML arrives or if that fetch fails.
     */
    CardsRecyclerViewAdapter adapter;
    ImageView addToScheduleIcon;
    /**
     * Base context captured in populateTitlebar and used by the star-updating runnables; it is
     * null until populateTitlebar runs.
     */
    private Context context;
    @Override
    protected void populateTitlebar(){

        context= getBaseContext();

        // The titlebar is passed only for layout params; attachToRoot is false because
        // setRightView places the view.
        addToScheduleIcon= (ImageView) inflate.inflate(R.layout.add_to_my_schedule_icon, titlebar, false);
        titlebar.setRightView(addToScheduleIcon);
        addToScheduleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the event: it is removed if already saved and added otherwise.
                TennisEventDetailActivity.this.addToMySchedule();
            }
        });
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.tennis_event_detail_activity);
        ButterKnife.bind(this);

        // Only the layout manager is set here; the adapter is attached once cards load.
        adapter = new CardsRecyclerViewAdapter(this, this, getAnalyticsMajorString(), overrideLeague);
        eventRecyclerList.setLayoutManager(new LinearLayoutManager(this));
    }

    // check if event in My Schedule
    private boolean checkEventInSchedule(){

        // Reads the saved list fresh on every call. A missing file, I/O error or unknown class is
        // only printed, which leaves the list empty so the event counts as not saved; the star is
        // then set to match the result.
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        ArrayList<EventRow> myEventData= new ArrayList<>();

        try {
            fis = getApplicationContext().openFileInput("my_tennis_schedule");
            ois = new ObjectInputStream(fis );
            // Unchecked cast; the file holds the list that addToMySchedule writes.
            myEventData= (ArrayList<EventRow>) ois.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        finally {
            try {
                if(ois!=null){ois.close();}
                if(fis!=null){fis.close();}
            }catch (IOException e) {
                e.printStackTrace();
            }
        }

        // runOnUiThread applies the icon change at once when already on the UI thread and posts it
        // otherwise.
        if (checkEventDataInList(data, myEventData)){
            //change my schedule icon to full star
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addToScheduleIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_star_full));
                }
            });

            return true;
        }

        else{
            //change my schedule icon to empty star
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addToScheduleIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_star_empty));
                }
            });

            return false;
        }
    }

    /**
     * Reads the list the same way as checkEventInSchedule, so read failures leave it empty, then
     * flips the event's membership and rewrites the whole file.
     */
    private void addToMySchedule(){
        FileInputStream fis = null;
        FileOutputStream fos = null;
        ObjectInputStream ois = null;
        ObjectOutputStream oos = null;
        ArrayList<EventRow> myEventData= new ArrayList<>();

        try {
            fis = getApplicationContext().openFileInput("my_tennis_schedule");
            ois = new ObjectInputStream(fis );
            myEventData= (ArrayList<EventRow>) ois.readObject();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        finally{
            try {
                if(ois!=null){ois.close();}
                if(fis!=null){fis.close();}
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try{
            // For example, if the saved ids are A and B and this event is B, B is removed, the
            // file is rewritten holding only A, and the star turns empty.
            if (checkEventDataInList(data, myEventData)){
                removeEventDataFromList(data, myEventData);
                // MODE_PRIVATE replaces the previous file contents with the new list instead of
                // appending.
                fos= getApplicationContext().openFileOutput("my_tennis_schedule", Context.MODE_PRIVATE);
                oos= new ObjectOutputStream(fos);
                oos.writeObject(myEventData);
                Toast.makeText(getBaseContext(), "Event removed from your Schedule", Toast.LENGTH_SHORT).show();
				// The icon is set directly because this path runs from the click listener on the
				// UI thread.
				addToScheduleIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.icon_star_empty));
            }

            else{
                // Built from the raw dataNode before the file is opened: VenueEvent may throw
                // ParseException here, and the saved list must then stay as it was.
                myEventData.add(new EventRow(new VenueEvent(dataNode)));
                fos= getApplicationContext().openFileOutput("my_tennis_schedule", Context.MODE_PRIVATE);
                oos= new ObjectOutputStream(fos);
                oos.writeObject(myEventData);
                Toast.makeText(getBaseContext(), "Event added to your Schedule", Toast.LENGTH_SHORT).show();
				addToScheduleIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.icon_star_full));
            }

        }catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            // A parse failure happens before the file is opened, so nothing is written, no toast
            // appears and the star keeps its state.
            e.printStackTrace();
        } finally{
            try {
                // Closing the object stream flushes its buffered serialized bytes, so it is closed
                // before the file stream.
                if(oos!=null){oos.close();}
                if(fos!=null){fos.close();}
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //checks if the event is already in My Schedule
    private boolean checkEventDataInList(EventDetailData eventDetailData, ArrayList<EventRow> myEventData) {
        // Returns true at the first row whose event id equals the detail's id, and false for an
        // empty list or no match.
        boolean check= false;
        for(EventRow row: myEventData){
            if(eventDetailData.getId().equals(row.event.id)){
                check=true;
                break;
            }
            else{
                check=false;
            }
        }
        return check;
    }

    //loops through eventlist and removes the event if it is My Schedule
    private boolean removeEventDataFromList(EventDetailData data, ArrayList<EventRow> myEventData) {
        // The index tracks the position so the match can be removed by index. The loop breaks
        // right after removing, because continuing a for-each over a modified ArrayList would
        // throw ConcurrentModificationException; only the first match is removed.
        int index=0;
        boolean remove = false;
        for(EventRow row: myEventData){
            if(data.getId().equals(row.event.id)){
                myEventData.remove(index);
                remove= true;
                break;
            }
            index++;
        }
        return remove;
    }

    @Override
    protected void loadWithNode(Node node) {
        // data, including its cardsUrl, is read right after this super call.
        super.loadWithNode(node);


// Load cards xml through segmentation token

        final String cardsPath = data.cardsUrl;

        Log.d("event cards xml: ", getString(R.string.cards_url) + "/" + cardsPath);

        // Each token the observable emits triggers one card fetch. The blocking request runs
        // inside fromCallable, so subscribeOn moves it onto the io scheduler, and results come
        // back on the main thread.
        BelravelAccountManager.getSegmentationTokenStringObservable()
                .flatMap(new Func1<String, Observable<Node>>() {
                    @Override
                    public Observable<Node> call(final String token) {
                        return Observable.fromCallable(new Callable<Node>() {
                            @Override
                            public Node call() throws Exception {
                                // The URL is the cards_url string, a slash and the event's
                                // cardsPath, with the default query parameters added.
                                String templatesUrl = getString(R.string.cards_url) + "/" + cardsPath;
                                Request.Builder requestBuilder = new Request.Builder().url(ConnectionFactory.addQueryParameters(templatesUrl, ConnectionFactory.DEFAULT_PARAMETERS)).headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS)).get();
                                // A null or empty token sends the request without the segmentation
                                // header.
                                if (!TextUtils.isEmpty(token)) {
                                    requestBuilder.header("X-BelraVel-Segmentation-Token", token);
                                }
                                Call c = OkConnectionFactory.getCachedClient().newCall(requestBuilder.build());
                                // execute blocks, which is acceptable only because this runs on
                                // the io thread. Any exception thrown here or while parsing
                                // reaches onError.
                                Response response = c.execute();
                                return NodeFactory.nodeFromBytes(response.body().bytes());
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the card list stays unset.
                        Log.e("EVENT_DETAIL", "Error getting event list", e);
                    }

                    @Override
                    public void onNext(Node cardList) {
                        DLog.v("HOMECARDS", "in onDataAvailable");

                        LinkedList<Card> cardDataLinked = new LinkedList<>();
                        ArrayList<VenueEvent> events = null;

                        // Event cards are collected even when hidden, while only cards without
                        // hideCard are shown.
                        for (Node n : cardList.getChildWithName("Cards").getChildrenWithName("Card")) {
                            Card c = new Card(n);
                            if (c.isEvent) {
                                if(events == null){
                                    events = new ArrayList<>();
                                }
                                events.add(c.event);
                            }
                            if(!c.hideCard){
                                cardDataLinked.add(c);
                            }
                        }

                        // The update runs only if at least one event card exists and the helper
                        // reports stale data; its result is only logged.
                        if(getApplicationContext() != null && events != null && EventDataHelper.eventsNeedUpdated(getApplicationContext())){
                            EventDataHelper.getUpdateEventListObservable(getApplicationContext(), events)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean presenters) {
                                            DLog.v("EventData", "even data updated");
                                        }
                                    });
                        }

                        cardData = cardDataLinked.toArray(new Card[cardDataLinked.size()]);
                        DLog.v("HOMECARDS", "cardData.length = " + cardData.length);
                        // The adapter gets the full new array and is attached again on each
                        // response.
                        adapter.setCards(cardData);
                        eventRecyclerList.setAdapter(adapter);
                        eventRecyclerList.setNestedScrollingEnabled(false);
                    }
                });

        // Runs right after subscribing, without waiting for the cards, and reads the schedule file
        // synchronously on the calling thread.
        checkEventInSchedule();
    }


}
