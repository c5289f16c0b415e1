// Part of the stand-in feed server (see FeedServer): the scores and draws (order of play and bracket).
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.List;
import java.util.Map;

/**
 * /tennis/scores?view=oop|draw[&category=][&day=|&round=]: the category dropdown, the day (oop) or
 * round (draw) tabs, and the games of that category on the chosen tab (the current one when none
 * is given), or the tab list's Unavailable text when there are none.
 */
class ScoresFeed implements Feed
{
    private final Data data;

    ScoresFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        boolean orderOfPlay = "oop".equals(query.get("view"));
        if (!path.equals("/tennis/scores") || !orderOfPlay && !"draw".equals(query.get("view")))
        {
            return null;
        }
        Element tournament = data.file("tournament.xml");
        Element categories = Data.first(tournament, "Categories");
        Element tabs = Data.first(tournament, orderOfPlay ? "Days" : "Rounds");
        String tabKind = orderOfPlay ? "Day" : "Round";
        String category = query.getOrDefault("category", Data.first(categories, "Category").getAttribute("Id"));
        String tab = query.getOrDefault(orderOfPlay ? "day" : "round", tabs.getAttribute("Current"));
        Element tabItem = Data.find(tabs, tabKind, tab);
        if (Data.find(categories, "Category", category) == null || tabItem == null)
        {
            return null;
        }

        Document answer = Data.newDocument("Scores");
        Element root = answer.getDocumentElement();
        Element filters = Data.child(root, "Filters");
        filter(filters, "Dropdown", category, Data.elements(categories, "Category"));
        filter(filters, "Scroller", tab, Data.elements(tabs, tabKind));

        Element day = null;
        for (Element game : Data.elements(tournament, "Game"))
        {
            if (category.equals(game.getAttribute("Category")) && tab.equals(game.getAttribute(tabKind)))
            {
                if (day == null)
                {
                    day = Data.child(root, "Day");
                    day.setAttribute("Name", tabItem.getAttribute("Name"));
                }
                Data.copy(day, game);
            }
        }
        if (day == null)
        {
            Data.child(root, "Unavailable").setTextContent(tabs.getAttribute("Unavailable"));
        }
        return answer;
    }

    /** A Filter of that type whose Items are the elements' Id and Name. */
    private static void filter(Element filters, String type, String current, List<Element> items)
    {
        Element filter = Data.child(filters, "Filter");
        filter.setAttribute("Type", type);
        filter.setAttribute("Current", current);
        Element filterItems = Data.child(filter, "FilterItems");
        for (Element item : items)
        {
            Element copy = Data.child(filterItems, "Items");
            copy.setAttribute("Id", item.getAttribute("Id"));
            copy.setAttribute("Name", item.getAttribute("Name"));
        }
    }
}
