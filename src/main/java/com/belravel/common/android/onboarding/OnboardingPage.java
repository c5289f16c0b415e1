package com.belravel.common.android.onboarding;

import com.belravel.common.android.xml.Node;

/**
 * One onboarding page: a picture, a title, a text and, when it has an action, a button.
 */
public class OnboardingPage
{
    public String id;
    public String title;
    public String text;
    public String imageUrl;
    /** A setting such as "NOTIFICATIONS", or an app link; null for a page without a button. */
    public String action;
    public String buttonText;

    public OnboardingPage(Node page)
    {
        id = page.getAttributeWithName("Id");
        imageUrl = page.getAttributeWithName("Image");
        action = page.getAttributeWithName("Action");
        buttonText = page.getAttributeWithName("Button");
        title = page.getTextForChild("Title");
        text = page.getTextForChild("Text");
    }
}
