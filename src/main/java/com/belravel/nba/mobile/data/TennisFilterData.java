/*
 * Sorts the Filter children into three lists by their Type attribute: Dropdown, Scroller or
 * Segmented. Filters of any other type are skipped. For each list it keeps a running item count
 * and the index of the item whose id equals the filter's Current attribute. If several filters
 * share a type, their items go into the same list and the count keeps running, so the stored index
 * is a position in that combined list.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

public class TennisFilterData {

    private static final String FILTER = "Filter";
    private static final String ITEMS = "Items";
    private static final String FILTERS = "Filters";
    private static final String FILTER_ITEMS  = "FilterItems";
    
    public ArrayList<Node> filters;
    
    /**
     * Each list pairs with the count and current-index fields below: filterItems with filterCount,
     * tabItems with tabCount, segmentedTabs with segmentedCount.
     */
    public ArrayList<FilterItem> filterItems = new ArrayList<FilterItem>();
    public ArrayList<FilterItem> tabItems = new ArrayList<FilterItem>();
    public ArrayList<FilterItem> segmentedTabs = new ArrayList<FilterItem>();
    
    public int filterCount = 0;
    public int tabCount = 0;
    public int segmentedCount = 0;
    
    /**
     * Each index stays 0 when no item id matches Current, which points at the first item.
     */
    public int currentFilterIndex;
    public int currentTabIndex;
    public int currentSegmentedIndex;
    
    /* Enumeration for filter type*/
    public enum FilterTypes
    {
        DROPDOWN,
        SCROLLER,
        SEGMENTED
    }

    public TennisFilterData(Node filtersNode)
    {
        filters = filtersNode.getChildWithName(FILTERS).getChildrenWithName(FILTER);
        
        for(Node filter: filters)
        {
            if(filter.getAttributeWithName("Type").equals("Dropdown"))
            {
                String current = filter.getAttributeWithName("Current");
                List<Node> items = filter.getChildWithName(FILTER_ITEMS).getChildrenWithName(ITEMS);
                for(Node item: items)
                {
                    FilterItem fi = new FilterItem(item);
                    filterItems.add(fi);
                    // For example, with Current "b" and item ids a, b, c, currentFilterIndex
                    // becomes 1 and filterCount ends at 3.
                    if(current.equals(fi.id)) this.currentFilterIndex = filterCount;
                    filterCount ++;
                }
            }
            else if(filter.getAttributeWithName("Type").equals("Scroller"))
            {
                String current = filter.getAttributeWithName("Current");
                List<Node> items = filter.getChildWithName(FILTER_ITEMS).getChildrenWithName(ITEMS);
                for(Node item: items)
                {
                    FilterItem fi = new FilterItem(item);
                    tabItems.add(new FilterItem(item));
                    if(current.equals(fi.id)) this.currentTabIndex = tabCount;
                    tabCount ++;
                }
                
            }
            else if(filter.getAttributeWithName("Type").equals("Segmented"))
            {
                String current = filter.getAttributeWithName("Current");
                List<Node> items = filter.getChildWithName(FILTER_ITEMS).getChildrenWithName(ITEMS);
                for(Node item: items)
                {
                    FilterItem fi = new FilterItem(item);
                    segmentedTabs.add(new FilterItem(item));
                    if(current.equals(fi.id)) this.currentSegmentedIndex = segmentedCount;
                    segmentedCount ++;
                }
                
            }
        }
    }

}
