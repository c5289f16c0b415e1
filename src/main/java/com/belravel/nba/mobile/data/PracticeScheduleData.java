/*
 * Turns a practice schedule XML node into a list of PracticeSchedule entries plus an optional
 * "unavailable" message. Each Item under Items becomes one entry with up to four Name values,
 * start and end timestamps parsed as UTC dates, and a sub-venue. Each entry's filter flag is set
 * only through setFilterData, and searchPlayer matches a query against the entry's names.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the practice schedule entries provided by the API.
 */
public class PracticeScheduleData {
	
	/**
	 * One entry per Item node, kept in document order.
	 */
	private List<PracticeSchedule> mPracticeScheduleList;
	/**
	 * Stays null when the schedule node has no Unavailable child.
	 */
	private String mUnavailable;
		
	public PracticeScheduleData (Node schedule) {	
	    mPracticeScheduleList = new ArrayList<PracticeScheduleData.PracticeSchedule>();
		Node list = schedule.getChildWithName("Items");
		List<Node> items = list.getChildrenWithName("Item");
		for (Node practiceSchedule : items) {
		    String nameOne = null;
		    String nameTwo = null;
		    String nameThree = null;
            String nameFour = null;
            String startDateString = null;
            String endDateString = null;
		    String subVenue = null;
		    
		    List<Node> names = practiceSchedule.getChildrenWithName("Name");
		    // Names are taken in order into up to four slots; slots without a Name stay null, and
		    // Name children after the fourth are ignored. The first branch reads index 0, so an
		    // Item is expected to have at least one Name.
		    if(names.size() < 2) {
		        nameOne = names.get(0).text;
		    } else if (names.size() == 2) {
		        nameOne = names.get(0).text;
                nameTwo = names.get(1).text;
		    } else if (names.size() == 3) {
		        nameOne = names.get(0).text;
		        nameTwo = names.get(1).text;
		        nameThree = names.get(2).text;
		    } else {
		        nameOne = names.get(0).text;
                nameTwo = names.get(1).text;
                nameThree = names.get(2).text;
                nameFour = names.get(3).text;
		    }
		    startDateString = practiceSchedule.getTextForChild("StartDate");
		    // EndDate is optional; without it the entry's end date stays null.
		    if(practiceSchedule.hasChildWithName("EndDate")){
                endDateString = practiceSchedule.getTextForChild("EndDate");
            }
		    subVenue = practiceSchedule.getTextForChild("SubVenue");
		    
			PracticeSchedule practice = new PracticeSchedule(nameOne, nameTwo, nameThree, nameFour, startDateString, endDateString, subVenue);
			mPracticeScheduleList.add(practice);
		}
		
        if (schedule.hasChildWithName("Unavailable")) {
            mUnavailable = schedule.getTextForChild("Unavailable");
        }
	}
	
    public List<PracticeSchedule> getPracticeScheduleList() {
        return mPracticeScheduleList;
    }
    
    public String getUnavailable() {
        return mUnavailable;
    }
    
	public static class PracticeSchedule {
	    /**
	     * Single-letter fields accept any number of digits, so zero-padded and unpadded values
	     * both parse. 'T' and 'Z' are matched as literal characters.
	     */
	    private static final String DATE_TIME_FORMAT = "y-M-d'T'H:m:s'Z'";
	    
	    private String mNameOne;
	    private String mNameTwo;
	    private String mNameThree;
	    private String mNameFour;
	    private Date mStartDate;
	    private Date mEndDate;
	    private String mSubVenue;
	    /**
	     * False by default; it changes only through setFilterData.
	     */
	    private boolean mFilterData;

	    public PracticeSchedule (String nameOne, String nameTwo, String nameThree, String nameFour, String startDateString, String endDateString, String subVenue) {
	        this.mNameOne = nameOne;
	        this.mNameTwo = nameTwo;
	        this.mNameThree = nameThree;
	        this.mNameFour = nameFour;
	        
	        SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());
	        // Because 'Z' is only a literal in the pattern, the time zone is set to UTC
	        // explicitly; otherwise the text would be read as local time.
	        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
	        // A null string or one that fails to parse leaves the date null, because the
	        // ParseException is swallowed.
	        if (startDateString != null) {
	            try {
	                this.mStartDate = formatter.parse(startDateString);
	            } catch (ParseException e) {}
	        } 
	        
	        if (endDateString != null) {
                try {
                    this.mEndDate = formatter.parse(endDateString);
                } catch (ParseException e) {}
            }
          
	        this.mSubVenue = subVenue;
        }
	    
        public String getNameOne() {
            return mNameOne;
        }
        
        public String getNameTwo() {
            return mNameTwo;
        }
        
        public String getNameThree() {
            return mNameThree;
        }
        
        public String getNameFour() {
            return mNameFour;
        }
        
        public Date getStartDate() {
            return mStartDate;
        }
        
        public Date getEndDate() {
            return mEndDate;
        }
        
        public String getSubVenue() {
            return mSubVenue;
        }
        
        public boolean isFilterData() {
            return mFilterData;
        }

        public void setFilterData(boolean isFiltered) {
            this.mFilterData = isFiltered;
        }
        
        /* Check if the search value is contained, ignoring case, in any of the names in the practice schedule */
        public boolean searchPlayer(String searchVal){
            
            boolean playerOneInMatch = false;
            boolean playerTwoInMatch = false;
            boolean playerThreeInMatch = false;
            boolean playerFourInMatch = false;

            // Case-insensitive substring test on each non-null name; for example, the query "ar"
            // matches a name containing "AR". searchVal itself must be non-null.
            if(getNameOne() != null && getNameOne().toLowerCase().contains(searchVal.toLowerCase()))
                playerOneInMatch = true;
            if(getNameTwo() != null && getNameTwo().toLowerCase().contains(searchVal.toLowerCase()))
                playerTwoInMatch = true;
            if(getNameThree() != null && getNameThree().toLowerCase().contains(searchVal.toLowerCase()))
                playerThreeInMatch = true;
            if(getNameFour() != null && getNameFour().toLowerCase().contains(searchVal.toLowerCase()))
                playerFourInMatch = true;
            if(playerOneInMatch || playerTwoInMatch || playerThreeInMatch || playerFourInMatch)
                return true;
            
            return false;
        }
	}
}
